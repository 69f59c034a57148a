package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's identity as the login request sends it.
 */
public class DeviceInfo {

    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * The IMEI from the TelephonyManager, or an empty string when the platform refuses it (no
     * phone permission, or an app that may not read it), so that sign-in still goes on.
     */
    public String getIMEI() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
