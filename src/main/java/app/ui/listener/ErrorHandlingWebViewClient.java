package app.ui.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sydano.nature.photo.editor.SplashExit.activity.WebActivity;

/**
 * Shows a load error of the page (toast and plain text) instead of the broken page.
 */
public class ErrorHandlingWebViewClient extends WebViewClient {
    public final WebActivity activity;

    public ErrorHandlingWebViewClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String message = "Could not load the page: " + description;
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        view.loadDataWithBaseURL(null, message, "text/plain", "UTF-8", null);
    }
}
