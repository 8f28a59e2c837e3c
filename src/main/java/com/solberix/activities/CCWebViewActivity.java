/*
 * Reads the intent extras once in onCreate, adds the username to the URL if one is given, and
 * loads the result into the layout's WebView with JavaScript on.
 */
package com.solberix.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solberix.helpers.PreferenceHelper;

import cometchat.solberix.com.readyui.R;

/**
 * Shows a web page (board, document, screenshare) from WEBSITE_URL under the title
 * WEBSITE_TAB_NAME; USERNAME, when given, goes to the page as its username parameter.
 */
public class CCWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_activity_webview);
        // Makes this screen the context that PreferenceHelper and CommonUtils use.
        PreferenceHelper.initialize(this);
        setTitle(getIntent().getStringExtra("WEBSITE_TAB_NAME"));
        Uri url = Uri.parse(getIntent().getStringExtra("WEBSITE_URL"));
        String username = getIntent().getStringExtra("USERNAME");
        if (username != null) {
            // appendQueryParameter encodes the value and keeps existing parameters, so ?b=1 with
            // username "x y" becomes ?b=1&username=x%20y.
            url = url.buildUpon().appendQueryParameter("username", username).build();
        }
        WebView webView = (WebView) findViewById(R.id.webViewWebsite);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.toString());
    }
}
