/*
 * Wraps a Dialog with no title that shows the custom_progress_bar layout and a fixed "Please
 * wait..." message; callers create one, call displayDialog before a request and closeDialog when
 * it ends.
 */
package com.norrinix.netrunclient.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.norrinix.netrunclient.R;

public class CustomProgressBar {
  Context context;
  Dialog dialog;
  String strMessage = "Please wait...";

  public CustomProgressBar(Context context) {
    this.context = context;
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The back button can cancel the dialog, but a touch outside it cannot.
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.custom_progress_bar);
    dialog.setCanceledOnTouchOutside(false);
    TextView text = dialog.findViewById(R.id.tv_progress_message);
    text.setText(strMessage);
  }

  public void displayDialog() {
    dialog.show();
  }

  public void closeDialog() {
    dialog.dismiss();
  }
}
