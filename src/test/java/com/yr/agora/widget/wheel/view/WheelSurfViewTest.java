/*
 * Builds a WheelSurfView with four sectors, a to d. It checks that tapping the go image calls
 * onGoClick with that image. It also checks that startRotate's animation, after two seconds of
 * main-looper time, reports the chosen sector and leaves the pan turned to it. Child 0 is the pan
 * and child 1 the go image.
 */
package com.yr.agora.widget.wheel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.yr.agora.widget.wheelsurf.listener.RotateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WheelSurfViewTest {

    @Test
    public void goClickIsReportedAndTheSpinStopsOnTheChosenSector() {
        WheelSurfView wheel = new WheelSurfView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        wheel.setConfig(new WheelSurfView.WheelSurfConfig().typeNum(4).deses(new String[]{"a", "b", "c", "d"}).build());
        Object[] seen = new Object[3];
        wheel.setRotateListener(new RotateListener() {
            @Override
            public void onGoClick(ImageView goImg) {
                seen[0] = goImg;
            }

            @Override
            public void rotateEnd(int position, String des) {
                seen[1] = position;
                seen[2] = des;
            }
        });

        ImageView go = (ImageView) wheel.getChildAt(1);
        go.performClick();
        assertSame(go, seen[0]);

        // Positions count from 1: position 3 reports c, the third label.
        wheel.startRotate(3);
        // idleFor advances the paused main-looper clock by 2 s so the spin animation reaches its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, seen[1]);
        assertEquals("c", seen[2]);
        // Sector 3 of 4 spans 180..270 degrees; its middle (225) is turned back under the top pointer.
        assertEquals(135f, wheel.getChildAt(0).getRotation() % 360, 0.01f);
    }

    @Test
    public void aWheelBuiltInCodeHasItsPanAndGoImage() {
        assertEquals(2, new WheelSurfView(RuntimeEnvironment.getApplication()).getChildCount());
    }
}
