/*
 * Shows the splash layout with a two-colour tag line. After a fixed delay it moves the user to the
 * login screen by starting LoginActivity and finishing its host activity.
 */
package com.norrinix.netrunclient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashFragment extends Fragment {
    private View view;
    private TextView tvTagLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_splash, container, false);
        tvTagLine = view.findViewById(R.id.tv_tag_line);
        // Html.fromHtml turns the font tags into coloured spans, so a single TextView shows two
        // colours.
        tvTagLine.setText(Html.fromHtml("<html><body><font color='#696969'>Developed and designed by</font> <font color='#4CBB17'>acmeapps</font></body></html>"), null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After 3000 ms this opens LoginActivity and finishes the host, so Back never returns to
        // the splash. A fragment that has left its host by then does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null)
                    return;
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }, 3000);
    }
}
