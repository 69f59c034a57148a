/*
 * Shows the company "about us" entries that the server returns for the logged-in user in a
 * vertical list. onCreate enables the up arrow and calls initUI, which sets up the RecyclerView
 * and starts getAboutUs only when CheckInternet reports a connection. getAboutUs sends the
 * session's user id with the SetHeader header map as an asynchronous Retrofit call. Its callback
 * closes the progress dialog, then either fills the list, shows the no-data text, or toasts the
 * server's message.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norrinix.netrunclient.adapter.AboutUsAdapter;
import com.norrinix.netrunclient.model.AboutCompanyResponse;
import com.norrinix.netrunclient.model.AboutUser;
import com.norrinix.netrunclient.model.BillDetailRequest;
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

public class AboutCompanyActivity extends AppCompatActivity {

    private RecyclerView rvAboutUs;
    private AboutUsAdapter aboutUsAdapter;
    private TextView tvNoDataFound;
    /**
     * Created just before the call is queued and closed in both callbacks, so it must be assigned
     * before enqueue runs.
     */
    CustomProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUI();
    }

    /**
     * Method for Initializing the UI
     */
    private void initUI() {

        rvAboutUs = findViewById(R.id.rv_about_company);
        rvAboutUs.setLayoutManager(new LinearLayoutManager(this));

        tvNoDataFound = findViewById(R.id.tv_no_data);

        // When offline, only a toast is shown, so the list stays empty and the no-data text keeps
        // its layout visibility.
        if (CheckInternet.isInternet(this))
            getAboutUs();
        else
            new ToastMessage(this, getResources().getString(R.string.msg_no_internet));

    }

    /**
     * Getting About Us Details
     */
    private void getAboutUs() {
        try {
            BillDetailRequest billDetailRequest = new BillDetailRequest();
            SessionData sData = new SessionData(this);
            // If the stored user id is not a decimal integer, Integer.valueOf throws and the catch
            // below only logs it, so no request is sent and no dialog appears.
            billDetailRequest.setUserid(Integer.valueOf(sData.getString(Constant.U_USER_ID)));

            Call<AboutCompanyResponse> getAbout = ApiRetrofit.getInstance().create(ApiService.class)
                    .aboutUs(SetHeader.getHeaderMap(this), billDetailRequest);
            progressBar = new CustomProgressBar(this);
            progressBar.displayDialog();
            // Retrofit on Android delivers these callbacks on the main thread, which lets them
            // touch the views directly.
            getAbout.enqueue(new Callback<AboutCompanyResponse>() {
                @Override
                public void onResponse(@NonNull Call<AboutCompanyResponse> call, @NonNull Response<AboutCompanyResponse> response) {

                    progressBar.closeDialog();
                    // A non-2xx reply or an empty body closes the dialog and shows nothing else.
                    if (response.isSuccessful()) {
                        AboutCompanyResponse body = response.body();
                        if (body != null) {
                            // Only the string "0" counts as success; any other code shows the
                            // server's returnmessage as a toast.
                            if (body.getReturncode().equals("0")) {
                                List<AboutUser> aboutUser = body.getReturndata().getUser();
                                // A null or empty list reveals the no-data text; otherwise the
                                // text is hidden and a new adapter replaces any earlier one.
                                if (aboutUser == null || aboutUser.size() == 0) {
                                    tvNoDataFound.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoDataFound.setVisibility(View.GONE);
                                    aboutUsAdapter = new AboutUsAdapter(AboutCompanyActivity.this, aboutUser);
                                    rvAboutUs.setAdapter(aboutUsAdapter);
                                }

                            } else {
                                new ToastMessage(AboutCompanyActivity.this, body.getReturnmessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AboutCompanyResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    new ToastMessage(AboutCompanyActivity.this, getResources().getString(R.string.server_error));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the action-bar up arrow enabled in onCreate, and finishing returns to the
        // previous screen; super is still called either way.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
