/*
 * Extends SmartRefreshLayout without adding any behaviour; both constructors pass their arguments
 * straight to it.
 */
package com.yr.uikit.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The app's pull-to-refresh container around a list. */
public class YRRefreshLayout extends SmartRefreshLayout {

    public YRRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout file, as CallListFragment's refresh_view is.
     */
    public YRRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
