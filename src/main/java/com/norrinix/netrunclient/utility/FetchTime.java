/*
 * Shows a 24-hour time picker that opens at the current hour and minute, and writes the chosen
 * time as HH:mm into the given TextView. The context must be a FragmentActivity for the cast that
 * shows the dialog.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class FetchTime implements TimePickerDialog.OnTimeSetListener {

    private TextView textView;

    public FetchTime(Context context, TextView textView) {
        this.textView = textView;
        final Calendar calendar = Calendar.getInstance();

        timePickerDialog = TimePickerDialog.newInstance(
                this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        );
        // Cancelling does nothing, so the TextView keeps its earlier text.
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        timePickerDialog.show(((FragmentActivity) context).getFragmentManager(), "Timepickerdialog");

    }

    private TimePickerDialog timePickerDialog;

    @Override
    public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {


        // Pads the hour and minute to two digits; hour 9 and minute 5 give "09:05". The seconds
        // are formatted but left out of the result.
        String hourString = hour < 10 ? "0" + hour : "" + hour;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
        String secondString = second < 10 ? "0" + second : "" + second;
        String time = hourString + ":" + minuteString;

        textView.setText(time);
    }
}
