/*
 * Shows advertisement pages in a ViewPager that advances on its own. After the view is created,
 * initUI finds the pager and, if online, getAdvertisement requests the ads for the session's user
 * id. The response callback sets a DashboardAdvertiseAdapter and calls autoScroll with its page
 * count. autoScroll starts a Timer whose background task posts a Runnable to a main-thread
 * Handler, which moves the shared currentPage forward and wraps it to 0. onDestroyView cancels
 * that timer.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.netrunclient.adapter.offer.DashboardAdvertiseAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.DashboardAdvResponse;
import com.norrinix.netrunclient.model.DashboardAdvUser;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementFragment extends Fragment {

    /**
     * Index of the page the auto-scroll last moved to; only the scroll runnable changes it, so
     * pages swiped by hand are not reflected here.
     */
    int currentPage = 0;
    Timer timer;
    /**
     * With these two values, the first page change comes 500 ms after autoScroll starts, then one
     * every 3000 ms.
     */
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.

    private ViewPager viewPager;
    List<DashboardAdvUser> advUserList;
    DashboardAdvertiseAdapter pagerAdapter;
    CustomProgressBar progressBar;

    public AdvertisementFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_advertisement, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);

        // Offline, no adapter is set and autoScroll is never called, so the timer stays null.
        if (CheckInternet.isInternet(getActivity()))
            getAdvertisement();

        else
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** The auto-scroll timer belongs to this view; a new view loads and starts its own. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null when no ads have loaded for this view, which the null check covers.
        if (timer != null)
            timer.cancel();
    }

    /**
     * Method to Initializing the UI
     */
    private void initUI(View view) {

        // Locate the ViewPager
        viewPager = view.findViewById(R.id.vp_advertisement);
    }

    private void getAdvertisement() {
        try {
            BillDetailRequest billDetailRequest = new BillDetailRequest();
            SessionData sData = new SessionData(getActivity());
            // A user id that is not a decimal integer makes Integer.valueOf throw; the catch only
            // logs it and no request is sent.
            billDetailRequest.setUserid(Integer.valueOf(sData.getString(Constant.U_USER_ID)));

            Call<DashboardAdvResponse> call = ApiRetrofit.getInstance().create(ApiService.class)
                    .getAdvertisement(SetHeader.getHeaderMap(getActivity()), billDetailRequest);
            progressBar = new CustomProgressBar(getActivity());
            call.enqueue(new Callback<DashboardAdvResponse>() {
                @Override
                public void onResponse(@NonNull Call<DashboardAdvResponse> call, @NonNull Response<DashboardAdvResponse> response) {

                    progressBar.closeDialog();
                    // getActivity() is null once the fragment has been detached, so a late
                    // response updates nothing.
                    if (response.isSuccessful() && getActivity() != null) {
                        DashboardAdvResponse body = response.body();
                        if (body != null) {

                            advUserList = body.getReturndata().getUser();
                            pagerAdapter = new DashboardAdvertiseAdapter(getActivity(), advUserList);
                            viewPager.setAdapter(pagerAdapter);
                            // The page count comes from the adapter just set, so the wrap point
                            // matches the pages actually shown.
                            autoScroll(pagerAdapter.getCount());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DashboardAdvResponse> call, @NonNull Throwable t) {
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

    private void autoScroll(final int NUM_PAGES) {
        // A Handler built with no Looper binds to the calling thread's looper; this runs from the
        // Retrofit callback on the main thread, so Update later runs there, as ViewPager changes
        // require.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Example with 3 pages: currentPage goes 0, 1, 2 and then back to 0; with 1 page
                // it stays at 0.
                if (currentPage == NUM_PAGES - 1) {
                    currentPage = 0;
                } else {
                    currentPage = currentPage + 1;
                }
                // Passing true animates the page change rather than jumping.
                viewPager.setCurrentItem(currentPage, true);
            }
        };

        // TimerTask.run executes on the Timer's own thread, so it only posts Update and leaves the
        // views to the main thread.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }
}
