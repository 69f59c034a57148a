/*
 * Lets the signed-in user send free-text feedback. initUI fills the name and email labels from
 * session data and wires the proceed button to processFeedback. processFeedback rejects empty text
 * with a toast; otherwise it posts the session user id and the remarks along with the session
 * headers. The server's message is shown in a dialog either way, and only return code "0" closes
 * the activity when that dialog is confirmed.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrinix.netrunclient.model.FeedbackRequest;
import com.norrinix.netrunclient.model.FeedbackResponse;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ShowDialog;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {

    TextView tvUserName;
    TextView tvEmailId;
    EditText etFeedback;
    Button btnProceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUI();
    }

    @Override
    public void onBackPressed() {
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
        tvUserName=findViewById(R.id.tv_user_name);
        tvEmailId=findViewById(R.id.tv_user_email);
        etFeedback=findViewById(R.id.et_feedback);
        btnProceed=findViewById(R.id.btn_proceed);
        // The name and email labels only show stored values; neither is sent with the request.
        tvUserName.setText(new SessionData(this).getString(Constant.U_FULL_NAME));
        tvEmailId.setText(new SessionData(this).getString(Constant.U_EMAIL_ID));
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processFeedback();
            }
        });
    }

    private void processFeedback(){
        String remarks=etFeedback.getText().toString();
        // Empty text stops here with a toast and no request. Text made only of spaces is not empty
        // and is sent.
        if ((remarks==null) || (remarks.isEmpty())){
            new ToastMessage(this,"Enter feedback");
        }else{
            FeedbackRequest request=new FeedbackRequest();
            // The user id is sent as the stored string, without parsing it.
            request.setUserid(new SessionData(this).getString(Constant.U_USER_ID));
            request.setRemarks(remarks);
            // No progress dialog is shown while this call runs.
            Call<FeedbackResponse> call= ApiRetrofit.getInstance().create(ApiService.class).sendFeedback(SetHeader.getHeaderMap(this),request);
            call.enqueue(new Callback<FeedbackResponse>() {
                @Override
                public void onResponse(@NonNull Call<FeedbackResponse> call, @NonNull Response<FeedbackResponse> response) {
                    if (response.isSuccessful() && response !=null){
                        FeedbackResponse response1=response.body();
                        if (response1!=null){
                            // Code "0" means the feedback was accepted, so confirming the dialog
                            // finishes the activity.
                            if (response1.getReturncode().equals("0")){
                                new ShowDialog(FeedbackActivity.this, response1.getReturnmessage(), new ShowDialog.CallListener() {
                                    @Override
                                    public void getFlag() {
                                        finish();
                                    }
                                });
                            }
                            else{
                                // Other codes show the message with an empty callback, so
                                // confirming keeps the typed feedback on screen for another
                                // attempt.
                                new ShowDialog(FeedbackActivity.this, response1.getReturnmessage(), new ShowDialog.CallListener() {
                                    @Override
                                    public void getFlag() {

                                    }
                                });
                            }
                        }
                    }
                }

                // A network failure shows the server error and leaves the form as it is.
                @Override
                public void onFailure(@NonNull Call<FeedbackResponse> call, @NonNull Throwable t) {
                    new ToastMessage(FeedbackActivity.this, getResources().getString(R.string.server_error));
                }
            });
        }
    }
}
