/*
 * Checks that the live module's first-open flag reads true on a fresh application and that, once
 * LiveSpHelper stores false, the same context reads it back as false.
 */
package com.yr.livemodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveSpHelperTest {

    @Test
    public void firstOpenFlagPersists() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(LiveSpHelper.isLiveFirstOpen(context));
        LiveSpHelper.setLiveFirstOpen(context, false);
        assertFalse(LiveSpHelper.isLiveFirstOpen(context));
    }
}
