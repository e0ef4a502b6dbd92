/*
 * Builds its only view, a WebView, in code rather than from a layout, makes it the content, then
 * loads the address taken from the starting intent.
 */
package app.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose address the starting intent carries in its "url" extra.
 */
public class BaseWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
