/*
 * Lets the logged-in user change their password. Clicking the button copies the three fields into
 * member strings and asks for confirmation with YesNoDialog. If the user confirms, updatePassword
 * checks them in a fixed order, toasting the first failure, and then changePassword sends the user
 * id and the three strings to the server. On errorcode "0" the server's message is shown and the
 * activity finishes when that dialog is acknowledged; otherwise the message is shown and the
 * screen stays open. The values are captured at click time, so edits made while the dialog is open
 * are not sent.
 */
package com.norrinix.netrunclient;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norrinix.netrunclient.model.LoginResponse;
import com.norrinix.netrunclient.model.ResetPasswordRequest;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ShowDialog;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.utility.YesNoDialog;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etOldPassword, etNewPassword, etConfirmPassword;
    private Button btnChangePassword;
    private String strOldPassword, strNewPassword, strConfirmPassword;
    CustomProgressBar progressBar;
    Pattern OneNumericPatten = Pattern.compile("[0-9 ]");
    Pattern UpperCasePatten = Pattern.compile("[A-Z ]");
    Pattern specialCharPatten = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUI();
    }

    /**
     * Method for Initializing the UI
     */
    private void initUI() {

        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);

        // Resets each field to the platform default typeface after inflation, overriding the font
        // the layout or input type gave it.
        etOldPassword.setTypeface(Typeface.DEFAULT);
        etNewPassword.setTypeface(Typeface.DEFAULT);
        etConfirmPassword.setTypeface(Typeface.DEFAULT);

        btnChangePassword = findViewById(R.id.btn_change_password);
        // The activity is the click listener, and onClick dispatches on the view id.
        btnChangePassword.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_password:

                // Stored in fields so that the dialog callback and changePassword read the same
                // values captured here.
                strOldPassword = etOldPassword.getText().toString();
                strNewPassword = etNewPassword.getText().toString();
                strConfirmPassword = etConfirmPassword.getText().toString();

                // Validation runs only after the user confirms, so the dialog appears even when
                // fields are empty.
                new YesNoDialog(ChangePasswordActivity.this, getResources().getString(R.string.sure_message), new YesNoDialog.CallListener() {
                    @Override
                    public void getFlag() {
                        updatePassword(strOldPassword, strNewPassword, strConfirmPassword);
                    }
                });

                break;
        }
    }

    /**
     * Validates the entered passwords and changes the password when they are valid
     */
    private void updatePassword(String oldPass, String newPass, String confirmPass) {
        // Checks run in this order and stop at the first failure. For example, old "a", new "abc"
        // and confirm "abd" pass the three empty checks but fail the match check, so
        // msg_match_password is toasted and no request is sent.
        if (oldPass.length() == 0) {
            new ToastMessage(this, getResources().getString(R.string.msg_old_password));
        } else if (newPass.length() == 0) {
            new ToastMessage(this, getResources().getString(R.string.msg_new_password));
        } else if (confirmPass.length() == 0) {
            new ToastMessage(this, getResources().getString(R.string.msg_confirm_password));
        } else if (!newPass.equals(confirmPass)) {
            new ToastMessage(this, getResources().getString(R.string.msg_match_password));
        } else {
            // changePassword reads the member fields rather than these parameters, which hold the
            // same strings passed from onClick.
            changePassword();
        }
    }

    /**
     * Change Password
     */
    private void changePassword() {
        try {
            ResetPasswordRequest changePasswordRequest = new ResetPasswordRequest();
            SessionData sData = new SessionData(this);
            // A non-numeric stored user id throws here, before the progress bar is created on a
            // first attempt; that is why the catch checks it for null.
            changePasswordRequest.setUserid(Integer.valueOf(sData.getString(Constant.U_USER_ID)));
            changePasswordRequest.setCurrentpassword(strOldPassword);
            changePasswordRequest.setPassword(strNewPassword);
            changePasswordRequest.setConformpassword(strConfirmPassword);

            Call<LoginResponse> changePassResponse = ApiRetrofit.getInstance().create(ApiService.class)
                    .resetPassword(SetHeader.getHeaderMap(this), changePasswordRequest);
            progressBar = new CustomProgressBar(this);
            progressBar.displayDialog();
            // The call runs asynchronously, and Retrofit delivers the callbacks on the main
            // thread, so they can open dialogs and finish the activity.
            changePassResponse.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {

                    progressBar.closeDialog();
                    // A non-2xx reply or an empty body closes the progress dialog and shows
                    // nothing else.
                    if (response.isSuccessful()) {
                        LoginResponse body = response.body();
                        if (body != null) {
                            // Success is read from errorcode inside returndata, not from a
                            // top-level code; both outcomes show the server's returnmessage.
                            if (body.getReturndata().getErrorcode().equals("0")) {
                                new ShowDialog(ChangePasswordActivity.this, body.getReturnmessage(), new ShowDialog.CallListener() {
                                    @Override
                                    public void getFlag() {
                                        finish();
                                    }
                                });

                            } else {
                                // The empty callback only dismisses the dialog, leaving the user
                                // on this screen with the fields unchanged.
                                new ShowDialog(ChangePasswordActivity.this, body.getReturnmessage(), new ShowDialog.CallListener() {
                                    @Override
                                    public void getFlag() {

                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                    // A network or parsing failure shows the generic server_error text.
                    progressBar.closeDialog();
                    new ToastMessage(ChangePasswordActivity.this, getResources().getString(R.string.server_error));
                }
            });

        } catch (Exception e) {
            // Closes a dialog left open if the exception came after displayDialog; when it came
            // earlier on a first attempt, progressBar is null and is skipped.
            if (progressBar != null)
                progressBar.closeDialog();
            e.printStackTrace();
        }
    }
}
