/*
 * Methods that JavaScript in a WebView page can call once an implementation is registered with
 * addJavascriptInterface, because each is marked @JavascriptInterface.
 */
package app.webview;

import android.webkit.JavascriptInterface;

public interface WebViewBridge {
    @JavascriptInterface
    void closeWebView();
    @JavascriptInterface
    void openCamera();
}
