/*
 * Shows an advertisement web page full screen. The launching intent carries a DashboardAdvUser
 * parcel under Constant.ADVERTISE_URL, and its URL is loaded into a WebView with JavaScript and
 * zoom turned on. A progress bar is visible while each page loads, and the Up button closes the
 * screen.
 */
package com.norrinix.netrunclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norrinix.netrunclient.model.DashboardAdvUser;
import com.norrinix.netrunclient.utility.Constant;

public class ShowAdvertisementActivity extends AppCompatActivity {
    WebView wvAdvertisement;
    ProgressBar progressBar;
    Intent readIntent;
    DashboardAdvUser advUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_advertisement);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wvAdvertisement = findViewById(R.id.wv_advertisement);
        progressBar = findViewById(R.id.pb_loader);
        readIntent = getIntent();
        if (readIntent != null) {
            // The parcel must hold a URL, because its getUrl result is loaded further down without
            // any check.
            advUser = readIntent.getParcelableExtra(Constant.ADVERTISE_URL);
        }

        wvAdvertisement.getSettings().setJavaScriptEnabled(true);
        wvAdvertisement.setHorizontalScrollBarEnabled(false);
        wvAdvertisement.getSettings().setSupportZoom(true);
        wvAdvertisement.getSettings().setBuiltInZoomControls(true);
        // The custom client must be set before loadUrl, so the first page already keeps navigation
        // inside this WebView and drives the progress bar.
        wvAdvertisement.setWebViewClient(new MyWebViewClient());
        wvAdvertisement.loadUrl(advUser.getUrl());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up finishes this screen and returns to whatever started it.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView follow links itself, so
     * tapped links open in this same view. The page start and finish callbacks show and hide the
     * loader for every navigation.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            url.toLowerCase();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

    }
}
