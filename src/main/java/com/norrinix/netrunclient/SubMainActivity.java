package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.norrinix.netrunclient.history.PaymentHistoryFragment;

/**
 * Thin host that shows PaymentHistoryFragment in fl_container when it is created.
 */
public class SubMainActivity extends AppCompatActivity {
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_main);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.add(R.id.fl_container, new PaymentHistoryFragment()).commit();
    }
}
