/*
 * Hosts plan renewal: onCreate sets the renew-plan layout, enables the up arrow and adds
 * RenewFragment to fl_renew_category once, and pressing up finishes the activity.
 */
package com.norrinix.netrunclient.plan;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.norrinix.netrunclient.R;

/**
 * Thin host that shows RenewFragment in fl_renew_category, where the plan detail and the payment follow.
 */
public class RenewPlanActivity extends AppCompatActivity {
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_plan);
        // The theme must provide an action bar, since the result is used without a check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Only on a first start; after recreation the fragment manager restores RenewFragment and
        // the plan detail or payment opened over it.
        if (savedInstanceState == null)
            transaction.add(R.id.fl_renew_category, new RenewFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the whole activity rather than stepping back through the fragments.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
