/*
 * Shows the payment gateways a user can pay through and starts an online payment with one. initUI
 * reads the PaymentRequest argument, and getPaymentGetway asks the server for the gateways and
 * hands them, with that request, to GetWayListAdapter. A tap reaches onItemClick, which posts a
 * request, and a reply with returncode "0" opens TransactionStatusActivity with the returned data.
 * progressBar is reassigned by both calls, each closing its dialog in both callbacks.
 */
package com.norrinix.netrunclient.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.adapter.GetWayListAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PaymentModeResponse;
import com.norrinix.netrunclient.model.PaymentRequest;
import com.norrinix.netrunclient.model.PaymentResponse;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.SimpleDividerItemDecoration;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the payment gateways for the PaymentRequest under PAYMENT_DETAIL. GetWayListAdapter calls
 * onItemClick on a fresh instance, so that method uses only the context it is given.
 */
public class PaymentGetwayFragment extends Fragment implements GetWayListAdapter.OnItemClick {

    /**
     * Root view, kept so initUI can look up its children after inflation.
     */
    private View view;
    private RecyclerView rvPaymentGetway;
    /**
     * The payment being made, read from the arguments and passed to the adapter unchanged;
     * onItemClick posts its own argument instead.
     */
    private PaymentRequest request;
    private CustomProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_payment_getway, container, false);
        initUI();
        return view;
    }

    private void initUI() {
        rvPaymentGetway = view.findViewById(R.id.rv_payment_getway);
        rvPaymentGetway.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The arguments must exist and hold PAYMENT_DETAIL; with no arguments this line throws,
        // and a missing key leaves request null for the adapter.
        request = getArguments().getParcelable(Constant.PAYMENT_DETAIL);
        if (CheckInternet.isInternet(getActivity()))
            getPaymentGetway();
        else
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
    }

    private void getPaymentGetway() {
        try {
            BillDetailRequest billDetailRequest = new BillDetailRequest();
            // Same user-id-only request shape as the other screens; a non-numeric stored id throws
            // before the dialog opens and is only logged.
            billDetailRequest.setUserid(Integer.valueOf(new SessionData(getActivity()).getString(Constant.U_USER_ID)));
            Call<PaymentModeResponse> call = ApiRetrofit.getInstance().create(ApiService.class)
                    .getPaymentGetway(SetHeader.getHeaderMap(getActivity()), billDetailRequest);
            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            call.enqueue(new Callback<PaymentModeResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentModeResponse> call, @NonNull Response<PaymentModeResponse> response) {
                    progressBar.closeDialog();
                    // The fragment may be detached by the time the reply arrives; without an
                    // activity there is no context for the divider or the adapter.
                    if (response.isSuccessful() && getActivity() != null) {
                        PaymentModeResponse body = response.body();
                        // Only errorcode "0" fills the list; any other code leaves it empty with
                        // no message.
                        if (body != null && body.getReturndata().getErrorcode().equals("0")) {
                            // The divider is added together with the adapter, so a failed reply
                            // adds no decoration.
                            rvPaymentGetway.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                            rvPaymentGetway.setAdapter(new GetWayListAdapter(getActivity(), body.getReturndata().getUser(), request));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentModeResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    // Guarded because a detached fragment has no activity to read the message
                    // from.
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request to the server and opens TransactionStatusActivity with the answer.
     */
    @Override
    public void onItemClick(final Context context, PaymentRequest paymentRequest) {
        // No connectivity check here; the payment request is sent straight away.
        Call<PaymentResponse> call = ApiRetrofit.getInstance().create(ApiService.class)
                .requestToOnline(SetHeader.getHeaderMap(context), paymentRequest);
        // Stored in the field of the instance the adapter called, then closed through the same
        // reference in both callbacks.
        progressBar = new CustomProgressBar(context);
        progressBar.displayDialog();
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                progressBar.closeDialog();
                if (response.isSuccessful()) {
                    PaymentResponse body = response.body();
                    // Success here is judged by the top-level returncode, whereas the gateway list
                    // checks returndata's errorcode.
                    if (body != null && body.getReturncode().equals("0")) {
                        Intent intent = new Intent(context, TransactionStatusActivity.class);
                        // The returned data goes whole under PAYMENT_DETAIL, the same key this
                        // fragment reads its own argument from.
                        intent.putExtra(Constant.PAYMENT_DETAIL, body.getReturndata());
                        context.startActivity(intent);
                    } else if (body != null) {
                        // A non-zero code shows the server's own message; an unsuccessful HTTP
                        // status shows nothing.
                        new ToastMessage(context, body.getReturnmessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                progressBar.closeDialog();
                t.printStackTrace();
                // Uses the given context, not getActivity(), since this instance may not be
                // attached.
                new ToastMessage(context, context.getResources().getString(R.string.server_error));
            }
        });
    }
}
