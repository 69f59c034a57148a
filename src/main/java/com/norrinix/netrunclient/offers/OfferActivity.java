/*
 * Shows a horizontal strip of daily offers from the server above PlanCategoryFragment. onCreate
 * builds the list, adds the fragment to fl_plan_category only on a first start, then calls
 * getOffers when the device is online. getOffers sends the signed-in user's id and gives the offer
 * list from a successful reply to a new OffersAdapter. The progress dialog it opens is closed in
 * both callbacks.
 */
package com.norrinix.netrunclient.offers;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.adapter.offer.OffersAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.DashboardAdvResponse;
import com.norrinix.netrunclient.plan.PlanCategoryFragment;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The daily offers above the plan categories. PlanCategoryFragment sits in fl_plan_category, where
 * a category's plans, a plan's detail and the payment open over it.
 */
public class OfferActivity extends AppCompatActivity {
    RecyclerView rvOffers;
    OffersAdapter offersAdapter;
    /**
     * Kept as a field so each callback can close the dialog opened before the call.
     */
    CustomProgressBar progressBar;
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvOffers = findViewById(R.id.rv_offers);
        // Offers sit in one row that scrolls sideways; false keeps the first offer at the left.
        rvOffers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // On recreation the fragment manager restores the category fragment and anything opened
        // over it, so it is added only once.
        if (savedInstanceState == null)
            transaction.add(R.id.fl_plan_category, new PlanCategoryFragment()).commit();
        // Runs on every onCreate, recreation included, because the adapter and its offers are not
        // kept across recreation.
        if (CheckInternet.isInternet(this))
            getOffers();
        else
            new ToastMessage(this, getResources().getString(R.string.msg_no_internet));
    }

    private void getOffers() {
        try {
            BillDetailRequest request = new BillDetailRequest();
            // The stored user id must be a numeric string; a missing or non-numeric value throws
            // NumberFormatException, which the catch below only logs, leaving no dialog and no
            // offers.
            request.setUserid(Integer.valueOf(new SessionData(this).getString(Constant.U_USER_ID)));
            Call<DashboardAdvResponse> call = ApiRetrofit.getInstance().create(ApiService.class)
                    .dailyOffers(SetHeader.getHeaderMap(this), request);
            // Created after the request is built, so a failure above never leaves a dialog open.
            progressBar = new CustomProgressBar(this);
            progressBar.displayDialog();
            call.enqueue(new Callback<DashboardAdvResponse>() {
                @Override
                public void onResponse(@NonNull Call<DashboardAdvResponse> call, @NonNull Response<DashboardAdvResponse> response) {
                    // Closed first so the dialog goes away whatever the reply holds.
                    progressBar.closeDialog();
                    if (response.isSuccessful()) {
                        DashboardAdvResponse body = response.body();
                        if (body != null) {
                            // A new adapter replaces any earlier one; the returndata's errorcode
                            // is not consulted before its user list is shown.
                            offersAdapter = new OffersAdapter(OfferActivity.this, body.getReturndata().getUser());
                            rvOffers.setAdapter(offersAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DashboardAdvResponse> call, @NonNull Throwable t) {
                    // Failure path: the dialog closes, the trace is logged and a server-error
                    // toast is shown.
                    progressBar.closeDialog();
                    t.printStackTrace();
                    new ToastMessage(OfferActivity.this, getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity and returns to the caller.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
