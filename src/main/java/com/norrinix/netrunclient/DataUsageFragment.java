/*
 * Lists a user's data usage between two dates picked on screen. Once the view exists, initUI binds
 * the widgets and, when online, runs one fetch using whatever the date fields hold. Tapping either
 * date field hands that field to FetchDate, and Search calls getDataUsage again, which reads both
 * fields at that moment. Each fetch posts the session user id and the two dates, then either fills
 * the list through DataUsageAdapter or shows the no-data label in its place.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norrinix.netrunclient.adapter.DataUsageAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.DataUsageResponse;
import com.norrinix.netrunclient.model.DataUsageUser;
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

public class DataUsageFragment extends Fragment implements View.OnClickListener {

    RecyclerView rvDataUsage;
    TextView tvNoDataFound;
    CustomProgressBar progressBar;
    /**
     * A new adapter is built on each fetch that returns rows; an empty result clears the list
     * instead.
     */
    DataUsageAdapter usageAdapter;
    TextView tvFromDate;
    TextView tvToDate;
    Button btnSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_data_usage, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    /**
     * Must run after inflation, because every lookup reads the view passed from onViewCreated. The
     * listeners are set before the first fetch starts.
     */
    private void initUI(View view){
        rvDataUsage=view.findViewById(R.id.rv_data_usage);
        rvDataUsage.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvNoDataFound=view.findViewById(R.id.tv_no_data);
        tvFromDate=view.findViewById(R.id.tv_from_date);
        tvFromDate.setOnClickListener(this);
        tvToDate=view.findViewById(R.id.tv_to_date);
        tvToDate.setOnClickListener(this);
        btnSearch=view.findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);

        // The first fetch happens without Search being tapped, so its dates are whatever text the
        // layout gives the two fields at the start.
        if(CheckInternet.isInternet(getActivity()))
                getDataUsage();
        else
            new ToastMessage(getActivity(),getResources().getString(R.string.msg_no_internet));
    }

    private void getDataUsage(){
        try{
            BillDetailRequest request=new BillDetailRequest();
            // The stored user id is parsed as an integer. A missing or non-numeric value throws
            // here, and the catch below ends the fetch before any dialog is shown or any request
            // is sent.
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).getString(Constant.U_USER_ID)));
            request.setRequestfromtime(tvFromDate.getText().toString());
            request.setRequesttotime(tvToDate.getText().toString());
            Call<DataUsageResponse> call=ApiRetrofit.getInstance().create(ApiService.class).usageDataHistory(SetHeader.getHeaderMap(getActivity()),request);
            // A new dialog is made for each fetch and stored in the shared field that both
            // callbacks close. It is shown only after the call is built, so an exception while
            // building leaves no dialog open.
            progressBar=new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            call.enqueue(new Callback<DataUsageResponse>() {
                @Override
                public void onResponse(@NonNull Call<DataUsageResponse> call, @NonNull Response<DataUsageResponse> response) {
                    progressBar.closeDialog();
                    // getActivity() is null once the fragment has detached, and in that case the
                    // views are left alone. A non-successful HTTP status is also dropped without
                    // any message.
                    if (response.isSuccessful() && getActivity() != null){
                        DataUsageResponse response1=response.body();
                        if (response1!=null){
                            // Only return code "0" updates the screen; any other code leaves the
                            // list and the label as they were.
                            if (response1.getReturncode().equals("0")){
                                List<DataUsageUser> usageUsers=response1.getReturndata().getUser();

                                if (usageUsers==null || usageUsers.size()==0) {
                                    tvNoDataFound.setVisibility(View.VISIBLE);
                                    // Clearing the adapter removes rows from a previous search, so
                                    // the no-data label is not shown above stale results.
                                    rvDataUsage.setAdapter(null);
                                }
                                else{
                                    tvNoDataFound.setVisibility(View.GONE);
                                    usageAdapter=new DataUsageAdapter(getActivity(),usageUsers,"");
                                    // The divider is added only on the first filled result.
                                    // Without the count check, each search would add another
                                    // decoration to the same list.
                                    if (rvDataUsage.getItemDecorationCount() == 0)
                                        rvDataUsage.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                                    rvDataUsage.setAdapter(usageAdapter);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DataUsageResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    // The toast needs an attached activity, both for its context and for
                    // getResources().
                    if (getActivity() != null)
                        new ToastMessage(getActivity(),getResources().getString(R.string.server_error));
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from the three views registered in initUI arrive here; any other id falls through
        // and does nothing.
        switch (view.getId()){
            case R.id.tv_from_date:
                new FetchDate(getActivity(),tvFromDate,"textview");
                break;
            case R.id.tv_to_date:
                new FetchDate(getActivity(),tvToDate,"textview");
                break;
            case R.id.btn_search:
                getDataUsage();
                break;
        }
    }
}
