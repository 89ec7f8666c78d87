package net.renleria.timepicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.renleria.assistant.R;

/**
 * This class is an input component that allows the user to change values for
 * Date , Hour, and Minute selection.
 * If the input component is enabled, the user can change the value in a
 * DateTimePicker component.
 */

public class DateTimePicker extends LinearLayout {

	/**
	 * Date value.
	 */
	private final NumberPicker datePicker;

	/**
	 * Hour value.
	 */
	private final NumberPicker hourPicker;

	/**
	 * Minute value.
	 */
	private final NumberPicker minutePicker;

	/**
	 * The Date shown value.
	 */
	private String[] displayedValues = new String[7];

	/**
	 * Hour.
	 */
	private int hour;

	/**
	 * Minute.
	 */
	private int minute;

	private Calendar calendar = Calendar.getInstance();

	/**
	 * Interface for onDateTimeChanged listener callback which is called when
	 * DateTimePicker's date is selected by user.
	 */
	public interface OnDateTimeChangedListener {

		/**
		 * Callback which is called when DateTimePicker's date is selected by
		 * user.
		 * 
		 * @param oldDate
		 *            previous date.
		 * @param newDate
		 *            new date.
		 */
		void onDateTimeChanged(String oldDate, String newDate, int hour,
				int minute);
	}

	/**
	 * The callback used to indicate the user changes the date.
	 */
	private OnDateTimeChangedListener changeListener;

	/**
	 * create a new DateTimePicker with the hour and minute of the given time
	 * and the given date value.
	 * 
	 * @param context
	 *            the application environment.
	 */
	public DateTimePicker(Context context, long date, int tag1) {
		super(context);
		// Only hour and minute are taken from the timestamp, read in the default time zone; its
		// date part is ignored.
		String time = getStringDate(date);
		String[] times = time.split(":");
		// HH:mm always yields two numeric fields, so times[0] is 0-23 and times[1] is 0-59.
		hour = Integer.parseInt(times[0]);
		minute = Integer.parseInt(times[1]);
		View view = LinearLayout.inflate(context, R.layout.dialog, this);
		datePicker = (NumberPicker) view.findViewById(R.id.np_date);
		// The first column shows 1 to 10 with a minimum of 1, so the picker value equals the shown
		// number and tag1 is expected in 1..10.
		String[] dateValues = new String[10];
		dateValues[0] = "1";
		dateValues[1] = "2";
		dateValues[2] = "3";
		dateValues[3] = "4";
		dateValues[4] = "5";
		dateValues[5] = "6";
		dateValues[6] = "7";
		dateValues[7] = "8";
		dateValues[8] = "9";
		dateValues[9] = "10";

		// The displayed array must cover max-min+1 entries, which is 10 here.
		datePicker.setDisplayedValues(dateValues);
		datePicker.setMinValue(1);
		datePicker.setMaxValue(10);
		datePicker.setValue(tag1);
		datePicker.setOnValueChangedListener(dateChangeListener);
		setDividerColor(context, datePicker);

		hourPicker = (NumberPicker) view.findViewById(R.id.np_hour);
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setValue(hour);
		hourPicker.setOnValueChangedListener(hourChangeListener);
		setDividerColor(context, hourPicker);

		// Minutes come in 5-minute steps, so index i shows i*5, e.g. index 7 shows 35.
		String[] displayedValues2 = new String[12];
		displayedValues2[0] = "0";
		displayedValues2[1] = "5";
		displayedValues2[2] = "10";
		displayedValues2[3] = "15";
		displayedValues2[4] = "20";
		displayedValues2[5] = "25";
		displayedValues2[6] = "30";
		displayedValues2[7] = "35";
		displayedValues2[8] = "40";
		displayedValues2[9] = "45";
		displayedValues2[10] = "50";
		displayedValues2[11] = "55";
		minutePicker = (NumberPicker) view.findViewById(R.id.np_minute);
		minutePicker.setMaxValue(11);
		// The wheel does not wrap, so scrolling stops at 0 and 55 instead of jumping between them.
		minutePicker.setWrapSelectorWheel(false);
		minutePicker.setDisplayedValues(displayedValues2);
		minutePicker.setMinValue(0);
		// The start minute is rounded down to its step, e.g. 37 gives index 7, shown as 35.
		minutePicker.setValue(getMinuteIndex());
		minute = indexToMinute(minutePicker.getValue());
		minutePicker.setOnValueChangedListener(minuteChangeListener);
		setDividerColor(context, minutePicker);
	}

