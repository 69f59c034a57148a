/*
 * Shows the splash layout and puts a single SplashFragment into fl_splash; that fragment moves on
 * to the login screen.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second one, each starting its own timer.
        if (savedInstanceState == null)
            initUI();
    }

    private void initUI() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.add(R.id.fl_splash, new SplashFragment()).commit();
    }
}
