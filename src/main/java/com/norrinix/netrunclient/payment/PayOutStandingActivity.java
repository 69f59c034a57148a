/*
 * Fetches the signed-in user's outstanding entry and shows it through PlanCateDetailFragment.
 * onCreate only checks connectivity and calls getOutstanding; no fragment is added at start, so
 * the screen stays empty until a non-empty reply arrives. Then the first PlanCategoryListUser is
 * tagged "Outstanding", parcelled into the arguments under PLAN_CATEGORY_DETAIL and added to
 * fl_pay_out_standing.
 */
package com.norrinix.netrunclient.payment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PlanCategoryListResponse;
import com.norrinix.netrunclient.model.PlanCategoryListUser;
import com.norrinix.netrunclient.plan.PlanCateDetailFragment;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the user's outstanding and shows it in PlanCateDetailFragment, marked as
 * coming from "Outstanding", in fl_pay_out_standing.
 */
public class PayOutStandingActivity extends AppCompatActivity {
    /**
     * Shared with the callbacks so both can close the dialog opened before the call.
     */
    CustomProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_out_standing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Unlike the plain host screens, the call runs on every onCreate, recreation included; the
        // container check in the callback stops a second fragment.
        if (CheckInternet.isInternet(this))
            getOutstanding();
        else
            new ToastMessage(this, getResources().getString(R.string.msg_no_internet));
    }

    private void getOutstanding() {
        try {
            BillDetailRequest request = new BillDetailRequest();
            // A missing or non-numeric stored id throws here, before any dialog shows; the catch
            // only logs it.
            request.setUserid(Integer.valueOf(new SessionData(this).getString(Constant.U_USER_ID)));
            Call<PlanCategoryListResponse> call = ApiRetrofit.getInstance().create(ApiService.class)
                    .sendUserOutstanding(SetHeader.getHeaderMap(this), request);
            progressBar = new CustomProgressBar(this);
            progressBar.displayDialog();
            call.enqueue(new Callback<PlanCategoryListResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlanCategoryListResponse> call, @NonNull Response<PlanCategoryListResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful()) {
                        PlanCategoryListResponse body = response.body();
                        if (body != null) {
                            List<PlanCategoryListUser> users = body.getReturndata().getUser();
                            // Example: a reply with two entries adds a fragment for the first
                            // only; a null or empty list, or a container already holding a
                            // restored fragment, adds nothing.
                            if (users != null && users.size() > 0 && getSupportFragmentManager().findFragmentById(R.id.fl_pay_out_standing) == null) {
                                PlanCategoryListUser outstanding = users.get(0);
                                // The tag is set before putParcelable so the parcelled copy the
                                // fragment receives carries it.
                                outstanding.setComingFrom("Outstanding");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(Constant.PLAN_CATEGORY_DETAIL, outstanding);
                                Fragment fragment = new PlanCateDetailFragment();
                                fragment.setArguments(bundle);
                                // commitAllowingStateLoss because the reply may arrive after the
                                // activity has saved its state, where commit would throw
                                // IllegalStateException; the cost is that this add can be lost on
                                // restore.
                                getSupportFragmentManager().beginTransaction().add(R.id.fl_pay_out_standing, fragment).commitAllowingStateLoss();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlanCategoryListResponse> call, @NonNull Throwable t) {
                    // Failure path: the dialog closes, the trace is logged and a server-error
                    // toast is shown.
                    progressBar.closeDialog();
                    t.printStackTrace();
                    new ToastMessage(PayOutStandingActivity.this, getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
