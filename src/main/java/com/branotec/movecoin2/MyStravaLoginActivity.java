/*
 * Shows a login page in a WebView with JavaScript enabled and a fixed user agent, loading a URL
 * passed as an intent extra; StravaRedirectClient handles the page's navigation.
 */
package com.branotec.movecoin2;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import app.tracking.StravaRedirectClient;

public class MyStravaLoginActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        webView = findViewById(R.id.preferences);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 Google");
        webView.setWebViewClient(new StravaRedirectClient(this));

        // A missing extra yields null, which is passed straight to loadUrl.
        String loginurl = getIntent().getStringExtra("StravaLoginActivity.EXTRA_LOGIN_URL");
        webView.loadUrl(loginurl);
    }
}
