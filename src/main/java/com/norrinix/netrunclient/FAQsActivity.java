/*
 * Loads question-and-answer entries for the signed-in user and shows them as an expandable list
 * with a FAQ icon. onCreate binds the list and, if online, posts the session user id to the FAQ
 * endpoint. The reply either fills ExpListAdapter or shows the server's message. A group-expand
 * listener, attached together with the adapter, keeps lastExpandedPosition up to date so that
 * opening one group collapses the one opened before it. Back and the up arrow both finish the
 * activity.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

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

public class FAQsActivity extends AppCompatActivity {

    ExpListAdapter expAdapter;
    ExpandableListView expListView;
    CustomProgressBar progressBar;
    TextView tvFaqs;
    /**
     * -1 means no group has been opened yet, so the first expansion has nothing to collapse.
     */
    int lastExpandedPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the terms layout, which provides the expandable list id.
        setContentView(R.layout.activity_terms_condition);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUI();
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the activity, the same as the up arrow.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI(){
        expListView=findViewById(R.id.exp_lv_section);
        if (CheckInternet.isInternet(this)==true)
            getTermsCondition();
        else
            new ToastMessage(this,getResources().getString(R.string.msg_no_internet));
    }

    private void getTermsCondition(){
        try{
            BillDetailRequest request=new BillDetailRequest();
            // The stored user id is parsed as an integer. A non-numeric value throws here and is
            // caught below before any dialog or request.
            request.setUserid(Integer.valueOf(new SessionData(this).getString(Constant.U_USER_ID)));
            Call<TermsConditionResponse> call= ApiRetrofit.getInstance().create(ApiService.class).getFAQs(SetHeader.getHeaderMap(this),request);
            // The dialog is shown only after the call is built, so an exception while building
            // leaves none open.
            progressBar=new CustomProgressBar(this);
            progressBar.displayDialog();
            call.enqueue(new Callback<TermsConditionResponse>() {
                @Override
                public void onResponse(@NonNull Call<TermsConditionResponse> call, @NonNull Response<TermsConditionResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful()){
                        TermsConditionResponse response1=response.body();
                        if (response1!=null && !response1.getReturncode().equals("0")){
                            // Any other return code shows the server's message, as the body may
                            // carry no list.
                            new ToastMessage(FAQsActivity.this,response1.getReturnmessage());
                        }
                        else if (response1!=null){
                            // The user list from the return data is handed to the adapter as
                            // received.
                            List<TnCUser> list=response1.getReturndata().getUser();
                            expAdapter=new ExpListAdapter(FAQsActivity.this,list, R.drawable.ic_faq);
                            expListView.setAdapter(expAdapter);
                            // Keep only one group expanded at a time
                            expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    // Example: with group 0 open, expanding group 3 collapses 0
                                    // and records 3. Expanding 3 again after it was closed by hand
                                    // matches the stored value, so nothing is collapsed.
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
                    // The failure toast uses this activity as its context.
                    new ToastMessage(FAQsActivity.this,getResources().getString(R.string.server_error));
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
