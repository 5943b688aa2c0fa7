/*
 * Web view client for the login activity. It watches every navigation, and once a URL starts with
 * the redirect URL passed in the activity's intent, it ends the login instead of loading that
 * page.
 */
package app.tracking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotec.movecoin2.MyStravaLoginActivity;

public final class StravaRedirectClient extends WebViewClient {
    public final MyStravaLoginActivity activity;

    public StravaRedirectClient(MyStravaLoginActivity activity) {
        this.activity = activity;
    }

    // Finishes the login when the redirect URL is reached, returning the "code" parameter if present
    public final boolean handleRedirect(Uri uri) {
        MyStravaLoginActivity activity = this.activity;
        String redirectUrl = activity.getIntent().getStringExtra("StravaLoginActivity.EXTRA_REDIRECT_URL");
        // This is a prefix test, so a redirect with added path or query still matches; if the
        // extra is absent, redirectUrl is null and startsWith throws NullPointerException.
        if (uri.toString().startsWith(redirectUrl)) {
            String code = uri.getQueryParameter("code");
            if (code != null && !code.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("StravaLoginActivity.RESULT_CODE", code);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return true;
            }
            // A redirect without a usable code finishes the activity without setting a result, so
            // the caller receives RESULT_CANCELED.
            activity.finish();
        }
        // false lets the web view load the URL itself; this also happens after finish() in the
        // no-code case.
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This is the API 24+ overload, and the deprecated String overload below covers older
        // versions; both go through handleRedirect.
        return handleRedirect(request.getUrl()) || super.shouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleRedirect(Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url);
    }
}
