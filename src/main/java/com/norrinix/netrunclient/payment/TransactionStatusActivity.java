/*
 * Shows the outcome of an online payment. The activity reads payment details from its launching
 * intent and asks the server for the transaction status, using the signed-in user id and the
 * payment's return code. It then fills the status icon, amount, gateway and bank transaction
 * numbers and remarks from the first record returned. The status call runs only when CheckInternet
 * reports a connection; otherwise a toast appears and the views keep their layout contents. The
 * close button leads back to MainActivity either way.
 */
package com.norrinix.netrunclient.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.netrunclient.MainActivity;
import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PaymentStatusResponse;
import com.norrinix.netrunclient.model.PaymentUserData;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionStatusActivity extends AppCompatActivity{

    /**
     * Parcelable read from the intent under Constant.PAYMENT_DETAIL; only its return code is used,
     * sent as the merchant code of the status request.
     */
    private PaymentUserData paymentUserData;
    Intent readIntent;
    CustomProgressBar progressBar;

    ImageView ivStatus;
    TextView tvFinalAmount,tvGatewayTxnNo,tvBankTxnNo,tvRemarks;
    Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_status);

        initUI();
    }

    /**
     * Views are bound before getPaymentStatus runs because its asynchronous callback writes into
     * them through setPaymentInfo.
     */
    private void initUI(){
        tvFinalAmount=findViewById(R.id.tv_txn_amount);
        ivStatus=findViewById(R.id.iv_status);
        tvGatewayTxnNo=findViewById(R.id.tv_pg_txn_no);
        tvBankTxnNo=findViewById(R.id.tv_bank_txn_no);
        tvRemarks=findViewById(R.id.tv_remarks);
        btnClose=findViewById(R.id.btn_close);
        readIntent=getIntent();
        if (readIntent != null) {
            paymentUserData=readIntent.getParcelableExtra(Constant.PAYMENT_DETAIL);
        }

        if (CheckInternet.isInternet(this)) {
            getPaymentStatus();
        } else {
            // Without a connection no request is made, so the status views never get filled, but
            // the close button still works.
            new ToastMessage(TransactionStatusActivity.this, getResources().getString(R.string.msg_no_internet));
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TransactionStatusActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are removed, so this screen and the payment screens before it are not left
                // behind; finish() removes this one in any case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Builds the request from the session user id, stored as a string and parsed to Integer, plus
     * the payment's return code, and sends it asynchronously with the shared header map. An
     * exception while building or enqueueing is only printed; because the progress dialog is
     * created after the call object, no dialog is left open in that case.
     */
    private void  getPaymentStatus(){
        try{
            BillDetailRequest billDetailRequest=new BillDetailRequest();
            SessionData sessionData=new SessionData(TransactionStatusActivity.this);
            billDetailRequest.setUserid(Integer.valueOf(sessionData.getString(Constant.U_USER_ID)));
            billDetailRequest.setMerchantcode(paymentUserData.getReturnrescode());

            ApiService api = ApiRetrofit.getInstance().create(ApiService.class);
            Call<PaymentStatusResponse> call = api.getOnlineResponse(SetHeader.getHeaderMap(TransactionStatusActivity.this),billDetailRequest);

            progressBar = new CustomProgressBar(TransactionStatusActivity.this);
            progressBar.displayDialog();
            call.enqueue(new Callback<PaymentStatusResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentStatusResponse> call, @NonNull Response<PaymentStatusResponse> response) {
                    // The dialog is closed first in both onResponse and onFailure, so it goes away
                    // however the call ends.
                    progressBar.closeDialog();
                    // Non-2xx responses and empty bodies end with nothing shown beyond closing the
                    // dialog.
                    if (response.isSuccessful()) {
                        PaymentStatusResponse userInfo = response.body();
                        if(userInfo!=null) {
                            // Success needs both a return code of "0" and an error flag equal to
                            // "false" ignoring case; anything else shows the server's return
                            // message as a toast.
                            if (userInfo.getReturncode().equals("0") &&
                                    userInfo.getReturndata().getError().toLowerCase().equals("false")) {
                                // Only the first user record is used: a transaction status of "1"
                                // selects the success icon, any other value the failure icon, and
                                // both paths fill the same detail fields.
                                if (userInfo.getReturndata().getUser().get(0).getTransactionstatus().equals("1")) {
                                    PaymentStatusResponse.User mMemberData=userInfo.getReturndata().getUser().get(0);
                                    setPaymentInfo(mMemberData,true);
                                }
                                else{
                                    PaymentStatusResponse.User mMemberData=userInfo.getReturndata().getUser().get(0);
                                    setPaymentInfo(mMemberData,false);
                                }
                            }
                            else{
                                new ToastMessage(TransactionStatusActivity.this, userInfo.getReturnmessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentStatusResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    new ToastMessage(TransactionStatusActivity.this, getResources().getString(R.string.server_error));
                }
            });
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void setPaymentInfo(PaymentStatusResponse.User mMemberData,boolean paymentSuccess){
         // A null record leaves every view unchanged.
         if(mMemberData!=null){
             if(paymentSuccess){
                 ivStatus.setImageResource(R.drawable.ic_success);
             }
             else{
                 ivStatus.setImageResource(R.drawable.ic_failed);
             }
           // The amount follows the currency string and a space, so a final amount of 499 shows as
           // that string, a space, then 499.
           tvFinalAmount.setText(getResources().getString(R.string.inr)+" "+mMemberData.getFinal_amount());
           tvGatewayTxnNo.setText(mMemberData.getPg_transaction_number());
           tvBankTxnNo.setText(mMemberData.getBank_transaction_number());
           tvRemarks.setText(mMemberData.getRemarks());
         }
    }

}
