/*
 * Builds the user's home screen. It shows a grid of options chosen by session flags, text fields
 * with account details, two circular usage bars and an advertisement area. The grid is built once
 * per view creation: each flag equal to "1" adds a label and icon, and Offers is always added. A
 * tapped cell's label is mapped back to the activity it opens. On each resume with a connection,
 * it requests user details and usage figures in parallel, filling the text views and bars. It also
 * puts a fresh advertisement fragment in its container. Both requests share the single progress
 * dialog created in initUI.
 */
package com.norrinix.netrunclient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norrinix.netrunclient.adapter.GridViewAdapter;
import com.norrinix.netrunclient.history.BillDetailActivity;
import com.norrinix.netrunclient.history.PaymentDetailActivity;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.GraphResponse;
import com.norrinix.netrunclient.model.GraphUser;
import com.norrinix.netrunclient.model.GridViewModel;
import com.norrinix.netrunclient.model.LoginResponse;
import com.norrinix.netrunclient.model.Users;
import com.norrinix.netrunclient.offers.OfferActivity;
import com.norrinix.netrunclient.payment.PayOutStandingActivity;
import com.norrinix.netrunclient.plan.RenewPlanActivity;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.CircularProgressBar;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Each bar shows the percentage used, with a "used/assigned" title; dpDataUsage covers data
     * and dpValidity covers days.
     */
    CircularProgressBar dpDataUsage, dpValidity;
    private GridView gridView;
    private GridViewAdapter viewAdapter;
    /**
     * The three lists run in parallel: index i of optionNames and of images describe the same
     * cell. modelList pairs them, and the click listener reads it by grid position.
     */
    private List<GridViewModel> modelList = new ArrayList<>();
    private List<String> optionNames = new ArrayList<>();
    private List<Integer> images = new ArrayList<>();
    private TextView tvRenew, tvBillDetails, tvPaymentHistory, tvPayBill, tvOffers, tvSupport,
            tvCompanyName, tvUserName, tvPlanName, tvSubPlanName, tvExpiryDate, tvOutstanding, tvUserStatus;

    /**
     * Created once per view in initUI and shown by both requests on resume; each callback closes
     * this same instance.
     */
    CustomProgressBar progressBar;
    Fragment fragment;
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initUI();
        return view;
    }

    private void initUI() {
        progressBar = new CustomProgressBar(getActivity());
        dpDataUsage = view.findViewById(R.id.dp_usage_data);
        dpValidity = view.findViewById(R.id.dp_validity);
        tvCompanyName = view.findViewById(R.id.tv_company_name);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvPlanName = view.findViewById(R.id.tv_current_plan);
        tvSubPlanName = view.findViewById(R.id.tv_sub_plan_name);
        tvExpiryDate = view.findViewById(R.id.tv_due_date);
        tvOutstanding = view.findViewById(R.id.tv_due_amount);
        tvUserStatus = view.findViewById(R.id.tv_status);

        tvPayBill = view.findViewById(R.id.tv_pay_bill);
        tvPayBill.setOnClickListener(this);
        tvRenew = view.findViewById(R.id.tv_renew);
        tvRenew.setOnClickListener(this);
        tvBillDetails = view.findViewById(R.id.tv_bill_details);
        tvBillDetails.setOnClickListener(this);
        tvOffers = view.findViewById(R.id.tv_offers);
        tvOffers.setOnClickListener(this);
        tvSupport = view.findViewById(R.id.tv_support);
        tvSupport.setOnClickListener(this);
        tvPaymentHistory = view.findViewById(R.id.tv_payment_history);
        tvPaymentHistory.setOnClickListener(this);

        // onCreateView can run again for the same fragment instance, while these list fields keep
        // their old entries. Clearing them stops the grid from repeating its options.
        modelList.clear();
        optionNames.clear();
        images.clear();
        // A flag enables its option only when it equals "1" exactly. For example, with only
        // U_RENEW set to "1", the grid shows Renew followed by Offers.
        if (new SessionData(getActivity()).getString(Constant.U_PAYOUTSTANDING).equals("1")) {
            optionNames.add("Pay Outstanding");
            images.add(R.drawable.ic_payment);
        }
        if (new SessionData(getActivity()).getString(Constant.U_RENEW).equals("1")) {
            optionNames.add("Renew");
            images.add(R.drawable.ic_renewal);
        }
        if (new SessionData(getActivity()).getString(Constant.U_BILLHISTROY).equals("1")) {
            optionNames.add("Bill Details");
            images.add(R.drawable.ic_receipt);
        }
        if (new SessionData(getActivity()).getString(Constant.U_PAYMENTHISTROY).equals("1")) {
            optionNames.add("Payment History");
            images.add(R.drawable.ic_invoice);
        }

        // Offers has no session flag and always appears.
        optionNames.add("Offers");
        images.add(R.drawable.ic_ooffer);

        if (new SessionData(getActivity()).getString(Constant.U_COMPLAINT).equals("1")) {
            optionNames.add("Customer Support");
            images.add(R.drawable.ic_support);
        }

        // Every branch above adds to both lists together, so they are the same length and index i
        // pairs a label with its icon.
        for (int i = 0; i < optionNames.size(); i++) {
            GridViewModel model = new GridViewModel();
            model.setOptionName(optionNames.get(i));
            model.setImage(images.get(i));
            modelList.add(model);
        }
        gridView = view.findViewById(R.id.gv_options);
        viewAdapter = new GridViewAdapter(getActivity(), modelList);
        gridView.setAdapter(viewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes modelList, the list the adapter was given, so this yields
                // the tapped cell's label.
                GridViewModel model = modelList.get(i);
                String name = model.getOptionName();
                callPage(name);
            }
        });
    }

    /**
     * Matching uses the exact labels added in initUI. A label changed in only one place matches no
     * branch, and the tap then does nothing.
     */
    public void callPage(String name) {
        if (name.equals("Pay Outstanding")) {
            startActivity(new Intent(getActivity(), PayOutStandingActivity.class));
        } else if (name.equals("Renew")) {
            startActivity(new Intent(getActivity(), RenewPlanActivity.class));
        } else if (name.equals("Bill Details")) {
            startActivity(new Intent(getActivity(), BillDetailActivity.class));
        } else if (name.equals("Payment History")) {
            startActivity(new Intent(getActivity(), PaymentDetailActivity.class));
        } else if (name.equals("Offers")) {
            startActivity(new Intent(getActivity(), OfferActivity.class));
        } else if (name.equals("Customer Support")) {
            startActivity(new Intent(getActivity(), CreateComplaintActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Success is judged by the errorcode inside returndata, and only the first user of a non-empty
     * list is shown. A parse failure of the stored user id is caught below, before the dialog
     * appears.
     */
    public void getUserDetails() {
        try {
            BillDetailRequest req = new BillDetailRequest();
            SessionData data = new SessionData(getActivity());
            req.setUserid(Integer.valueOf(data.getString(Constant.U_USER_ID)));
            ApiService service = ApiRetrofit.getInstance().create(ApiService.class);
            Call<LoginResponse> call = service.getUserDetails(SetHeader.getHeaderMap(getActivity()), req);
            progressBar.displayDialog();
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    progressBar.closeDialog();
                    // The response can arrive after the fragment has left its activity.
                    // setUserInformation needs getActivity() for resources, so the update is
                    // skipped then.
                    if (response.isSuccessful() && getActivity() != null) {
                        LoginResponse loginResponse = response.body();
                        if (loginResponse != null) {
                            if (loginResponse.getReturndata().getErrorcode().equals("0")) {
                                List<Users> userList = loginResponse.getReturndata().getUser();
                                if (userList.size() > 0) {
                                    Users users = userList.get(0);
                                    setUserInformation(users);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches usage totals for the session user. The figures come back as text, are parsed to int,
     * and are turned into a whole-number percentage for each bar.
     */
    private void getGraph() {
        try {
            BillDetailRequest req = new BillDetailRequest();
            SessionData data = new SessionData(getActivity());
            req.setUserid(Integer.valueOf(data.getString(Constant.U_USER_ID)));
            ApiService service = ApiRetrofit.getInstance().create(ApiService.class);
            Call<GraphResponse> call = service.getGraphs(SetHeader.getHeaderMap(getActivity()), req);
            progressBar.displayDialog();
            call.enqueue(new Callback<GraphResponse>() {
                @Override
                public void onResponse(@NonNull Call<GraphResponse> call, @NonNull Response<GraphResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful()) {
                        GraphResponse graphResponse = response.body();
                        if (graphResponse != null) {
                            List<GraphUser> userList = graphResponse.getReturndata().getUser();
                            // With no entries the method returns and the bars keep whatever they
                            // showed before.
                            if (userList == null || userList.isEmpty())
                                return;
                            int totalAssignedData = Integer.valueOf(userList.get(0).getTotalassigneddata());
                            int totalUsedData = Integer.valueOf(userList.get(0).getTotaluseddata());
                            int totalRemainData = Integer.valueOf(userList.get(0).getTotalremaindata());
                            // Integer division truncates the percentage. For example, 750 used of
                            // 1000 assigned gives 75000 / 1000 = 75, titled "750/1000". A zero or
                            // negative value on either side gives 0 and avoids dividing by zero.
                            int percentDataUsed = ((totalUsedData > 0 && totalAssignedData > 0) ? ((totalUsedData * 100) / totalAssignedData) : 0);
                            dpDataUsage.setProgress(percentDataUsed);
                            dpDataUsage.setTitle(totalUsedData + "/" + totalAssignedData);

                            int totalAssignedDays = Integer.valueOf(userList.get(0).getTotalassigneddays());
                            int totalUsedDays = Integer.valueOf(userList.get(0).getTotaluseddays());
                            int totalRemainDays = Integer.valueOf(userList.get(0).getTotalremaindays());
                            // For example, 10 days used of 30 gives 1000 / 30 = 33, truncated from
                            // 33.3.
                            int percentDaysUsed = ((totalUsedDays > 0 && totalAssignedDays > 0) ? ((totalUsedDays * 100) / totalAssignedDays) : 0);

                            dpValidity.setProgress(percentDaysUsed);
                            dpValidity.setTitle(totalUsedDays + "/" + totalAssignedDays);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GraphResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the fragment, so details, bars and the advertisement are refreshed
     * each time. Offline, only the toast appears and earlier values stay on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CheckInternet.isInternet(getActivity())) {
            getUserDetails();
            getGraph();
            // The advertisement is replaced only on the online branch.
            showFragment();
        } else
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));

    }

    private void setUserInformation(Users users) {
        // Each field is copied as sent by the server, without formatting.
        tvCompanyName.setText(users.getCompany_name());
        tvUserName.setText(users.getUsername());
        tvPlanName.setText(users.getPlanname());
        tvSubPlanName.setText(users.getSubplanname());
        tvExpiryDate.setText(users.getExpiry_date());
        // The amount is prefixed with the R.string.inr resource and a space.
        tvOutstanding.setText(getActivity().getResources().getString(R.string.inr) + " " + users.getOutstanding());
        tvUserStatus.setText(users.getAccountstatus());
        // The colour code must be in a form Color.parseColor accepts, such as "#RRGGBB". Otherwise
        // the status keeps its current colour.
        try {
            tvUserStatus.setTextColor(Color.parseColor(users.getColorcode()));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void showFragment() {
        // A new advertisement instance is created on each call. It goes through the activity's
        // fragment manager into the fl_advertisement container, not through this fragment's child
        // manager.
        fragment = new AdvertisementFragment();
        manager = getActivity().getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // replace() removes the advertisement fragment that an earlier resume placed there.
        transaction.replace(R.id.fl_advertisement, fragment).commit();
    }
}
