/*
 * Shows a modal message dialog with a single OK button. Tapping OK dismisses the dialog and then
 * calls the listener. All of this happens in the constructor.
 */
package com.norrinix.netrunclient.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norrinix.netrunclient.R;

public class ShowDialog {

    public ShowDialog(Context context, String message, final CallListener callListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps cannot close the dialog, so OK is the only way out and the
        // listener always runs when it closes.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tv_message = dialog.findViewById(R.id.tv_message);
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
    }
    /**
     * Called once each time OK is tapped, after the dialog has been dismissed.
     */
    public interface CallListener{
        public void getFlag();
    }


}
