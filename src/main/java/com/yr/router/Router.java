package com.yr.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yr.router.request.RouteRequest;
import com.yr.tool.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the screen that declares a deep link in the manifest. The app's links come with three
 * scheme/host prefixes for the same paths, so a link is matched on its path under each of them.
 * The link's query values and the request's extras go to the screen. A link no screen declares is
 * logged and ignored.
 */
public class Router {

    private static final String[] PREFIXES = {
            "miyueapp://m.miyue.com", "sampleapp://m.sample.example", "exampleapp://app.example"};

    private static Router instance;

    public static synchronized Router getInstance() {
        if (instance == null) {
            instance = new Router();
        }
        return instance;
    }

    public RouteRequest build(String uri) {
        return new RouteRequest(uri);
    }

    /**
     * Starts the route's screen with its extras and flags; false when no screen declares it.
     */
    public boolean open(Context context, RouteRequest request) {
        Uri uri = Uri.parse(request.getUri());
        ComponentName target = resolve(context, uri);
        if (target == null) {
            Logger.logError("no screen for route " + request.getUri());
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setComponent(target);
        // The link's query values are extras too; the request's own extras win.
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        intent.putExtras(request.getExtras());
        intent.addFlags(request.getFlags());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private ComponentName resolve(Context context, Uri uri) {
        List<Uri> candidates = new ArrayList<>();
        candidates.add(uri);
        if (uri.getPath() != null) {
            for (String prefix : PREFIXES) {
                candidates.add(Uri.parse(prefix + uri.getPath()));
            }
        }
        for (Uri candidate : candidates) {
            Intent query = new Intent(Intent.ACTION_VIEW, candidate);
            query.setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(query, 0);
            if (found != null && !found.isEmpty()) {
                ActivityInfo info = found.get(0).activityInfo;
                return new ComponentName(info.packageName, info.name);
            }
        }
        return null;
    }
}
