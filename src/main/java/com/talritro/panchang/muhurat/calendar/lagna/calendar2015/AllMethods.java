/*
 * Maps month text to a name from the month_names resource array; "1" reads index 0, and
 * non-numbers or out-of-range values throw.
 */
package com.talritro.panchang.muhurat.calendar.lagna.calendar2015;

import android.content.Context;

public class AllMethods {

	/**
	 * Turns the month's text "1" … "12" into its English name, "January" … "December".
	 */
	public String getMonthNameinEnglish(String month, Context context) {
		String[] names=context.getResources().getStringArray(R.array.month_names);
		return names[Integer.parseInt(month)-1];
	}
}
