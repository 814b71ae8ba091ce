/*
 * Shows the privacy policy page from AppPrefs.PRIVACY_POLICY_URL in a WebView with JavaScript on,
 * under a toolbar whose Up arrow closes the screen; the view uses ErrorHandlingWebViewClient,
 * which receives this activity.
 */
package com.sydano.nature.photo.editor.SplashExit.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppPrefs;
import app.ui.listener.ErrorHandlingWebViewClient;

import com.sydano.nature.photo.editor.R;

public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar can be null, so the Up arrow and title are set only when the toolbar
        // was installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Privacy Policy");
        }

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1 with overview mode and a wide viewport starts the page zoomed out to fit its
        // full width on screen.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new ErrorHandlingWebViewClient(this));
        String privacyURL = AppPrefs.PRIVACY_POLICY_URL;
        // With a null URL nothing is loaded and the view stays blank.
        if (privacyURL != null) {
            webView.loadUrl(privacyURL);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow reports android.R.id.home; the screen finishes, and the item is still
        // passed to super, whose return value is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
