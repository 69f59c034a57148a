package com.norrinix.netrunclient.utility;

import android.util.Patterns;

public class ValidationProcess {

    /**
     * True when the text has the form of an email address, such as "name@example.com".
     */
    public boolean validateEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
