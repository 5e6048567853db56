/*
 * Checks that the Router resolves a deep link to the activity whose intent filter declares its
 * path. Query parameters and explicit extras are expected to be copied into the started intent,
 * and a link that no activity declares is expected to start nothing.
 */
package com.yr.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PatternMatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void deepLinkOpensTheScreenDeclaringItsPathWithExtrasAndUnknownOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();

        // No screen of this code serves the viewer's live room link: declare one for the test. The
        // same path comes under another of the app's link prefixes.
        ComponentName viewer = new ComponentName(app.getPackageName(), "test.ViewerRoom");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // An implicit VIEW intent only resolves to activities whose filter includes the DEFAULT
        // category, so the filter needs it to be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("miyueapp");
        filter.addDataAuthority("m.miyue.com", null);
        filter.addDataPath("/av_chat/live_room", PatternMatcher.PATTERN_LITERAL);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        // The query parameter live_room_id is expected to arrive as a string extra beside the one
        // added with withString, and navigate returns true once an activity was started.
        assertTrue(Router.getInstance().build("sampleapp://m.sample.example/av_chat/live_room?live_room_id=3001")
                .withString("live_record_id", "5001").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("test.ViewerRoom", started.getComponent().getClassName());
        assertEquals("5001", started.getStringExtra("live_record_id"));
        assertEquals("3001", started.getStringExtra("live_room_id"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // No registered filter declares this path, so navigate is expected to return false and the
        // queue of started activities stays empty.
        assertFalse(Router.getInstance().build("miyueapp://m.miyue.com/private_room/allcomment")
                .putExtra("type", 3).navigate(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
