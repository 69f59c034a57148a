/*
 * Builds a new header map whose Authorization entry is the API key stored through SessionData.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SetHeader {

    /**
     * This static field is shared by all callers and is replaced on every call.
     */
    static Map<String, String> headerMap;

    public static Map<String, String> getHeaderMap(Context context){
        try {
            headerMap = new HashMap<>();
            SessionData sessionData=new SessionData(context);

            // If no key has been stored, the Authorization value is null.
            headerMap.put("Authorization",sessionData.getString(Constant.U_API_KEYS));
        }catch (Exception exception){
            exception.printStackTrace();
        }

        return headerMap;
    }
}
