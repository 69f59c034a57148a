/*
 * Shows a document inside a WebView by wrapping the path from the passed DashboardAdvUser in an
 * online viewer address. onCreate reads the parcel, sets up the WebView and starts the load.
 * MyWebViewClient then shows the shared loader when a page starts and hides it when the page
 * finishes, and it stops any tapped link from loading. The up arrow closes the activity.
 */
package com.norrinix.netrunclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norrinix.netrunclient.model.DashboardAdvUser;
import com.norrinix.netrunclient.utility.Constant;

public class DownloadPdfActivity extends AppCompatActivity {

    Intent readIntent;
    WebView webView;
    ProgressBar progressBar;
    DashboardAdvUser advUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The advertisement layout is reused; it supplies the WebView and loader ids looked up
        // next.
        setContentView(R.layout.activity_show_advertisement);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView=findViewById(R.id.wv_advertisement);
        progressBar=findViewById(R.id.pb_loader);
        readIntent=getIntent();
        if (readIntent!=null){
            // The extra stored under Constant.ADVERTISE_URL holds a DashboardAdvUser, and the
            // document path in its imagepath is appended to the viewer address below.
            advUser=readIntent.getParcelableExtra(Constant.ADVERTISE_URL);
        }

        WebSettings settings = webView.getSettings();
        // JavaScript is turned on for the viewer page, and the three settings that follow turn off
        // that page's access to local files.
        webView.getSettings().setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // Show the document through the Google Docs viewer
        String url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(advUser.getImagepath());
        webView.loadUrl(url);

    }

    /**
     * WebViewClient that shows the loader while a page loads and blocks navigation to other links.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            url.toLowerCase();

        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the link. Since nothing else is
            // done with it, a tapped link loads nothing.
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // finish() runs first, and the item is still passed on to the superclass, which supplies
        // the return value.
        return super.onOptionsItemSelected(item);
    }
}
