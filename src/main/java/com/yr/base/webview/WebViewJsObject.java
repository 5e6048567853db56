package com.yr.base.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The object a page's script reaches the app through.
 */
public class WebViewJsObject {

    private String pageTag;

    public WebViewJsObject(Activity activity) {
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setWebView(WebView webView) {
    }

    /** The tag of the page this object serves. */
    @JavascriptInterface
    public String getPageTag() {
        return pageTag;
    }
}
