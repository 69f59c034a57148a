/*
 * Displays a static complaint-history detail layout; no arguments are read and no data is bound.
 */
package com.norrinix.netrunclient.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.netrunclient.R;

public class ComplaintHistoryDetailFragment extends Fragment {

    public ComplaintHistoryDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the inflated view without attaching it, and the fragment manager adds it to the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_complaint_history_detail, container, false);
    }
}
