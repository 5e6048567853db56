package com.frmi.imrf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.yr.base.BaseBizAppLike;
import com.yr.base.module.ServerModule;
import com.yr.tool.ChannelUtil;

import java.util.Collections;

/**
 * The app process: sets up the shared app state, the server URLs (the api_base_url setting), the
 * log, the network client and analytics.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseBizAppLike appLike = new BaseBizAppLike();
        appLike.onCreate(this);
        appLike.setDebuggable((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        appLike.setServerApiKey(getString(R.string.server_api_key));
        appLike.setUmengAppKey(getString(R.string.umeng_app_key));
        String baseUrl = getString(R.string.api_base_url);
        appLike.loadModules(Collections.singletonList(new ServerModule("release", baseUrl, baseUrl, baseUrl, baseUrl)));
        appLike.initUmeng(ChannelUtil.getChannel(this));
        appLike.setInitDone(true);
    }
}
