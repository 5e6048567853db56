/*
 * Shows a web page in a bottom-anchored, full-width dialog with half-strength background dimming.
 * getInstance stores the URL in arguments, and initEventAndData reads it and prefers any saved
 * copy. initView then wires a JavaScript bridge object to the WebView, configures settings and
 * loads the URL. onSaveInstanceState writes the URL back under the same key, so recreation reloads
 * the same page.
 */
package com.yr.agora.dialog.liveroom;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yr.agora.R;
import com.yr.base.mvp.BaseDialogFragment;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.webview.WebViewJsObject;
import com.yr.base.webview.WebViewUtil;

public class LiveRoomWebDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * pageTag is set from the current time each time initView runs and is handed to the JavaScript
     * bridge object.
     */
    private String url, pageTag;

    private WebView webView;
    private WebViewJsObject jsObject;

    public static LiveRoomWebDialog getInstance(String url) {
        Bundle args = new Bundle();
        LiveRoomWebDialog fragment = new LiveRoomWebDialog();
        args.putString("live_room_web_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.agora_dialog_liveroom_webview;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("live_room_web_url");
        }
        // On recreation the saved URL replaces the argument value; both use the same key.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("live_room_web_url");
        }
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("live_room_web_url", url);
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getLayoutWidth() {
        return 1f;
    }

    private void initView() {
        webView = mRootView.findViewById(R.id.webview_dialog);

        // The current time in milliseconds, turned into a decimal string, becomes the tag for this
        // dialog's bridge object.
        pageTag = System.currentTimeMillis() + "";
        jsObject = new WebViewJsObject(mActivity);
        jsObject.setPageTag(pageTag);
        jsObject.setWebView(webView);
        // The bridge object receives its tag and WebView before registration, and registration
        // comes before the loadUrl call at the end of this method.
        WebViewUtil.addJsObject(webView, jsObject);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load each link the page follows, so
                // navigation stays inside this dialog instead of going to another app.
                return false;
            }
        });

        WebSettings webSettings = webView.getSettings();
        // 支持js脚本
        webSettings.setJavaScriptEnabled(true);
        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持缩放
        webSettings.setSupportZoom(true);

        // 支持viewport宽度
        webSettings.setUseWideViewPort(true);

        // 自动适应布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webView.loadUrl(url);
    }
}
