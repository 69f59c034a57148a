/*
 * Shows the plan categories a logged-in user can renew from and, for the chosen category, the list
 * of its plans. After the view is created, initUI wires up the spinner and the list and, if a
 * network is present, calls getPlanDetails, which posts the stored user id and fills the spinner
 * from the response. Choosing a category in the spinner calls getPlanList, which posts the user id
 * plus the category id and replaces the list's adapter with the returned plans, each marked as a
 * renew item. Both requests run asynchronously through Retrofit, with a progress dialog shown
 * until their callback arrives.
 */
package com.norrinix.netrunclient.plan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.adapter.PlanCategoryListAdapter;
import com.norrinix.netrunclient.adapter.RenewPlanCategoryAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PlanCategoryListResponse;
import com.norrinix.netrunclient.model.PlanCategoryListUser;
import com.norrinix.netrunclient.model.PlanCategoryResponse;
import com.norrinix.netrunclient.model.PlanCategoryUser;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.SimpleDividerItemDecoration;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewFragment extends Fragment
{
    private View view;
    private Spinner spnPlanCategory;
    private RecyclerView recyclerView;
    private PlanCategoryListAdapter listAdapter;
    private RecyclerView.LayoutManager layoutManager = null;
    /**
     * Categories from the last category request that returned error code "0"; null until then.
     */
    private List<PlanCategoryUser> planCategories;
    private RenewPlanCategoryAdapter planCategoryAdapter;
    /**
     * A new dialog is stored here at the start of each request, and both callbacks dismiss
     * whichever one this field holds when they run.
     */
    private CustomProgressBar progressBar;
    /**
     * Shown when the selected category has no plans, hidden when it has some.
     */
    private TextView tvNoDataFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_renew, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the field pointing at the same view that onCreateView returned.
        this.view = view;
        initUI(view);
    }

    private void initUI(View view)
    {
        spnPlanCategory = view.findViewById(R.id.spn_plan_category);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.rv_plan_category);
        recyclerView.setLayoutManager(layoutManager);
        tvNoDataFound = view.findViewById(R.id.tv_no_data);


        // Without a network only a toast appears; the spinner stays empty and nothing in this
        // class retries the load.
        if(CheckInternet.isInternet(getActivity()))
        {
            getPlanDetails();
        }
        else
        {
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
        }

    }

    //get plan categories for renew
    private void  getPlanDetails()
    {
        try
        {

            BillDetailRequest request = new BillDetailRequest();
            // The user id is read from the session as a string and parsed; if it is not an
            // integer, Integer.valueOf throws, the catch below logs it, and neither the request
            // nor the progress dialog is started.
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).getString(Constant.U_USER_ID)));

            ApiService api = ApiRetrofit.getInstance().create(ApiService.class);
            Call<PlanCategoryResponse> call = api.getPlanCategory(SetHeader.getHeaderMap(getActivity()), request);

            progressBar = new CustomProgressBar(getActivity());
            // The dialog is shown after the call is built but before it is enqueued, and it is
            // closed first thing in both callbacks.
            progressBar.displayDialog();

            call.enqueue(new Callback<PlanCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlanCategoryResponse> call, @NonNull Response<PlanCategoryResponse> response)
                {
                    progressBar.closeDialog();
                    // getActivity() returns null once the fragment is detached, so a response that
                    // arrives after the user has left is ignored instead of touching a missing
                    // context.
                    if(response.isSuccessful() && getActivity() != null)
                    {
                        PlanCategoryResponse planCategoryResponse = response.body();
                        if(planCategoryResponse != null)
                        {
                            // Only error code "0" fills the spinner; any other code leaves it
                            // without an adapter and tells the user nothing.
                            if(planCategoryResponse.getReturndata().getErrorcode().equals("0"))
                            {
                                planCategories = planCategoryResponse.getReturndata().getUser();
                                planCategoryAdapter = new RenewPlanCategoryAdapter(getActivity(), R.layout.spinner_item, planCategories);
                                spnPlanCategory.setAdapter(planCategoryAdapter);
                                // A Spinner reports a selection once it has items, so the first
                                // category's plans load without any tap, and each later change
                                // fetches its plans again.
                                spnPlanCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // The cast relies on the spinner's adapter holding
                                        // PlanCategoryUser items, as built from planCategories
                                        // above.
                                        PlanCategoryUser user = (PlanCategoryUser) parent.getItemAtPosition(position);
                                        if(CheckInternet.isInternet(getActivity()))
                                        {
                                            getPlanList(user);
                                        }
                                        else
                                        {
                                            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlanCategoryResponse> call, @NonNull Throwable throwable)
                {
                    throwable.printStackTrace();
                    progressBar.closeDialog();

                    // The server error toast is shown only while the fragment is still attached.
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));

                }
            });

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    //get Renew Plan list
    private void getPlanList(PlanCategoryUser user)
    {
        try
        {

            BillDetailRequest request = new BillDetailRequest();
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).getString(Constant.U_USER_ID)));
            // The category id from the spinner selection limits the returned plans to that
            // category.
            request.setCategory(user.getCategoryid());

            ApiService api = ApiRetrofit.getInstance().create(ApiService.class);
            Call<PlanCategoryListResponse> call = api.getPlanByCategory(SetHeader.getHeaderMap(getActivity()), request);

            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();

            call.enqueue(new Callback<PlanCategoryListResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlanCategoryListResponse> call, @NonNull Response<PlanCategoryListResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful() && getActivity() != null) {
                        PlanCategoryListResponse planCategoryResponse = response.body();
                        if (planCategoryResponse != null)
                        {
                            List<PlanCategoryListUser> planListUsers = planCategoryResponse.getReturndata().getUser();
                            // A null list is turned into an empty one, so the no-data label and
                            // the loop below treat it as zero plans.
                            if (planListUsers == null)
                                planListUsers = new ArrayList<>();

                            if(planListUsers == null || planListUsers.size()==0)
                            {
                                tvNoDataFound.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvNoDataFound.setVisibility(View.INVISIBLE);
                            }
                            //Set Filter Category for Renew
                            for(int i=0; i<planListUsers.size(); i++)
                            {
                                planListUsers.get(i).setPlan_category_id(user.getCategoryid());
                                planListUsers.get(i).setRenew(true);
                            }

                            listAdapter = new PlanCategoryListAdapter(getActivity(), planListUsers);
                            // The divider is added only on the first load; without this check each
                            // category change would stack another divider on the RecyclerView.
                            if (recyclerView.getItemDecorationCount() == 0)
                                recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                            // A fresh adapter is set on every selection, so the previous
                            // category's plans are replaced rather than appended.
                            recyclerView.setAdapter(listAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlanCategoryListResponse> call, @NonNull Throwable throwable)
                {
                    // On failure the current list and the no-data label stay as they were; only
                    // the dialog closes and, if still attached, a server error toast appears.
                    progressBar.closeDialog();
                    throwable.printStackTrace();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        }
        catch (Exception ex)
        {
            // Exceptions thrown while building or enqueueing the request, such as a failed user id
            // parse, are only logged.
            ex.printStackTrace();
        }
    }
}
