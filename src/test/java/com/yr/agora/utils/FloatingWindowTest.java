/*
 * Exercises FloatingWindow.show and its ways of closing against Robolectric's window manager
 * shadow, whose getViews lists the added windows. The first test closes through the close icon,
 * which also leaves the RTC channel, then reopens and closes with a tap. The second covers three
 * cases: a show whose WindowManager refuses the window, a second show while one is open, and a tap
 * close. The second show keeps one window and empties the old render view. The window's tree is
 * container, then card, then the player layout and the close icon as the card's last child.
 */
package com.yr.agora.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yr.agora.AgoraEngineHolder;
import com.yr.agora.listener.RtcEventListener;

import io.agora.rtc.IRtcEngineEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    @Test
    public void showAddsTheWindowAndCloseOrTapRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        FloatingWindow.show(context, "rtmp://127.0.0.1/live/5001", "3001");
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        // container > card > [player layout, close icon]
        ViewGroup card = (ViewGroup) ((ViewGroup) views.get(0)).getChildAt(0);
        List<String> left = new ArrayList<>();
        AgoraEngineHolder.getInstance().getEventDispatcher().addListener(new RtcEventListener() {
            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                left.add("3001");
            }
        });
        // Joining channel 3001 first gives the close icon a channel to leave; the listener records
        // the resulting onLeaveChannel.
        AgoraEngineHolder.getInstance().getRtcEngine().joinChannel(null, "3001", null, 7);
        card.getChildAt(card.getChildCount() - 1).performClick();
        // Listeners get events through the main looper, so it is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, windows.getViews().size());
        assertEquals(1, left.size());

        FloatingWindow.show(context, "rtmp://127.0.0.1/live/5001", "3001");
        View container = windows.getViews().get(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, and that tap alone removes
        // the window.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(0, windows.getViews().size());
    }

    @Test
    public void aShowAfterADeniedOneOrWhileShownLeavesOneWindowThatATapCloses() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        // Every WindowManager call on this context throws BadTokenException; show must not let it
        // escape and must add nothing.
        Context noOverlay = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return !Context.WINDOW_SERVICE.equals(name) ? super.getSystemService(name) : Proxy.newProxyInstance(
                        WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class}, (p, m, a) -> {
                            throw new WindowManager.BadTokenException("permission denied for window type");
                        });
            }
        };

        FloatingWindow.show(noOverlay, "rtmp://127.0.0.1/live/5001", "3001");
        assertEquals(0, windows.getViews().size());
        // The denied show leaves nothing behind that blocks the next one: a show with the working
        // context adds exactly one window.
        FloatingWindow.show(context, "rtmp://127.0.0.1/live/5001", "3001");
        assertEquals(1, windows.getViews().size());
        // container > card > player layout > render view, which holds a surface while playing
        ViewGroup video = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) windows.getViews().get(0)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(1, video.getChildCount());
        // A show with another stream while one is open keeps a single window and empties the old
        // render view.
        FloatingWindow.show(context, "rtmp://127.0.0.1/live/5002", "3002");
        assertEquals(1, windows.getViews().size());
        assertEquals(0, video.getChildCount());
        View container = windows.getViews().get(0);
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(0, windows.getViews().size());
    }
}
