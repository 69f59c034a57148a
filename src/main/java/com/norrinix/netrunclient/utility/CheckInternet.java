/*
 * Reports whether the device has an active network by asking ConnectivityManager for active
 * network info, and returns false when there is none or when the lookup throws.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.net.ConnectivityManager;

public class CheckInternet {
  public static boolean isInternet(Context context) {
    boolean flag = false;
    try {
      ConnectivityManager connect =
          (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
      if (connect.getActiveNetworkInfo() != null) flag = true;

    } catch (Exception e) {
      e.printStackTrace();
    }

    return flag;
  }
}
