/*
 * Shows a date picker dialog that opens on today's date and writes the picked day, as dd/MM/yyyy,
 * into either an EditText or a TextView. Each constructor stores the view to fill and shows the
 * dialog straight away, and the library then calls onDateSet when the user picks a date. The
 * dialog tag decides which stored view gets the text. The last picked date is kept in finalDate so
 * that getDateYear can reformat it later, which means getDateYear needs onDateSet to have run
 * first.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FetchDate implements DatePickerDialog.OnDateSetListener {

    private Context context;
    private EditText editText;
    private TextView textView;

    /**
     * The context must be a FragmentActivity, because it is cast to one in order to show the
     * dialog.
     */
    public FetchDate(Context context, EditText editText,String Tag) {

        this.context = context;
        this.editText = editText;
        final Calendar now = Calendar.getInstance();
        // Passing this object as the listener is what routes the chosen date to onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                FetchDate.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Dates after today cannot be picked here. The TextView constructor sets no such limit.
        dpd.setMaxDate(now);
        dpd.setAccentColor(Color.parseColor("#006999"));
        /* the tag must be "edittext" for the date to be written to the EditText */
        dpd.show(((FragmentActivity) context).getFragmentManager(), Tag);
    }

    public FetchDate(Context context, TextView textView,String Tag) {

        this.context = context;
        this.textView = textView;
        final Calendar now = Calendar.getInstance();

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                FetchDate.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setAccentColor(Color.parseColor("#006999"));
        /* the tag must be "textview" for the date to be written to the TextView */
        dpd.show(((FragmentActivity) context).getFragmentManager(), Tag);
    }

    private String finalDate;


    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        try {
            String dy = "";
            // Pads single-digit days, so 5 becomes "05".
            if (dayOfMonth <= 9) {
                dy = "" + "0" + dayOfMonth;
            } else {
                dy = String.valueOf(dayOfMonth);
            }
            // monthOfYear counts from zero, so it is shifted by one. Picking 5 March 2020 gives
            // day 5 and monthOfYear 2, which yields "05/03/2020".
            int month = monthOfYear + 1;
            String mon = "";
            if (month <= 9) {
                mon = "0" + month;
            } else {
                mon = String.valueOf(month);
            }
            int date = year;
            String selectedDate = dy + "/" + mon + "/" + date;
            finalDate = selectedDate;
            System.out.println(selectedDate);

            Date strDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            // The tag is compared without regard to case. A tag that matches neither branch
            // changes no view. A tag that points at a view the constructor did not set throws a
            // NullPointerException, which the catch below prints.
            if (dialog.getTag().toLowerCase().equals("edittext")) {
                editText.setText(selectedDate);
            } else if(dialog.getTag().toLowerCase().equals("textview")){
                textView.setText(selectedDate);
            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public String getDateYear() {
        String strDate = "";
        try {

            // Turns "/" or "." separators into "-" so that one pattern can parse the date;
            // "05/03/2020" becomes "05-03-2020" and then "05 Mar 2020". finalDate itself is
            // rewritten.
            if (finalDate.contains("/")) {

                finalDate = finalDate.replace("/", "-");
            } else if (finalDate.contains(".")) {
                finalDate = finalDate.replace(".", "-");
            }

            SimpleDateFormat srcDateFormat = new SimpleDateFormat(
                    "dd-MM-yyyy", Locale.ENGLISH);
            Date date = srcDateFormat.parse(finalDate);

            SimpleDateFormat destSDF = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            strDate = destSDF.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns an empty string when parsing fails.
        return strDate;
    }
}
