/*
 * Shows the company's contact details. On creation it binds its text and image views and, when a
 * network connection is available, posts the session user id to the contact-us endpoint through
 * Retrofit. A progress dialog covers the request. A successful reply with return code "0" fills
 * the views from the first returned user, and a transport failure shows a server-error toast.
 * Without a connection only a toast appears, and no retry is made.
 */
package com.norrinix.netrunclient.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.ContactUsResponse;
import com.norrinix.netrunclient.model.ContactUsUser;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {

    ImageView imageView;
    TextView tvCompanyName, tvCompanyAddress, tvCompanyMobile, tvCompanyEmail, tvCompanyConctct, tvCompanyWebstie;
    CustomProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow setContentView, since initUI looks its views up in that layout before
        // starting the request.
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemID = item.getItemId();
        if(itemID==android.R.id.home){
            // The up arrow only closes this screen, and super is still called for every item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI(){
        imageView = findViewById(R.id.iv_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCompanyAddress = findViewById(R.id.tv_company_address);
        tvCompanyMobile = findViewById(R.id.tv_company_mobile);
        tvCompanyEmail = findViewById(R.id.tv_company_email);
        tvCompanyConctct = findViewById(R.id.tv_company_contact);
        tvCompanyWebstie = findViewById(R.id.tv_company_website);

        if(CheckInternet.isInternet(ContactUsActivity.this)){
            getAboutUs();
        }else{
            new ToastMessage(ContactUsActivity.this, getResources().getString(R.string.msg_no_internet));
        }
    }

    private void getAboutUs(){


        try {
            BillDetailRequest billDetailRequest = new BillDetailRequest();
            SessionData sessionData = new SessionData(ContactUsActivity.this);
            // The session stores the id as a string. A non-numeric value throws here, before the
            // dialog is created, so the catch below leaves no dialog open.
            billDetailRequest.setUserid(Integer.valueOf(sessionData.getString(Constant.U_USER_ID)));
            Call<ContactUsResponse> call = ApiRetrofit.getInstance().create(ApiService.class).contactUs(SetHeader.getHeaderMap(ContactUsActivity.this), billDetailRequest);
            progressBar = new CustomProgressBar(ContactUsActivity.this);
            progressBar.displayDialog();
            call.enqueue(new Callback<ContactUsResponse>() {
                @Override
                public void onResponse(@NonNull Call<ContactUsResponse> call, @NonNull Response<ContactUsResponse> response) {
                    // The dialog is closed first, so it never stays up whatever the response
                    // holds.
                    progressBar.closeDialog();
                    if(response.isSuccessful()){
                        ContactUsResponse contactUsResponse = response.body();
                        // Any other return code, a null body or an empty user list leaves the
                        // views blank with no message.
                        if(contactUsResponse != null && contactUsResponse.getReturncode().equals("0")){
                            List<ContactUsUser> contactUsUsers = contactUsResponse.getReturndata().getUser();
                            // Only the first user record is shown, and any further entries are
                            // ignored.
                            if(contactUsUsers!=null && contactUsUsers.size() != 0)
                                setData(contactUsUsers.get(0));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ContactUsResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    new ToastMessage(ContactUsActivity.this, getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(ContactUsUser user){
        tvCompanyName.setText(user.getCompanyname());
        tvCompanyAddress.setText(user.getCompanyaddress());
        tvCompanyMobile.setText(user.getMobilenumber());
        tvCompanyEmail.setText(user.getEmailid());
        tvCompanyConctct.setText(user.getContactnumber());
        tvCompanyWebstie.setText(user.getWebsite());
        // Picasso loads the logo asynchronously, so the text fields fill before the image appears.
        Picasso.get().load(user.getCompanylogo()).into(imageView);
    }

}
