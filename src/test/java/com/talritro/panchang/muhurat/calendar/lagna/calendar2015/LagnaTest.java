/*
 * Robolectric tests that drive the whole flow. The launcher intent opens MainActivity, a date is
 * set and the button clicked, and the intent it starts is used to create Lagna. openLagna waits
 * until Lagna's progress dialog closes, so the text views it checks hold loaded data. The tests
 * cover the extras' text form, the filled columns for a day that is in the data, and empty columns
 * for a day that is not.
 */
package com.talritro.panchang.muhurat.calendar.lagna.calendar2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LagnaTest {

	/** Starts the app as the launcher does, picks the day in its DatePicker and clicks its button. */
	private static Intent pickDay(int month, int day) {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails early if the manifest's launcher entry stops pointing at MainActivity, which the
		// rest of the flow assumes.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start and resume, so onCreate has wired the button before it is
		// clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		((DatePicker) main.findViewById(R.id.datePicker)).updateDate(2015, month - 1, day);
		main.findViewById(R.id.btnShow).performClick();
		// Robolectric records the intent passed to startActivity instead of launching it; this
		// returns that intent, or null if none was started.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Opens Lagna from MainActivity's intent and waits for the background load to end. */
	private static Lagna openLagna(int month, int day) throws InterruptedException {
		Lagna lagna = Robolectric.buildActivity(Lagna.class, pickDay(month, day)).setup().get();
		// Relies on the newest dialog being the progress dialog that Lagna shows while it loads.
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper each round so
		// work posted to it, such as dismissing the dialog, runs.
		for (int i = 0; i < 200 && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails if loading outlasts that bound, instead of asserting on views that are only partly
		// filled.
		assertFalse(progress.isShowing());
		return lagna;
	}

	private static String text(Lagna lagna, int id) {
		return ((TextView) lagna.findViewById(id)).getText().toString();
	}

	@Test
	public void buttonStartsLagnaWithPickedDayAsText() {
		Intent intent = pickDay(1, 5);
		assertEquals(Lagna.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra(MainActivity.Month));
		assertEquals("5", intent.getStringExtra(MainActivity.Date));
	}

	@Test
	public void dayInFileFillsEachColumnAndDateLine() throws InterruptedException {
		Lagna lagna = openLagna(1, 5);
		assertEquals("5 January - 2015", text(lagna, R.id.textDate));
		assertEquals("Dhanu", text(lagna, R.id.txtOneOne));
		assertEquals("07:39", text(lagna, R.id.txtTwoTwo));
		assertEquals("04:39", text(lagna, R.id.txtThreeTwelve));
	}

	@Test
	public void dayNotInFileLeavesColumnsEmpty() throws InterruptedException {
		Lagna lagna = openLagna(3, 5);
		assertEquals("", text(lagna, R.id.txtOneOne));
		assertEquals("", text(lagna, R.id.txtTwoOne));
		assertEquals("", text(lagna, R.id.txtThreeOne));
		// The date line is expected to be empty as well when the day is missing.
		assertEquals("", text(lagna, R.id.textDate));
	}
}
