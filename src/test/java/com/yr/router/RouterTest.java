package com.yr.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void deepLinkOpensTheScreenDeclaringItsPathWithExtrasAndUnknownOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();

        // The manifest declares miyueapp://m.miyue.com/av_chat/live_room; the same path comes
        // under another of the app's link prefixes.
        assertTrue(Router.getInstance().build("sampleapp://m.sample.example/av_chat/live_room?live_room_id=3001")
                .withString("live_record_id", "5001").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.yr.agora.business.live.liveroom.LiveRoomActivity", started.getComponent().getClassName());
        assertEquals("5001", started.getStringExtra("live_record_id"));
        assertEquals("3001", started.getStringExtra("live_room_id"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        assertFalse(Router.getInstance().build("miyueapp://m.miyue.com/private_room/allcomment")
                .putExtra("type", 3).navigate(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
