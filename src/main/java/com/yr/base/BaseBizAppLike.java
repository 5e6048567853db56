/*
 * Holds the process-wide singleton for server endpoints, flags, the Umeng key and init data.
 * onCreate must run first: it stores the application context, publishes the instance (getInstance
 * throws until then), registers with EventBus and initialises ContextHolder. loadModules then
 * picks the server URLs and calls initSdk and initNetwork. The debuggable flag and API key must
 * therefore be set beforehand, or they reach Logger and NetworkConfig as false or null. initUmeng
 * needs setUmengAppKey to be called first.
 */
package com.yr.base;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.yr.base.module.ModuleSelector;
import com.yr.base.module.ServerModule;
import com.yr.base.util.ActivityChecker;
import com.yr.base.util.ContextHolder;
import com.yr.network.NetworkClient;
import com.yr.network.NetworkConfig;
import com.yr.tool.Logger;
import com.yr.tool.ChannelUtil;
import com.yr.user.UserSessionManager;
import com.yr.user.value.SexStatusHolder;
import com.yr.usermanager.model.AppInitDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App 对象Like
 */

public class BaseBizAppLike {

    /**
     * Application context, so this holder never keeps an Activity alive.
     */
    private Context appContext;

    /**
     * 单例
     */
    private static BaseBizAppLike instance;

    /**
     * 服务器地址
     */
    private List<ServerModule> moduleList = new ArrayList<>();
    //新接口
    private String serverNewApiUrl;
    /**
     * These URLs stay null until loadModules fills them.
     */
    private String serverApiUrl;
    private String serverStatisticsUrl;
    private String serverApiKey;
    private String serverH5Url;

    private String umengAppKey;
    /**
     * Created lazily by getAppInitData when still null.
     */
    private AppInitDataBean appInitData;

    /**
     * sdk是否被初始化完成
     */
    private boolean initDone;

    /**
     * debug 模式
     */
    private boolean debuggable;

    /**
     * Only stored and returned; nothing here reads it.
     */
    private boolean sandbox;

    /**
     * 用户是否登录状态
     */
    private boolean loginState = false;

    private boolean httpLogEnabled = false;

    /**
     * true: the RTC SDK drives the camera; false: the app's own capture with the beauty path.
     */
    private boolean useSdkCamera = false;

    /**
     * Fails fast with a RuntimeException if onCreate has not yet run.
     */
    public static BaseBizAppLike getInstance() {
        if (instance == null) {
            throw new RuntimeException("BaseBizAppLike should init first.");
        }

        return instance;
    }

    /**
     * 初始化网络
     */
    public void initNetwork() {
        // Tokens are read from the session at call time, so the built config reflects whatever is
        // stored now.
        String accessToken = UserSessionManager.getInstance(appContext).getAccessToken();
        String authorization = UserSessionManager.getInstance(appContext).getAuthorization();
        String channel = ChannelUtil.getChannel(appContext);

        NetworkConfig.Builder builder = new NetworkConfig.Builder(appContext);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.debug(debuggable);
        // The key and URLs come from setServerApiKey and loadModules; any of them not yet set is
        // passed as null.
        builder.apiKey(serverApiKey);
        builder.apiUrl(serverApiUrl);
        builder.newApiUrl(serverNewApiUrl);
        builder.statisticsUrl(serverStatisticsUrl);
        builder.accessToken(accessToken);
        builder.authorization(authorization);
        builder.channel(channel);

        //默认网络库配置
        NetworkClient.init(builder.build());
    }

    public void onCreate(Context context) {
        appContext = context.getApplicationContext();

        // Published before EventBus registration and ContextHolder setup, so any code they trigger
        // can already call getInstance.
        instance = this;
        EventBus.getDefault().register(this);
        ContextHolder.init(appContext);
    }

    public boolean isInitDone() {
        return initDone;
    }

    public boolean isDebuggable() {
        return debuggable;
    }


    /**
     * Runs ActivityChecker on the main thread whenever a SexStatusHolder event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(SexStatusHolder event) {
        ActivityChecker.check(appContext);
    }

    public List<ServerModule> getModuleList() {
        return moduleList;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public boolean isHttpLogEnabled() {
        return httpLogEnabled;
    }

    public String getServerH5Url() {
        return serverH5Url;
    }

    public boolean isLoginState() {
        return loginState;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public String getServerApiKey() {
        return serverApiKey;
    }

    public void setUmengAppKey(String umengAppKey) {
        this.umengAppKey = umengAppKey;
    }


    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setHttpLogEnabled(boolean httpLogEnabled) {
        this.httpLogEnabled = httpLogEnabled;
    }

    public void setServerApiKey(String serverApiKey) {
        this.serverApiKey = serverApiKey;
    }

    /**
     * Appends the modules and uses the first module in the list as the default; a module whose
     * name equals the selected module name replaces those URLs. For example, with modules [prod,
     * test] and "test" selected, the test URLs win. An empty list makes get(0) throw, and a repeat
     * call keeps the first module ever loaded as the default.
     */
    public void loadModules(List<ServerModule> modules) {

        moduleList.addAll(modules);
        serverApiUrl = moduleList.get(0).getServerApi();
        serverStatisticsUrl = moduleList.get(0).getServerStatistics();
        serverH5Url = moduleList.get(0).getServerH5();
        serverNewApiUrl = moduleList.get(0).getServerNewApi();


        // TextUtils.equals treats two nulls as equal, so a module with a null name matches when no
        // module is selected.
        String sandboxName = ModuleSelector.getSelectedModuleName(appContext);
        for (ServerModule module : moduleList) {
            if (TextUtils.equals(sandboxName, module.getModuleName())) {
                serverApiUrl = module.getServerApi();
                serverStatisticsUrl = module.getServerStatistics();
                serverH5Url = module.getServerH5();
                serverNewApiUrl = module.getServerNewApi();
                break;
            }
        }

        // Logger is initialised before the network client, both with the current debuggable value.
        initSdk();
        initNetwork();
    }

    public void initUmeng(String channel) {
        // Passes umengAppKey as it stands, which is null if setUmengAppKey was not called.
        UMConfigure.init(appContext, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public void setInitDone(boolean initDone) {
        this.initDone = initDone;
    }

    private void initSdk() {
        Logger.init(appContext, debuggable);
    }


    /**
     * Never returns null; callers get an empty bean until setAppInitData provides one.
     */
    public AppInitDataBean getAppInitData() {
        if (appInitData == null) {
            appInitData = new AppInitDataBean();
        }
        return appInitData;
    }

    public void setAppInitData(AppInitDataBean appInitData) {
        this.appInitData = appInitData;
    }

    public boolean isUseSdkCamera() {
        return useSdkCamera;
    }
}
