package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.netrunclient.utility.Circle;

/**
 * Fragment whose entire view is a Circle created in code. No layout resource is inflated, and
 * container is not used.
 */
public class CirclePieChartFragment extends Fragment {

    public CirclePieChartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Use the custom circle view as this fragment's view
        Circle movingCircle = new Circle(getActivity());
        return movingCircle;
    }
}
