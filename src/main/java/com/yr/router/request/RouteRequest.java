/*
 * Collects a link, a bundle of extras and intent flags through chained setters that each return
 * this, then hands itself to the Router singleton's open, which finds the screen and starts it.
 * The put, with and putExtra names are aliases for the same two bundle writes. start, navigate and
 * navigation all end in that one open call and return its result.
 */
package com.yr.router.request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.yr.router.Router;

/**
 * A deep link being opened: the link, the extras handed to its screen and the intent flags.
 */
public class RouteRequest {

    private final String uri;
    /**
     * Created once per request and filled in place; Router copies it into the intent after the
     * link's query values, so a key set here overrides a query parameter of the same name.
     */
    private final Bundle extras = new Bundle();
    /**
     * Starts at 0; Router adds these bits to the intent, plus FLAG_ACTIVITY_NEW_TASK when the
     * context is not an Activity.
     */
    private int flags;

    public RouteRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public RouteRequest putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteRequest putExtra(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public RouteRequest put(String key, String value) {
        return putExtra(key, value);
    }

    public RouteRequest put(String key, int value) {
        return putExtra(key, value);
    }

    public RouteRequest withString(String key, String value) {
        return putExtra(key, value);
    }

    public RouteRequest withInt(String key, int value) {
        return putExtra(key, value);
    }

    /**
     * Replaces any bits set earlier: addFlags(0x1) followed by withFlags(0x4) leaves 0x4.
     */
    public RouteRequest withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * ORs the new bits into the existing ones: withFlags(0x4) followed by addFlags(0x1) gives 0x5.
     */
    public RouteRequest addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    /**
     * Returns false when no screen in the app matches the link, and true once the activity has
     * been started.
     */
    public boolean start(Context context) {
        return Router.getInstance().open(context, this);
    }

    public boolean navigate(Context context) {
        return start(context);
    }

    public boolean navigation(Activity activity) {
        return start(activity);
    }
}
