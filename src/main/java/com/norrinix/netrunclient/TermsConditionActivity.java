/*
 * Shows the terms and conditions fetched from the server for the signed-in user as an expandable
 * list. onCreate sets the layout and hands off to initUI, which fetches only when a connection is
 * reported. getTermsCondition posts the session user id and keeps a progress dialog open until the
 * asynchronous reply or failure arrives. On return code "0" it binds the returned user list to the
 * list view. An expand listener then uses lastExpandedPosition so that opening one group collapses
 * the previously opened one.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.norrinix.netrunclient.adapter.ExpListAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.TermsConditionResponse;
import com.norrinix.netrunclient.model.TnCUser;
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

public class TermsConditionActivity extends AppCompatActivity {

    CustomProgressBar progressBar;
    ExpandableListView expListView;
    ExpListAdapter expAdapter;

    /**
     * -1 means no group has been expanded yet. It is only assigned in the expand listener and is
     * not reset when the user collapses a group, so it holds the most recently expanded position.
     */
    int lastExpandedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUI();
    }

    private void initUI() {
        expListView = findViewById(R.id.exp_lv_section);
        // Without a connection no request is made and the list stays empty; only a toast explains
        // why.
        if (CheckInternet.isInternet(this)) {
            getTermsCondition();
        } else {
            new ToastMessage(this, getResources().getString(R.string.msg_no_internet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        // Home finishes the activity but still passes the item to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private void getTermsCondition() {
        try {
            BillDetailRequest request = new BillDetailRequest();
            // The stored user id must parse as an integer. If it doesn't, Integer.valueOf throws
            // before the progress dialog is created, the catch below only logs it, and the screen
            // stays empty with no message.
            request.setUserid(Integer.valueOf(new SessionData(TermsConditionActivity.this).getString(Constant.U_USER_ID)));
            Call<TermsConditionResponse> termsList = ApiRetrofit.getInstance().create(ApiService.class)
                    .getTermConditions(SetHeader.getHeaderMap(TermsConditionActivity.this), request);
            progressBar = new CustomProgressBar(TermsConditionActivity.this);
            progressBar.displayDialog();
            termsList.enqueue(new Callback<TermsConditionResponse>() {
                @Override
                public void onResponse(@NonNull Call<TermsConditionResponse> call, @NonNull Response<TermsConditionResponse> response) {
                    // The dialog is closed first on every response. An unsuccessful HTTP status or
                    // a null body then leaves the list empty with no message.
                    progressBar.closeDialog();
                    if (response.isSuccessful()) {
                        TermsConditionResponse res = response.body();
                        if (res != null && !res.getReturncode().equals("0")) {
                            // Any other return code shows the server's message, as the body may
                            // carry no list.
                            new ToastMessage(TermsConditionActivity.this, res.getReturnmessage());
                        } else if (res != null) {
                            List<TnCUser> userList = res.getReturndata().getUser();
                            expAdapter = new ExpListAdapter(TermsConditionActivity.this, userList, R.drawable.ic_terms);
                            expListView.setAdapter(expAdapter);
                            // Keep only one group expanded at a time
                            expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {

                                    // Example: with group 2 expanded, expanding group 5 collapses
                                    // 2 and stores 5; expanding 5 again collapses nothing because
                                    // the positions match.
                                    if (lastExpandedPosition != -1
                                            && groupPosition != lastExpandedPosition) {
                                        expListView.collapseGroup(lastExpandedPosition);
                                    }
                                    lastExpandedPosition = groupPosition;

                                }
                            });

                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<TermsConditionResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    // Network and response-conversion failures land here and show a generic server
                    // error instead of a message from the server.
                    new ToastMessage(TermsConditionActivity.this, getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
