/*
 * Opens the privacy-policy web screen and checks its title and loaded URL. It then raises a load
 * error through the WebView client, checks that the error text reaches both a toast and the page
 * loaded in its place, and taps up-navigation to finish.
 */
package com.sydano.nature.photo.editor.SplashExit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import app.ads.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void showsPolicy() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle());
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(AppPrefs.PRIVACY_POLICY_URL, web.getLastLoadedUrl());
        // This uses the four-argument onReceivedError, and "ERR_X" is the description traced into
        // the toast and the page.
        web.getWebViewClient().onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "ERR_X", "");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ERR_X"));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("ERR_X"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
