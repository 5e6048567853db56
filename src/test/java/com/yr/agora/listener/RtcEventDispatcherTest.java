/*
 * Checks that RtcEventDispatcher hands a callback made on another thread to its listeners on the
 * main thread, and that a listener added twice is called only once.
 */
package com.yr.agora.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RtcEventDispatcherTest {

    @Test
    public void engineThreadCallbacksReachEachListenerOnceOnTheMainThread() throws Exception {
        final RtcEventDispatcher dispatcher = new RtcEventDispatcher();
        final List<String> calls = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        RtcEventListener listener = new RtcEventListener() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                calls.add("joined " + uid);
                threads.add(Thread.currentThread());
            }
        };
        dispatcher.addListener(listener);
        // The same listener is added a second time; the single call expected below shows it still
        // gets each event once.
        dispatcher.addListener(listener);

        Thread engineThread = new Thread(() -> dispatcher.onUserJoined(42, 0));
        engineThread.start();
        engineThread.join();
        // join has returned, yet the listener has not run: the dispatcher posts to the main looper
        // instead of calling it on the engine thread.
        assertTrue(calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals("joined 42", calls.get(0));
        // The recorded thread is the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
