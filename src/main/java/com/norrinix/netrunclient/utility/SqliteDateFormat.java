/*
 * Converts dates between the "dd MMM yyyy" display form and the "yyyy-MM-dd" form. Input that
 * fails to parse is returned unchanged.
 */
package com.norrinix.netrunclient.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SqliteDateFormat {

    public static String getYYYY_MM_DD(String strDate) {
        String returnDate = "";
        try {
            // Month abbreviations follow the device's default locale; "05 Mar 2020" becomes
            // "2020-03-05".
            SimpleDateFormat srcDateFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = srcDateFormat.parse(strDate);
            SimpleDateFormat destSDF = new SimpleDateFormat("yyyy-MM-dd");
            returnDate = destSDF.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input is passed back exactly as given.
            returnDate = strDate;
        }
        return returnDate;
    }

    public static String getDD_MMM_YYYY(String strDate) {
        String returnDate = "";

        try {
            SimpleDateFormat srcDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // "2020-03-05" becomes "05 Mar 2020".
            Date date = srcDateFormat.parse(strDate);
            SimpleDateFormat destSDF = new SimpleDateFormat("dd MMM yyyy");
            returnDate = destSDF.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            returnDate = strDate;
        }
        return returnDate;
    }
}
