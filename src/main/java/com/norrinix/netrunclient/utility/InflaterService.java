/*
 * Returns the given context's LayoutInflater system service, which is used to inflate layouts.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.view.LayoutInflater;

public class InflaterService {

    public static LayoutInflater getInflater(Context context) {

        return (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
