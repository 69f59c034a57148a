/*
 * Collects a contact enquiry (names, mobile, email, address) and sends it to the server. The
 * submit button runs validation(), which copies every field into the str* fields and checks them
 * in a fixed order. Only if that passes and the device is online does doEnquiry() build the
 * request from those same copied strings, so validation() must run before it. A successful reply
 * shows the request number in a dialog whose confirmation pops this fragment off the back stack;
 * other replies show the server's message or a server-error toast.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norrinix.netrunclient.model.DashboardAdvResponse;
import com.norrinix.netrunclient.model.EnquiryRequest;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.ShowDialog;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.utility.ValidationProcess;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryFragment extends Fragment {

    EditText etFirstName;
    EditText etLastName;
    EditText etMobile;
    EditText etEmailAddress;
    EditText etAddress;
    Button btnSubmit;

    String strFirstName;
    String strLastName;
    String strMobile;
    String strEmailAddress;
    String strAddress;
    /**
     * Holds the result of the last validation() run. Every branch sets it, so a true left over
     * from an earlier run never carries into a failed check.
     */
    boolean flag=false;
    CustomProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_enquiry, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view){
        etFirstName=view.findViewById(R.id.et_first_name);
        etLastName=view.findViewById(R.id.et_last_name);
        etMobile=view.findViewById(R.id.et_contact);
        etEmailAddress=view.findViewById(R.id.et_email);
        etAddress=view.findViewById(R.id.et_address);
        btnSubmit=view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the connectivity check, so field errors are reported even
                // when offline.
                if (validation()){
                    if (CheckInternet.isInternet(getActivity())==true){
                        doEnquiry();
                    }
                    else
                        new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_no_internet));
                }
            }
        });
    }

    /**
     * Checks first name, last name, mobile, email and address for emptiness, then the mobile
     * length, then the email format. The first failing check shows its own toast, and no later
     * check runs. Example: with every field filled and mobile set to "98765", all emptiness checks
     * pass, the length test fails (5, not 10), msg_wrong_contact is shown, and the email format is
     * never tested.
     */
    private boolean validation(){
        strFirstName=etFirstName.getText().toString();
        strLastName=etLastName.getText().toString();
        strMobile=etMobile.getText().toString();
        strEmailAddress=etEmailAddress.getText().toString();
        strAddress=etAddress.getText().toString();
        if ((!strFirstName.isEmpty()) && (strFirstName!=null)){
            if ((!strLastName.isEmpty()) && (strLastName!= null)){
                if ((!strMobile.isEmpty()) && (strMobile != null)){
                    if ((!strEmailAddress.isEmpty()) && (strEmailAddress != null)){
                        if ((strAddress != null) && (!strAddress.isEmpty())){
                            // Only the number of characters is tested here, which must be exactly
                            // 10.
                            if (strMobile.length()==10){
                                if (new ValidationProcess().validateEmail(strEmailAddress)){
                                    flag = true;
                                }
                                else{
                                    flag=false;
                                    new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_wrong_email));
                                }
                            }else{
                                flag=false;
                                new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_wrong_contact));
                            }
                        }else{
                            flag=false;
                            new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_address));
                        }
                    }else{
                        flag=false;
                        new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_email));
                    }
                }else{
                    flag=false;
                    new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_contact));
                }
            }else{
                flag=false;
                new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_last_name));
            }
        }else{
            flag=false;
            new ToastMessage(getActivity(),getActivity().getResources().getString(R.string.msg_first_name));
        }
        return flag;
    }

    private void doEnquiry(){
        try{
            EnquiryRequest enquiryRequest=new EnquiryRequest();
            enquiryRequest.setFirstname(strFirstName);
            enquiryRequest.setLastname(strLastName);
            enquiryRequest.setMobilenumber(strMobile);
            enquiryRequest.setEmailid(strEmailAddress);
            enquiryRequest.setAddress(strAddress);
            // Category is always sent as the fixed string "0".
            enquiryRequest.setCategory("0");
            progressBar=new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            // The enquiry is sent with the request body alone; no header map is passed.
            Call<DashboardAdvResponse> call=ApiRetrofit.getInstance().create(ApiService.class).createEnquiry(enquiryRequest);
            call.enqueue(new Callback<DashboardAdvResponse>() {
                @Override
                public void onResponse(@NonNull Call<DashboardAdvResponse> call, @NonNull Response<DashboardAdvResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful() && getActivity() != null){
                        DashboardAdvResponse response1=response.body();
                        if (response1!=null){
                            if (response1.getReturncode().equals("0")){
                                // The request number is read from the first user entry in the
                                // reply's return data.
                                String strMessage="Your enquiry request no. "+response1.getReturndata().getUser().get(0).getRequestnumber();
                                new ShowDialog(getContext(), strMessage, new ShowDialog.CallListener() {
                                    @Override
                                    public void getFlag() {
                                        // Popping the back stack on confirmation returns to the
                                        // screen that opened the form.
                                        getActivity().getSupportFragmentManager().popBackStack();
                                    }
                                });
                            }
                            else {
                                // Return codes other than "0" show the server's own message and
                                // leave the entries in place for another try.
                                new ToastMessage(getActivity(),response1.getReturnmessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DashboardAdvResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    // The toast is shown only while attached, because it needs the activity's
                    // resources.
                    if (getActivity() != null)
                        new ToastMessage(getContext(),getActivity().getResources().getString(R.string.server_error));
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
