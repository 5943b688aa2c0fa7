/*
 * Checks that MyStravaLoginActivity loads the login URL it is given in a WebView with JavaScript
 * on. Its WebViewClient must end the activity on the redirect URL: with RESULT_OK and the code
 * when the redirect carries one, and with RESULT_CANCELED when it does not. Any other URL is left
 * for the WebView to load.
 */
package com.branotec.movecoin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyStravaLoginActivityTest {

    private static final String LOGIN = "https://www.strava.com/oauth/mobile/authorize?client_id=1&redirect_uri=https://app.example/strava";
    private static final String REDIRECT = "https://app.example/strava";

    private static MyStravaLoginActivity start() {
        // Both URLs travel as intent extras under these exact keys. setup() runs the whole
        // creation cycle, so the WebView exists when the tests read it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStravaLoginActivity.class)
                .putExtra("StravaLoginActivity.EXTRA_LOGIN_URL", LOGIN)
                .putExtra("StravaLoginActivity.EXTRA_REDIRECT_URL", REDIRECT);
        return Robolectric.buildActivity(MyStravaLoginActivity.class, intent).setup().get();
    }

    @Test
    public void theLoginPageLoadsAndTheRedirectReturnsTheCode() {
        MyStravaLoginActivity activity = start();
        assertEquals(LOGIN, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A URL other than the redirect returns false, so the WebView loads it itself and the
        // activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://www.strava.com/session"));
        assertFalse(activity.isFinishing());
        // On the redirect the client returns true, and the code query parameter, abc123 here,
        // becomes the result extra; the empty state parameter does not prevent this.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, REDIRECT + "?state=&code=abc123&scope=read"));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("abc123", shadow.getResultIntent().getStringExtra("StravaLoginActivity.RESULT_CODE"));
    }

    @Test
    public void aRedirectWithoutCodeFinishesWithoutResult() {
        MyStravaLoginActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A redirect without a code returns false yet still finishes the activity, which leaves
        // the activity's default canceled result.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, REDIRECT + "?error=access_denied"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
