package com.yr.agora;

import android.content.Context;

import com.yr.agora.listener.RtcEventDispatcher;
import com.yr.base.BaseBizAppLike;

import io.agora.rtc.RtcEngine;

/**
 * Creates the RTC engine once, with RtcEventDispatcher as its event handler, and gives the keys
 * of the text check from the settings (empty unless set).
 */
public class AgoraEngineHolder {
    private static AgoraEngineHolder instance;

    private final RtcEventDispatcher eventDispatcher = new RtcEventDispatcher();
    private RtcEngine rtcEngine;

    public static synchronized AgoraEngineHolder getInstance() {
        if (instance == null) {
            instance = new AgoraEngineHolder();
        }
        return instance;
    }

    public synchronized RtcEngine getRtcEngine() {
        if (rtcEngine == null) {
            Context context = BaseBizAppLike.getInstance().getAppContext();
            rtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), eventDispatcher);
        }
        return rtcEngine;
    }

    /** Listeners added here get the engine's events on the main thread. */
    public RtcEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public String getAccessKey() {
        return BaseBizAppLike.getInstance().getAppContext().getString(R.string.agora_access_key);
    }

    public String getSecretKey() {
        return BaseBizAppLike.getInstance().getAppContext().getString(R.string.agora_secret_key);
    }
}
