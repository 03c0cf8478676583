/*
 * A WebViewClient for MoreActivity. "tel:" links open the dialer with that URI, and every other
 * URL is loaded into the activity's webView by this code. After each page finishes, a
 * PageFinishedRunnable is posted to the view's message queue.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientHandler extends WebViewClient {

	final MoreActivity activity;
	WebViewClientHandler(MoreActivity activity) {
    	this.activity = activity;
    }
	@Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.post(new PageFinishedRunnable(this, view));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        // Returning true after calling loadUrl tells the WebView that this code has handled the
        // navigation itself.
        activity.webView.loadUrl(url);
        return true;
    }
}
