/*
 * Serves as the launch screen: the user picks a date and the button opens Lagna with the month and
 * day as string extras. The picked year is never passed on, so Lagna gets only month and day.
 */
package com.talritro.panchang.muhurat.calendar.lagna.calendar2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

public class MainActivity extends Activity{

	// Keys of the intent extras that Lagna reads.
	public static final String Month="Month";
	public static final String Date="Date";
	
	/**
	 * Kept as a field so the click listener reads the picker's state at click time, not at
	 * creation.
	 */
	DatePicker datePicker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		datePicker=(DatePicker)findViewById(R.id.datePicker);
		
		Button btnShow=(Button)findViewById(R.id.btnShow);
		btnShow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sent as lagna.json stores them: "1" for January, "5" for the 5th, no leading zeros.
				Intent intent=new Intent(MainActivity.this, Lagna.class);
				// DatePicker counts months from 0, so January reads 0 here and is sent as "1".
				intent.putExtra(Month, String.valueOf(datePicker.getMonth()+1));
				intent.putExtra(Date, String.valueOf(datePicker.getDayOfMonth()));
				startActivity(intent);
			}
		});
	}
}
