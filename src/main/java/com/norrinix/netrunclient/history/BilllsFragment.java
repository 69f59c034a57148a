/*
 * Lists the session user's bills. onCreateView inflates the layout, then initUI sets a vertical
 * list and, when online, requests the bill records for the session user id through Retrofit. A
 * successful reply whose return data carries error code "0" hands the records to
 * BillDetailsAdapter tagged "Bill" and adds a divider. An empty list also reveals the no-data
 * label. A transport failure shows a server-error toast if the fragment is still attached.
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

public class BilllsFragment extends Fragment {


    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private BillDetailsAdapter detailsAdapter;
    private List<BillDetailUser> listBillDetails;
    private View view;
    private CustomProgressBar progressBar;
    private TextView tvNoDataFound;

    public BilllsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
      view =   inflater.inflate(R.layout.fragment_bill_details, container, false);
      // The view field must be assigned before this call, because initUI finds its children
      // through it.
      initUI();
      return view;
    }

    private void initUI(){
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.rv_bill_detail);
        recyclerView.setLayoutManager(layoutManager);
        tvNoDataFound = view.findViewById(R.id.tv_no_data);
        if(CheckInternet.isInternet(getActivity())){
            getBillDetails();
        }else{
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
        }
    }

    private void getBillDetails(){
        try {
            BillDetailRequest billDetailRequest = new BillDetailRequest();
            SessionData sessionData = new SessionData(getActivity());
            // A non-numeric stored id throws here, before the dialog exists, and the catch below
            // swallows it, so nothing is shown.
            billDetailRequest.setUserid(Integer.valueOf(sessionData.getString(Constant.U_USER_ID)));
            Call<BillDetailResponse> call = ApiRetrofit.getInstance().create(ApiService.class).billDetails(SetHeader.getHeaderMap(getActivity()), billDetailRequest);
            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            call.enqueue(new Callback<BillDetailResponse>() {
                @Override
                public void onResponse(@NonNull Call<BillDetailResponse> call, @NonNull Response<BillDetailResponse> response) {
                    progressBar.closeDialog();
                    // getActivity() is null once the fragment is detached, so a late reply is
                    // dropped rather than touching a missing context.
                    if(response.isSuccessful() && getActivity() != null){
                        BillDetailResponse response1 = response.body();
                        // Success is read from the error code inside the return data, not from a
                        // top-level return code as on the other screens.
                        if(response1 != null && response1.getReturndata().getErrorcode().equals("0")){
                            listBillDetails = response1.getReturndata().getUser();
                            // The adapter is still set when the list is empty or null, so the
                            // label and an empty list appear together.
                            if(listBillDetails == null || listBillDetails.size() == 0)
                                tvNoDataFound.setVisibility(View.VISIBLE);
                            detailsAdapter = new BillDetailsAdapter(getActivity(), listBillDetails, "Bill");
                            // Adds one more divider each time a successful reply arrives.
                            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                            recyclerView.setAdapter(detailsAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BillDetailResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    // This uses the same detachment guard as onResponse, and the dialog is closed
                    // before the guard either way.
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
