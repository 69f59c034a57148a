/*
 * Lists the session user's complaints. Once the view exists, onViewCreated calls initUI, which
 * sets a vertical list and, when online, posts the session user id to the all-complaints endpoint
 * through Retrofit. Return code "0" with records fills a ComplaintHistoryAdapter and hides the
 * no-data label, while "0" with no records shows the label. Any other code shows the server's
 * return message as a toast. Transport failures show a server-error toast if the fragment is still
 * attached.
 */
package com.norrinix.netrunclient.history;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.adapter.ComplaintHistoryAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.ComplaintHistoryResponse;
import com.norrinix.netrunclient.model.ComplaintHistoryUser;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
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

public class ComplaintHistoryFragment extends Fragment {


    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ComplaintHistoryAdapter historyAdapter;
    private CustomProgressBar progressBar;
    private TextView tvNoDataFound;

    public ComplaintHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * This only inflates the layout. View lookups wait for onViewCreated, where the view is passed
     * in directly instead of being kept in a field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_complaint_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view){
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.rv_complaint_history);
        recyclerView.setLayoutManager(layoutManager);
        tvNoDataFound = view.findViewById(R.id.tv_no_data);
        if(CheckInternet.isInternet(getActivity())){
            getComplaintHistory();
        }else {
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
        }
    }

    private void getComplaintHistory(){
        BillDetailRequest billDetailRequest = new BillDetailRequest();
        SessionData sessionData = new SessionData(getActivity());
        billDetailRequest.setUserid(Integer.valueOf(sessionData.getString(Constant.U_USER_ID)));

        // The dialog is shown before the call is built, so it stays up for the whole request and
        // is closed in either callback.
        progressBar = new CustomProgressBar(getActivity());
        progressBar.displayDialog();

       Call<ComplaintHistoryResponse> callComplaintHistory = ApiRetrofit
               .getInstance().create(ApiService.class)
               .allComplaint(SetHeader
               .getHeaderMap(getActivity()), billDetailRequest);

       callComplaintHistory.enqueue(new Callback<ComplaintHistoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<ComplaintHistoryResponse> call, @NonNull Response<ComplaintHistoryResponse> response) {
                progressBar.closeDialog();
                // A null getActivity() means the fragment was detached before the reply arrived,
                // so the result is dropped.
                if(response.isSuccessful() && getActivity() != null){
                    ComplaintHistoryResponse historyResponse = response.body();
                    // A null body from a successful HTTP response is ignored without any message.
                    if(historyResponse != null){
                        if(historyResponse.getReturncode().equals("0")){
                            List<ComplaintHistoryUser> listComplaint = historyResponse.getReturndata().getUser();
                            // The label's visibility is set in both branches, so its state never
                            // depends on its initial visibility in the layout.
                            if(listComplaint != null && listComplaint.size() > 0){
                                tvNoDataFound.setVisibility(View.GONE);
                                // The third argument is an empty string, where the bills list
                                // passes "Bill".
                                historyAdapter = new ComplaintHistoryAdapter(getActivity(), listComplaint, "");
                                recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                                recyclerView.setAdapter(historyAdapter);
                              }else {
                              tvNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // Non-zero codes show the server's own message rather than a fixed
                            // string.
                            new ToastMessage(getContext(), historyResponse.getReturnmessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ComplaintHistoryResponse> call, @NonNull Throwable t) {
                // The dialog is closed unconditionally, so a failed call never leaves it up; only
                // the toast needs the activity.
                progressBar.closeDialog();
                if (getActivity() != null)
                    new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
            }
        });

    }
}
