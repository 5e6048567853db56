/*
 * Robolectric tests that drive the player views through whole playback sequences and check the
 * events, play state and controls they expose. Each test builds its own view on a fresh activity
 * and calls play or playVideo. It then runs the main looper with idle() before asserting, because
 * the expected callbacks only appear after that. The first two tests record listener or callback
 * calls in the shared events list. Some steps feed raw event codes straight into onPlayEvent to
 * reach the end and error paths without a real stream.
 */
package com.yr.player.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.yr.player.R;
import com.yr.player.callback.SimplePlayerCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity
     * and an empty events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * Runs the tasks already queued on the main looper, where the asserted player callbacks are
     * expected to land; assertions made before it would see none of them yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void superPlayerViewPlaysAFileThenALiveStream() {
        SuperPlayerView player = new SuperPlayerView(activity);
        player.setITXVodPlayListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle param) {
                events.add("vod " + event);
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle status) {
            }
        });
        player.setITXLivePlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                events.add("live " + event);
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });

        // An http .mp4 address is expected to go to the VOD player, reporting 2013 then 2004 in
        // that order and leaving play state 1.
        player.play("http://127.0.0.1:18093/video/3001.mp4");
        idle();
        assertEquals(List.of("vod 2013", "vod 2004"), events);
        assertEquals(1, player.getPlayState());
        player.pause();
        assertFalse(player.getVodPlayer().isPlaying());
        player.resume();
        assertTrue(player.getVodPlayer().isPlaying());

        // Switching to an rtmp address is expected to stop the VOD player and start the live one;
        // its first event is the third list entry, after the two VOD ones.
        player.play("rtmp://127.0.0.1/live/5001");
        idle();
        assertEquals("live 2004", events.get(2));
        assertFalse(player.getVodPlayer().isPlaying());
        assertTrue(player.getLivePlayer().isPlaying());
        assertEquals("rtmp://127.0.0.1/live/5001", player.getCurURL());

        player.stop();
        assertFalse(player.getLivePlayer().isPlaying());
        assertEquals(2, player.getPlayState());

        player.play("rtmp://127.0.0.1/live/5001");
        idle();
        // Feeds the code straight into the view's own live listener method; the view is expected
        // to end in state 2, the same state stop() left above.
        player.onPlayEvent(-2301, new Bundle());
        assertEquals(2, player.getPlayState());
    }

    @Test
    public void controllerPlayerViewShowsTitleAndReportsBeginAndEnd() {
        ControllerSuperPlayerView player = new ControllerSuperPlayerView(activity);
        activity.setContentView(player);
        player.setOnSimplePlayerCallback(new SimplePlayerCallback() {
            @Override
            public void onPlayBegin() {
                events.add("begin");
            }

            @Override
            public void onPlayEnd() {
                events.add("end");
            }
        });

        player.playVideo("http://127.0.0.1:18093/video/3001.mp4", "Morning dance");
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_loading).getVisibility());
        idle();
        assertEquals(List.of("begin"), events);
        assertEquals(View.GONE, player.findViewById(R.id.video_loading).getVisibility());
        assertTrue(player.isControlShowing());
        assertEquals("Morning dance", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());

        TextView playPause = player.findViewById(R.id.tv_video_play);
        playPause.performClick();
        assertFalse(player.getVodPlayer().isPlaying());
        assertEquals("播放", playPause.getText().toString());

        player.onPlayEvent(player.getVodPlayer(), 2006, new Bundle());
        assertEquals(List.of("begin", "end"), events);
        assertEquals(4, player.getPlayState());
    }

    @Test
    public void controllerPlayerViewWorksWithoutCallbackAndReportsALostStream() {
        ControllerSuperPlayerView player = new ControllerSuperPlayerView(activity);
        player.setMute(true);
        player.playVideo("http://127.0.0.1:18093/video/3001.mp4", "Morning dance");
        idle();
        // No callback was set, so reaching the end event must not depend on one.
        player.onPlayEvent(player.getVodPlayer(), 2006, new Bundle());
        assertEquals(4, player.getPlayState());

        player.playVideo("rtmp://127.0.0.1/live/5001", "Live");
        idle();
        player.onPlayEvent(-2301, new Bundle());
        assertEquals(2, player.getPlayState());
    }

    @Test
    public void brightnessSwipeStartsFromTheSystemBrightness() {
        // Manual brightness mode (0) with system brightness 204 of Android's 0–255 scale, which is
        // 204 / 255 = 0.8 as a window value.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        ControllerSuperPlayerView player = new ControllerSuperPlayerView(activity);
        activity.setContentView(player);
        idle();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0);
        player.onDown(down);
        // A 10-pixel move upward at x 10 (y 200 to 190, distanceY 10) is expected to start from
        // the system value and raise it, so the result is checked against 0.8.
        player.onScroll(down, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 190, 0), 0, 10);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.8f);
    }
}
