/*
 * Static helpers that get a Glide request manager from with and, when one comes back, load a URL
 * or a resource into an ImageView, optionally with request options or with placeholder and error
 * drawables. with returns null for an Activity that is finishing or destroyed, and the load is
 * then skipped without notice; any other context gets a manager.
 */
package com.yr.tool;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views through Glide; nothing is started for a finished activity.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(url).into(imageView);
        }
    }

    public static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(url).apply(options).into(imageView);
        }
    }

    /**
     * placeholderRes is shown while the image loads, and errorRes is shown if the load fails.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
        }
    }

    public static void load(Context context, int resId, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(resId).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    private static RequestManager with(Context context) {
        // Glide rejects loads for a destroyed Activity, so null is returned first and each caller
        // treats null as nothing to do.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context);
    }
}
