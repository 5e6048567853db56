package com.yr.base.webview;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * Web view helpers.
 */
public class WebViewUtil {

    /** The name pages reach the bridge object by. */
    public static final String JS_OBJECT_NAME = "android";

    @SuppressLint("JavascriptInterface")
    public static void addJsObject(WebView webView, WebViewJsObject jsObject) {
        webView.addJavascriptInterface(jsObject, JS_OBJECT_NAME);
    }
}