	/**
	 * Maps a minute 0-59 to the index of the largest 5-minute step not above it. Any minute of 55
	 * or more gives 11.
	 */
	private int getMinuteIndex() {
		if (minute < 5) {
			return 0;
		}
		if (minute < 10) {
			return 1;
		}
		if (minute < 15) {
			return 2;
		}
		if (minute < 20) {
			return 3;
		}
		if (minute < 25) {
			return 4;
		}
		if (minute < 30) {
			return 5;
		}
		if (minute < 35) {
			return 6;
		}
		if (minute < 40) {
			return 7;
		}
		if (minute < 45) {
			return 8;
		}
		if (minute < 50) {
			return 9;
		}
		if (minute < 55) {
			return 10;
		}
		return 11;

	}

	/**
	 * The Date change listener.
	 */
	private NumberPicker.OnValueChangeListener dateChangeListener = new NumberPicker.OnValueChangeListener() {

		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Only the date column sets these two values. Until it moves, both stay null and are
			// passed to the listener that way.
			previousValue = oldVal + "";
			selectedValue = newVal + "";
			notifyDateTimeChanged();
		}
	};

	/**
	 * The Hour change listener.
	 */
	private NumberPicker.OnValueChangeListener hourChangeListener = new NumberPicker.OnValueChangeListener() {

		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			hour = hourPicker.getValue();
			notifyDateTimeChanged();
		}
	};

	/**
	 * The Minute change listener.
	 */
	private NumberPicker.OnValueChangeListener minuteChangeListener = new NumberPicker.OnValueChangeListener() {

		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			minute = minutePicker.getValue();
			// Kept as the minute value (index*5), not as the picker index.
			minute = indexToMinute(minute);
			notifyDateTimeChanged();
		}
	};

	/**
	 * Converts a minute picker index to its minute value.
	 * 
	 * @param index
	 *            minute index.
	 * @return minute value.
	 */
	private int indexToMinute(int index) {
		if (index == 0) {
			return 0;
		}
		if (index == 1) {
			return 5;
		}
		if (index == 2) {
			return 10;
		}
		if (index == 3) {
			return 15;
		}
		if (index == 4) {
			return 20;
		}
		if (index == 5) {
			return 25;
		}
		if (index == 6) {
			return 30;
		}
		if (index == 7) {
			return 35;
		}
		if (index == 8) {
			return 40;
		}
		if (index == 9) {
			return 45;
		}
		if (index == 10) {
			return 50;
		}
		return 55;
	}

	/**
	 * Previous and selected values of the Date picker.
	 */
	private String previousValue;
	private String selectedValue;

	/**
	 * Returns only the 24-hour time of the timestamp, e.g. 09:05.
	 */
	public static String getStringDate(Long timeStamp) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		String date = simpleDateFormat.format(timeStamp);
		return date;
	}

	/**
	 * Notifies the listener, if registered, of a change of the DateTime Picker.
	 */
	private void notifyDateTimeChanged() {
		if (changeListener != null) {
			// Whichever column moved, the listener always gets the current hour and minute
			// together with the last date-column change.
			changeListener.onDateTimeChanged(previousValue, selectedValue,
					hour, minute);
		}
	}

	/**
	 * Replaces NumberPicker's private selection divider by reflection, matching the field by name.
	 * If no such field exists, the picker keeps its own divider. Errors are printed, not thrown.
	 */
	private void setDividerColor(Context context, NumberPicker picker) {
		Field[] pickerFields = NumberPicker.class
				.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.text_head2));
					pf.set(picker, colorDrawable);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Stops after the first field with that name.
				break;
			}
		}
	}

	/**
	 * Set the callback to listen for changes in date time.
	 * 
	 * @param callback
	 *            The call back is to listen for changes made to the date.
	 */
	public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
		changeListener = callback;
	}

}
