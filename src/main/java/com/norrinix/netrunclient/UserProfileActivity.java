/*
 * Shows the signed-in user's profile loaded from the server and lets the user change the mobile
 * number and email when the session allows editing. initUI binds the views, disables the text
 * fields and wires the update button, then loads the details through getUserDetails when a
 * connection is reported. setUserInformation copies the first returned user into the views. The
 * edit menu item, shown only when the session's edit flag permits it, enables the mobile and email
 * fields and reveals the update button. A click validates those two fields into strMobileNo and
 * strEmailId and asks for confirmation. updateUserProfile then sends the stored values and closes
 * the screen once the server's success message is dismissed.
 */
package com.norrinix.netrunclient;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.LoginResponse;
import com.norrinix.netrunclient.model.UpdateMobileEmailRequest;
import com.norrinix.netrunclient.model.Users;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ShowDialog;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.utility.YesNoDialog;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileActivity extends AppCompatActivity {

    TextView tvUserName, tvPlanName, tvSubPlanName, tvPhone, tvDOB, tvUserId;
    EditText etAddress, etMobile, etEmailId, etPhone, etDOB, etRenewal, etExpiryDate, etActivePlan, etUserName;
    CircleImageView imageView;
    Button btnUpdate;
    CustomProgressBar progressBar;

    /**
     * Filled by the update button's click handler and read later by updateUserProfile, so the
     * values sent are those captured when the button was clicked.
     */
    String strEmailId, strMobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_demo2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUI();
    }

    private void initUI() {
        imageView = findViewById(R.id.iv_profile_image);
        tvUserName = findViewById(R.id.tv_user_name);
        tvPlanName = findViewById(R.id.tv_plan_name);
        tvSubPlanName = findViewById(R.id.tv_sub_plan_name);
        tvPhone = findViewById(R.id.tv_user_phone);
        tvDOB = findViewById(R.id.tv_dob);
        tvUserId = findViewById(R.id.tv_user_id);
        etAddress = findViewById(R.id.et_user_address);
        etMobile = findViewById(R.id.et_user_mobile);
        etEmailId = findViewById(R.id.et_user_email);
        etRenewal = findViewById(R.id.et_user_renewal);
        etExpiryDate = findViewById(R.id.et_user_expiry_date);

        // All five text fields start read-only. Only the edit menu action re-enables mobile and
        // email, so address, renewal and expiry never become editable on this screen.
        etAddress.setEnabled(false);
        etMobile.setEnabled(false);
        etEmailId.setEnabled(false);
        etRenewal.setEnabled(false);
        etExpiryDate.setEnabled(false);

        btnUpdate = findViewById(R.id.btn_update);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strEmailId = etEmailId.getText().toString();
                strMobileNo = etMobile.getText().toString();

                // Checks run in this order, so an empty mobile is reported before an empty email.
                // Example: mobile "98765" with a non-empty email fails the length check (5 != 10)
                // and shows "Enter valid mobile number". The email is only checked for being
                // non-empty.
                if (strMobileNo.length() == 0) {
                    new ToastMessage(UserProfileActivity.this, "Enter mobile number");
                } else if (strEmailId.length() == 0) {
                    new ToastMessage(UserProfileActivity.this, "Enter email id");
                } else if (strMobileNo.length() != 10) {
                    new ToastMessage(UserProfileActivity.this, "Enter valid mobile number");
                } else {
                    // The update is sent only after the user confirms, through the listener's
                    // getFlag callback.
                    new YesNoDialog(UserProfileActivity.this, getResources().getString(R.string.sure_message), new YesNoDialog.CallListener() {
                        @Override
                        public void getFlag() {
                            updateUserProfile();
                        }
                    });
                }

            }
        });

        // Without a connection the profile is never loaded and the views keep their layout
        // contents; only a toast is shown.
        if (CheckInternet.isInternet(UserProfileActivity.this)) {
            getUserDetails();
        } else {
            new ToastMessage(UserProfileActivity.this, getResources().getString(R.string.msg_no_internet));
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        MenuItem item = menu.findItem(R.id.action_edit);
        SessionData sharedData = new SessionData(this);
        String flag = sharedData.getString(Constant.U_EDITPROFILE);
        // Only a stored flag of "1" shows the edit action; otherwise the profile stays read-only.
        if (!flag.equals("1")) {
            item.setVisible(false);
        }
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_edit: {
                // Editing unlocks only mobile and email, the two values updateUserProfile sends.
                btnUpdate.setVisibility(View.VISIBLE);
                etEmailId.setEnabled(true);
                etMobile.setEnabled(true);
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }



    public void getUserDetails() {
        try {
            BillDetailRequest request = new BillDetailRequest();
            // The stored user id must parse as an integer. A parse failure is logged by the catch
            // below before any dialog opens, leaving the profile blank.
            request.setUserid(Integer.valueOf(new SessionData(this).getString(Constant.U_USER_ID)));
            Call<LoginResponse> call = ApiRetrofit.getInstance().create(ApiService.class).getUserDetails(SetHeader.getHeaderMap(this), request);
            progressBar = new CustomProgressBar(UserProfileActivity.this);
            progressBar.displayDialog();
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful()) {
                        LoginResponse res = response.body();
                        // Success is judged by the error code inside returndata, not a top-level
                        // return code. Any other code, an unsuccessful status or a null body
                        // leaves the views unchanged and shows no message.
                        if (res != null && res.getReturndata().getErrorcode().equals("0")) {
                            List<Users> users = res.getReturndata().getUser();
                            // Only the first user is shown; an empty list leaves the views
                            // unchanged.
                            if (users.size() > 0) {
                                setUserInformation(users.get(0));
                            }
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    new ToastMessage(UserProfileActivity.this, getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUserInformation(Users user) {
        // Picasso shows ic_user in the image view while the remote image loads.
        Picasso.get().load(user.getProfileimage()).placeholder(R.drawable.ic_user).into(imageView);
        tvUserName.setText(user.getFullname());
        tvPlanName.setText(user.getPlanname());
        tvSubPlanName.setText(user.getSubplanname());
        tvUserId.setText("Account No. : " + user.getSubscriber_code());
        // tvDOB displays the account status, coloured by the server's colour code below.
        tvDOB.setText(user.getAccountstatus());
        // Color.parseColor throws for an empty or unrecognised colour string. This runs inside the
        // callback, outside getUserDetails' try/catch, so the status keeps its colour then.
        try {
            tvDOB.setTextColor(Color.parseColor(user.getColorcode()));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // tvPhone receives the username.
        tvPhone.setText(user.getUsername());

        etAddress.setText(user.getAddress());
        etMobile.setText(user.getMobile_number());
        etEmailId.setText(user.getEmail_id());
        // The labels are appended to the server's date strings as they arrive, with no
        // reformatting.
        etRenewal.setText(user.getRenew_date() + " (Renewal)");
        etExpiryDate.setText(user.getExpiry_date() + " (Expiry)");

    }

    private void updateUserProfile() {
        UpdateMobileEmailRequest request = new UpdateMobileEmailRequest();
        // The request carries the session user id together with the strMobileNo and strEmailId
        // captured at click time.
        request.setUserid(Integer.valueOf(new SessionData(this).getString(Constant.U_USER_ID)));
        request.setMobile(strMobileNo);
        request.setEmail(strEmailId);
        Call<LoginResponse> call = ApiRetrofit.getInstance().create(ApiService.class).updateMobileEmail(SetHeader.getHeaderMap(this), request);
        progressBar = new CustomProgressBar(UserProfileActivity.this);
        progressBar.displayDialog();
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                progressBar.closeDialog();
                if (response.isSuccessful()) {
                    LoginResponse res = response.body();
                    // The screen closes only after the user dismisses the server's message. A
                    // non-zero error code leaves the screen open and shows the server's message.
                    if (res != null && res.getReturndata().getErrorcode().equals("0")) {
                        new ShowDialog(UserProfileActivity.this, res.getReturnmessage(), new ShowDialog.CallListener() {
                            @Override
                            public void getFlag() {
                                finish();
                            }
                        });
                    } else if (res != null)
                        new ToastMessage(UserProfileActivity.this, res.getReturnmessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                progressBar.closeDialog();
                // After a failed call the screen stays open with mobile and email still enabled,
                // so the user can press update again.
                new ToastMessage(UserProfileActivity.this, getResources().getString(R.string.server_error));
            }
        });
    }
}
