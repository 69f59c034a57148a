/*
 * Shows a confirmation dialog that cannot be cancelled, with OK and No buttons, all from the
 * constructor. Only OK calls the listener, and only after dismissing the dialog; No just closes
 * it.
 */
package com.norrinix.netrunclient.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norrinix.netrunclient.R;

public class YesNoDialog {
    public YesNoDialog(Context context, String message, final CallListener callListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps are ignored, so the user has to choose one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.yes_no_dialog);

        TextView tv_message = dialog.findViewById(R.id.tv_message);
        TextView tv_no = dialog.findViewById(R.id.tv_no);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);


        tv_message.setText(message);
        dialog.show();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                callListener.getFlag();
            }
        });
        // The caller receives no callback when the user picks No.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Runs only when OK is tapped.
     */
    public interface CallListener{
        public void getFlag();
    }
}
