/*
 * Hands horizontal swipes to a slide-out animation of one view set from outside, and leaves other
 * gestures to the children. onInterceptTouchEvent records the touch-down point and claims the
 * gesture once it turns mainly horizontal. From then on onTouchEvent gets the events, and when the
 * finger lifts, onSwipe uses the direction and the cleared flag to hide the view, restore it or
 * call the listener. Until setNeedHideView is called, swipes change nothing.
 */
package com.yr.agora.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Clears the screen on a swipe: a right swipe slides the view to hide out, a left swipe brings it
 * back, and a left swipe while it is shown tells the listener.
 */
public class ClearScreenLayout extends FrameLayout {

    public interface OnLeftSlideListener {
        void onLeftSlide();
    }

    private View needHideView;
    private OnLeftSlideListener leftSlideListener;
    /**
     * System drag threshold in pixels, used both to decide when to claim a gesture and to decide
     * whether the lift counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean cleared;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNeedHideView(View needHideView) {
        this.needHideView = needHideView;
    }

    public void setOnLeftSlideListener(OnLeftSlideListener listener) {
        this.leftSlideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example with a slop of 24: dx 30 and dy 10 claims the gesture, while dx 30 and
                // dy 40 leaves it to a vertically scrolling child.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    onSwipe(dx > 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void onSwipe(boolean right) {
        if (needHideView == null) {
            return;
        }
        // A right swipe while shown hides the view, a left swipe while hidden restores it, a left
        // swipe while shown calls the listener, and a right swipe while hidden does nothing.
        if (right && !cleared) {
            cleared = true;
            needHideView.animate().translationX(getWidth()).setDuration(200).start();
        } else if (!right && cleared) {
            cleared = false;
            needHideView.animate().translationX(0).setDuration(200).start();
        } else if (!right && leftSlideListener != null) {
            leftSlideListener.onLeftSlide();
        }
    }
}
