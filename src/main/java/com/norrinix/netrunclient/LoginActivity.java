package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Thin host that places LoginFragment in fl_login; the enquiry form is added over it there.
 */
public class LoginActivity extends AppCompatActivity {
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        if (savedInstanceState == null)
            transaction.add(R.id.fl_login, new LoginFragment()).commit();
    }
}
