/*
 * Hosts the complaint history: onCreate sets the shared sub-main layout, enables the up arrow and
 * adds ComplaintHistoryFragment to fl_container once, and pressing up finishes the activity.
 */
package com.norrinix.netrunclient.history;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.norrinix.netrunclient.R;

/**
 * Thin host that shows ComplaintHistoryFragment in fl_container.
 */
public class ComplaintHistoryActivity extends AppCompatActivity {
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_main);
        // The theme must provide an action bar, because the result is used without a check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Skipped on recreation, where the fragment manager already restores the fragment, so no
        // second copy is stacked.
        if (savedInstanceState == null)
            transaction.add(R.id.fl_container, new ComplaintHistoryFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the activity and returns to the screen below it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
