package net.renleria.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Pop-up dialog for select Date&time.
 *
 */
public class DateTimePickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener {

	/** Value of DateTime. */
	private Calendar calendar;
	/**
	 * Reported to the listener when the date column is never moved, whatever tag1 was.
	 */
	private String selectedValue = "1";
	private DateTimePicker dateTimePicker;

	/**
	 * Interface for DateTimeSet listener callback which is called when
	 * DateTimePickerDialog's "Set" button is clicked.
	 */
	public interface OnDateTimeSetListener {

		/**
		 * Callback which is called when DateTimePickerDialog's "Set"
		 * button is clicked.
		 * 
		 * @param dialog
		 *            the dialog.
		 * @param date
		 *            a new date&time.
		 * @param uidetail
		 *            the selected date value.
		 */
		void OnDateTimeSet(AlertDialog dialog, long date, String uidetail);
	}

	/**
	 * The callback used to indicate the user is done filling in the date&
	 * time.
	 */
	private OnDateTimeSetListener dateTimeSetListener;

	public DateTimePickerDialog(Context context, long date, int tag1) {
		super(context);
		// Starts at the current moment, and only hour, minute and second are overwritten on
		// change. If the user changes nothing, the reported time is when the dialog was built, not
		// the picker's start time.
		calendar = Calendar.getInstance();
		dateTimePicker = new DateTimePicker(context, date, tag1);
		setView(dateTimePicker, 0, 0, 0, 0);
		// Window features must be requested before the dialog's content is set, so this stays in
		// the constructor.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dateTimePicker
				.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
					public void onDateTimeChanged(String oldDate,
							String newDate, int hour, int minute) {
						// If hour or minute moves before the date column, newDate is null and
						// replaces the default.
						selectedValue = newDate;
						calendar.set(Calendar.HOUR_OF_DAY, hour);
						calendar.set(Calendar.MINUTE, minute);
						// Seconds are zeroed; milliseconds keep the value from construction.
						calendar.set(Calendar.SECOND, 0);
					}
				});
		setButton("设置", this);
		// Cancel closes the dialog without calling the set listener.
		setButton2("取消", (OnClickListener) null);
	}

	/** Implementation of OnClickListener for "OnSet" button. */
	public void onClick(DialogInterface dialog, int which) {
		// Only the "设置" button is wired to this handler, so the button id is not checked.
		if (dateTimeSetListener != null) {
			dateTimeSetListener.OnDateTimeSet(this,
					calendar.getTimeInMillis(), selectedValue);
		}
	}

	public static String getStringDate(Long timeStamp) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		String date = simpleDateFormat.format(timeStamp);
		return date;
	}

	/**
	 * 
	 * Set a call back to listen for the "Set" button OnClick event.
	 * 
	 * @param callBack
	 *            the call back is to listen for the "Set" button OnClick
	 *            event, once user set a date, this call back should be
	 *            invoked.
	 */
	public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
		dateTimeSetListener = callBack;
	}

}
