/*
 * Shows a short toast near the top of the screen, centered horizontally. The constructor does all
 * the work.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastMessage {

    public ToastMessage(Context context, String str_msg) {
        try {
            Toast toast_msg = Toast.makeText(context, str_msg, Toast.LENGTH_SHORT);
            // With TOP gravity, the y offset places the toast 200 pixels below the top edge.
            toast_msg.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
            toast_msg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
