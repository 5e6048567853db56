/*
 * A linear layout manager whose smooth scrolls take a fixed time per pixel set by scrollSpeed.
 * Direction still comes from the manager's own computeScrollVectorForPosition.
 */
package com.yr.agora.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private float scrollSpeed = 5f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {


                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                        // Returns milliseconds per pixel. At density 3 that is 5 / 3, about 1.67
                        // ms, so 900 pixels take about 1.5 seconds; a larger scrollSpeed scrolls
                        // more slowly.
                        return scrollSpeed / (displayMetrics.density);
                    }


                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }



}
