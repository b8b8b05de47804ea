/*
 * Keeps all navigation inside the WebView it is attached to. Returning false from
 * shouldOverrideUrlLoading lets the WebView load the requested URL itself. Resource requests fall
 * through to the default handling, which returns null, so the WebView fetches them normally.
 */
package app.core;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageWebClient extends WebViewClient
{
    public PageWebClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView,
                                                      WebResourceRequest webResourceRequest)
    {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return false;
    }

    public final Activity activity;
}
