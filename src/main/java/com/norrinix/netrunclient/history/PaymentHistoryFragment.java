/*
 * Shows the signed-in user's payment records as a vertical list fetched from the server when the
 * view is created. onCreateView inflates the layout and calls initUI, which wires the list and the
 * two date labels and then starts getPaymentHistory only if CheckInternet reports a connection;
 * otherwise it shows a no-internet toast. getPaymentHistory builds a request from the session's
 * user id, shows a progress dialog and enqueues an asynchronous call. The call's callbacks close
 * the dialog and then either fill the list through BillDetailsAdapter or show a server-error
 * toast. Tapping either date label opens FetchDate for that label.
 */
package com.norrinix.netrunclient.history;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.adapter.BillDetailsAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.BillDetailResponse;
import com.norrinix.netrunclient.model.BillDetailUser;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.FetchDate;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.SimpleDividerItemDecoration;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payment History fragment for Payment history
 */
public class PaymentHistoryFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, kept as a field because initUI looks up its child views here
     * rather than taking a parameter.
     */
    private View view;
    private RecyclerView rvPaymentHistory;
    private RecyclerView.LayoutManager layoutManager;
    private TextView tvFromDate, tvToDate, tvNoDataFound;
    /**
     * Last user list returned by the server; it may be null when the response carries no list.
     */
    private List<BillDetailUser> listBillDetails;
    private BillDetailsAdapter detailsAdapter;
    /**
     * Held as a field so that both callbacks can close the same dialog that was shown just before
     * the call was enqueued.
     */
    private CustomProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_payment_history, container, false);
        // Must run after view is assigned, because initUI reads the field.
        initUI();
        return view;
    }

    /**
     * For initialization of UI and variable
     */
    private void initUI() {
        // LinearLayoutManager lays rows out vertically by default.
        layoutManager = new LinearLayoutManager(getActivity());
        rvPaymentHistory = view.findViewById(R.id.rv_payment_history);
        rvPaymentHistory.setLayoutManager(layoutManager);

        tvFromDate = view.findViewById(R.id.tv_from_date);
        tvFromDate.setOnClickListener(this);

        tvToDate = view.findViewById(R.id.tv_to_date);
        tvToDate.setOnClickListener(this);

        tvNoDataFound = view.findViewById(R.id.tv_no_data);

        // Get the Payment history from webservice
        if (CheckInternet.isInternet(getActivity()))
            getPaymentHistory();
        else
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
    }

    // Handle the Click Event
    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_from_date:
                // Hands FetchDate the from-date label, so the picker is tied to that label.
                new FetchDate(getActivity(), tvFromDate, "textview");
                break;
            case R.id.tv_to_date:
                new FetchDate(getActivity(), tvToDate, "textview");
                break;
        }
    }

    /**
     * Get payment history from server
     */
    private void getPaymentHistory() {
        try {
            final BillDetailRequest request = new BillDetailRequest();
            // Integer.valueOf throws NumberFormatException if the stored id is missing or not
            // numeric. The outer catch then only prints the trace, so no dialog is shown and no
            // request is sent.
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).getString(Constant.U_USER_ID)));
            // Builds the call with the session headers from SetHeader; nothing goes over the
            // network until enqueue.
            Call<BillDetailResponse> call = ApiRetrofit.getInstance().create(ApiService.class)
                    .getPaymentDetails(SetHeader.getHeaderMap(getActivity()), request);

            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            // enqueue returns at once, and Retrofit on Android delivers onResponse or onFailure on
            // the main thread, so the callbacks can touch views.
            call.enqueue(new Callback<BillDetailResponse>() {
                @Override
                public void onResponse(@NonNull Call<BillDetailResponse> call, @NonNull Response<BillDetailResponse> response) {
                    // The dialog is closed first, so it is dismissed on every response path,
                    // including HTTP errors and a detached fragment.
                    progressBar.closeDialog();
                    // getActivity() is null if the fragment was detached while the request was in
                    // flight; in that case the result is dropped.
                    if (response.isSuccessful() && getActivity() != null) {
                        BillDetailResponse commonResponse = response.body();
                        // Only an error code of "0" counts as success. Any other code leaves the
                        // list untouched and shows no message.
                        if (commonResponse != null && commonResponse.getReturndata().getErrorcode().equals("0")) {
                            listBillDetails = commonResponse.getReturndata().getUser();

                            // A null or empty list only reveals the no-data label; the adapter is
                            // still created and set.
                            if (listBillDetails == null || listBillDetails.size() == 0)
                                tvNoDataFound.setVisibility(View.VISIBLE);

                            // Set data using recyclerview adapter
                            detailsAdapter = new BillDetailsAdapter(getActivity(), listBillDetails, "Payment");
                            // Each successful response adds one divider decoration. The fetch is
                            // started only from initUI, so a view gets one decoration.
                            rvPaymentHistory.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                            rvPaymentHistory.setAdapter(detailsAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BillDetailResponse> call, @NonNull Throwable t) {
                    // On network or parsing failure the dialog is closed before the activity
                    // check, so it never stays open.
                    progressBar.closeDialog();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            // Catches only errors raised while building and enqueuing the call; failures inside
            // the callbacks happen later and are not caught here.
            e.printStackTrace();
        }
    }
}
