/*
 * Lets the signed-in user request a pickup by collecting a date, a from time, a to time and
 * remarks, validating them and posting them to the server, then showing the returned request
 * number. The date defaults to today and can be changed through a picker that starts at today; the
 * two time labels are handed to FetchTime. State moves between the click handler, onDateSet and
 * processPickupRequest through the fields strRequireDate, fromTime, toTime and strRemark. On
 * success the user confirms a dialog and the back stack is popped.
 */
package com.norrinix.netrunclient.plan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.DashboardAdvResponse;
import com.norrinix.netrunclient.model.DashboardAdvUser;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.FetchTime;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ShowDialog;
import com.norrinix.netrunclient.utility.SqliteDateFormat;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickUpPlanFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Root view inflated in onCreateView; initUI finds every child view through it, so it must be
     * set before initUI runs.
     */
    private View view;
    private EditText etRemark;
    private Button btnProceed;
    private TextView tvChooseDate,tvDate, tvMonth, tvYear, tvFromTime,tvToTime;
    /**
     * Date sent with the request: today's date as converted in initUI, or the zero-padded
     * year-month-day string written by onDateSet.
     */
    private String strRequireDate;

    CustomProgressBar progressBar;
    /**
     * These three are copied from the views on each proceed click, so they hold what was on screen
     * when the user pressed it.
     */
    String strRemark="";
    String fromTime="";
    String toTime="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_pick_up_plan, container, false);
        getActivity().setTitle("PickUp Plan");

        initUI();
        return view;
    }

    private void initUI() {
        tvChooseDate=view.findViewById(R.id.tv_choose_date);
        tvChooseDate.setOnClickListener(PickUpPlanFragment.this);
        tvFromTime=view.findViewById(R.id.tv_from_time);
        tvFromTime.setOnClickListener(PickUpPlanFragment.this);
        tvToTime=view.findViewById(R.id.tv_to_time);
        tvToTime.setOnClickListener(PickUpPlanFragment.this);
        tvDate = view.findViewById(R.id.tv_date);
        tvMonth = view.findViewById(R.id.tv_month);
        tvYear = view.findViewById(R.id.tv_year);
        etRemark = view.findViewById(R.id.et_remarks);
        btnProceed = view.findViewById(R.id.btn_proceed);
        btnProceed.setOnClickListener(PickUpPlanFragment.this);

        Date dt = new Date();
        // Today is formatted as day, short month and four-digit year separated by single spaces,
        // so splitting on spaces gives exactly three parts for the three labels; the UK locale
        // fixes the English month abbreviation.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy",Locale.UK);
        String dateString = sdf.format(dt);
        String[] dateStr = dateString.split(" ");
        tvDate.setText(dateStr[0]);
        tvMonth.setText(dateStr[1]);
        tvYear.setText(dateStr[2]);
        // The same formatted text is passed through SqliteDateFormat.getYYYY_MM_DD, so the default
        // request date matches what the labels show.
        strRequireDate = SqliteDateFormat.getYYYY_MM_DD(sdf.format(dt));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_choose_date:
                getCalendarDate("RequireDate");
                break;

            case R.id.btn_proceed:
                strRemark = etRemark.getText().toString();
                fromTime=tvFromTime.getText().toString();
                toTime=tvToTime.getText().toString();

                // A time label counts as chosen only once its text contains ':'; checks run in
                // order from time, to time, remarks, and only the first failing one is reported.
                if (!fromTime.contains(":")) {
                    new ToastMessage(getActivity(),"Choose from time");

                }else if(!toTime.contains(":")){
                    new ToastMessage(getActivity(),"Choose to time");
                }
                else if (strRemark == null || strRemark.length() == 0) {
                    new ToastMessage(getActivity(), "Enter remarks");
                }
                else{
                    processPickupRequest();
                }

                break;

            case R.id.tv_from_time:
                // The label is handed to FetchTime; the proceed check later reads back whatever
                // text it then holds.
                new FetchTime(getActivity(),tvFromTime);
                break;

            case R.id.tv_to_time:
                new FetchTime(getActivity(),tvToTime);
                break;

        }
    }

    /**
     * The type string becomes the dialog's fragment tag, which onDateSet reads back to decide
     * which field the chosen date belongs to.
     */
    protected void getCalendarDate(String type) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog mDatePicker = DatePickerDialog.newInstance(PickUpPlanFragment.this,now.get(Calendar.YEAR),now.get(Calendar.MONTH),now.get(Calendar.DAY_OF_MONTH));
        // Setting the minimum to now keeps earlier days from being picked.
        mDatePicker.setMinDate(now);
        mDatePicker.setAccentColor(Color.parseColor("#59863c"));
        mDatePicker.show(getActivity().getFragmentManager(), type);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String tag=view.getTag();
        String datestr = "";
        // monthOfYear is zero-based, so 1 is added; month and day are then each zero-padded to two
        // digits, e.g. month index 2 and day 7 give year + "-03-07", while index 10 and day 15
        // give year + "-11-15".
        int month = monthOfYear + 1;
        if (month < 10) {
            datestr = year + "-0" + month + "-" + dayOfMonth;
            if (dayOfMonth < 10) {
                datestr = year + "-0" + month + "-0" + dayOfMonth;
            }
        } else {
            if (dayOfMonth < 10) {
                datestr = year + "-" + month + "-0" + dayOfMonth;
            } else {
                datestr = year + "-" + month + "-" + dayOfMonth;
            }
        }

        // Only the "RequireDate" tag updates the labels and strRequireDate; the labels are
        // refilled through getDD_MMM_YYYY and split the same way as in initUI.
        if (tag.equals("RequireDate")) {
            String[] dateStr = SqliteDateFormat.getDD_MMM_YYYY(datestr).split(" ");
            tvDate.setText(dateStr[0]);
            tvMonth.setText(dateStr[1]);
            tvYear.setText(dateStr[2]);
            strRequireDate = datestr;
        }
    }

    /**
     * The user id comes from the session string parsed to Integer; an exception while building or
     * enqueueing is only printed, the request is not sent, and no progress dialog appears because
     * it is created after the call.
     */
    private void processPickupRequest(){
        try{
            BillDetailRequest request = new BillDetailRequest();
            SessionData sessionData = new SessionData(getActivity());
            request.setUserid(Integer.valueOf(sessionData.getString(Constant.U_USER_ID)));
            request.setRequestdate(strRequireDate);
            request.setRequestfromtime(fromTime);
            request.setRequesttotime(toTime);
            request.setRemarks(strRemark);

            ApiService apiService = ApiRetrofit.getInstance().create(ApiService.class);
            Call<DashboardAdvResponse> call = apiService.pickupRequest(SetHeader.getHeaderMap(getActivity()),request);
            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();

            call.enqueue(new Callback<DashboardAdvResponse>() {
                @Override
                public void onResponse(@NonNull Call<DashboardAdvResponse> call, @NonNull Response<DashboardAdvResponse> response) {
                    progressBar.closeDialog();
                    // getActivity() is checked because the response can arrive after the fragment
                    // is detached, when there is no activity for dialogs or toasts.
                    if(response.isSuccessful() && getActivity() != null){
                        DashboardAdvResponse advResponse=response.body();
                        if(advResponse!=null){
                            // Return code "0" means success, and the request number is read from
                            // the first user record of the returned data.
                            if(advResponse.getReturncode().equals("0")){
                                DashboardAdvUser mData= advResponse.getReturndata().getUser().get(0);
                                new ShowDialog(getContext(), "Your pickup request no. "+mData.getRequestnumber(),
                                        new ShowDialog.CallListener() {
                                            @Override
                                            public void getFlag() {
                                                // Confirming the dialog pops the top back-stack
                                                // entry, leaving this screen.
                                                getActivity().getSupportFragmentManager().popBackStack();
                                            }
                                        });

                            }
                            else{
                                new ToastMessage(getActivity(),advResponse.getReturnmessage());
                            }
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<DashboardAdvResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    // Same detachment guard as in onResponse, since the toast needs the activity's
                    // resources.
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


}
