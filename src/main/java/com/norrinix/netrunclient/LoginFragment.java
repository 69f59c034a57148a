/*
 * Runs the login screen. It reads a user id and password, checks them locally, checks
 * connectivity, and then sends them with the device IMEI through the Retrofit ApiService. A reply
 * whose errorcode is "0" is stored through SaveLoginDetails, and then MainActivity replaces the
 * host activity. The enquiry button lays EnquiryFragment over this form in the same container. A
 * progress dialog covers the screen from just before the request is queued until either callback
 * runs.
 */
package com.norrinix.netrunclient;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norrinix.netrunclient.model.LoginRequest;
import com.norrinix.netrunclient.model.LoginResponse;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.DeviceInfo;
import com.norrinix.netrunclient.utility.SaveLoginDetails;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment implements View.OnClickListener {
    private View view;
    private EditText etUserId, etPassword;
    private Button btnEnquiry, btnLogin;
    private String strUserId, strPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        initUI();
        return view;
    }

    private void initUI() {
        etUserId = view.findViewById(R.id.et_user_id);
        etPassword = view.findViewById(R.id.et_user_password);
        // Forces the default typeface on the password field, overriding whatever the layout or its
        // input type would choose.
        etPassword.setTypeface(Typeface.DEFAULT);
        btnEnquiry = view.findViewById(R.id.btn_enquiry);
        btnEnquiry.setOnClickListener(this);
        btnLogin = view.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enquiry:
                // The enquiry fragment is added on top of this one instead of replacing it, and
                // the transaction goes on the back stack. Back therefore pops the enquiry and
                // shows the login form again, with its typed text kept.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_login, new EnquiryFragment()).addToBackStack(null).commit();
                break;
            case R.id.btn_login:

                validateField();
                break;
            default:
                break;
        }
    }

    /**
     * The user id is checked first, and only one toast is shown per tap. A user id of only spaces
     * trims to empty, so the user_id toast appears and the password is not looked at.
     */
    private void validateField() {

        strUserId = etUserId.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        if (strUserId.isEmpty()) {
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.user_id));
        } else if (strPassword.isEmpty()) {
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.user_password));
        } else {

            // Without connectivity no request is built and no progress dialog appears. Only the
            // no-internet toast is shown.
            if (CheckInternet.isInternet(getActivity()))
                doLogin(strUserId, strPassword);
            else
                new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
        }
    }

    /**
     * Queuing the call returns at once, and the result arrives later in one of the two callbacks.
     * The try block covers only building and queuing the request, not the callbacks.
     */
    private void doLogin(String username, String password) {
        try {
            final LoginRequest request = new LoginRequest();
            request.setUsername(username);
            request.setPassword(password);
            request.setImeinumber(new DeviceInfo(getActivity()).getIMEI());
            Call<LoginResponse> call = ApiRetrofit.getInstance().create(ApiService.class).login(request);
            final CustomProgressBar progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    progressBar.closeDialog();
                    // The response can arrive after the fragment has left its activity, so nothing
                    // is shown then. An unsuccessful HTTP status only closes the dialog.
                    if (response.isSuccessful() && getActivity() != null) {
                        LoginResponse response1 = response.body();
                        // Only the errorcode string "0" counts as accepted. Any other code shows
                        // the unauthorized toast and leaves the user on this screen.
                        if (response1.getReturndata().getErrorcode().equals("0")) {
                            // The login details are saved before MainActivity starts, and then the
                            // host is finished so Back cannot lead to the login screen.
                            new SaveLoginDetails(getActivity(),response1);
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            new ToastMessage(getActivity(), "You are unauthorized user.");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                    // The failure is logged even when the fragment is no longer attached.
                    Log.e("Login", t.toString());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
