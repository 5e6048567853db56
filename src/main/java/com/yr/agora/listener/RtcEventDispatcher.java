/*
 * Receives engine callbacks and passes each one on to a list of RtcEventListener objects on the
 * Android main thread. Every overridden callback works the same way. It posts a Runnable to a
 * Handler on the main looper, and that Runnable later walks the list and calls the matching method
 * with the captured arguments. Which listeners get the event is settled when the Runnable runs,
 * not when the engine calls in.
 */
package com.yr.agora.listener;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards engine callbacks to the registered listeners on the main thread.
 */
public class RtcEventDispatcher extends IRtcEngineEventHandler {

    /**
     * Listeners in registration order, each held at most once. Every posted Runnable reads this
     * list on the main thread.
     */
    private List<RtcEventListener> listeners = new ArrayList<>();



    /**
     * Duplicates are found with contains, that is with equals, so registering the same listener
     * twice still gives it one call per event.
     */
    public void addListener(RtcEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged. Removing one before a
     * posted Runnable runs also keeps that pending event from it.
     */
    public void removeListener(RtcEventListener listener) {
        listeners.remove(listener);
    }


    @Override
    public void onConnectionLost() {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {

                // The list must not change while this loop runs. Adding or removing a listener
                // from inside a callback makes the for-each iterator throw
                // ConcurrentModificationException.
                for (RtcEventListener listener : listeners) {
                    listener.onConnectionLost();
                }
            }
        });
    }

    @Override
    public void onConnectionStateChanged(final int state, final int reason) {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventListener listener : listeners) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }
        });

    }

    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventListener listener : listeners) {
                    listener.onJoinChannelSuccess(channel, uid, elapsed);
                }
            }
        });
    }

    @Override
    public void onLeaveChannel(final RtcStats stats) {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventListener listener : listeners) {
                    listener.onLeaveChannel(stats);
                }
            }
        });

    }


    @Override
    public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, final int elapsed) {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventListener listener : listeners) {
                    listener.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                }
            }
        });

    }

    @Override
    public void onRtcStats(final RtcStats stats) {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventListener listener : listeners) {
                    listener.onRtcStats(stats);
                }
            }
        });
    }

    @Override
    public void onUserJoined(final int uid, final int elapsed) {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventListener listener : listeners) {
                    listener.onUserJoined(uid, elapsed);
                }
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        ((new Handler(Looper.getMainLooper()))).post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventListener listener : listeners) {
                    listener.onUserOffline(uid, reason);
                }
            }
        });
    }



}
