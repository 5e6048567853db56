/*
 * Tests the beauty camera setting screen under Robolectric. One test saves a toggle and a
 * smoothing value, then checks that a new instance reloads both. The other checks that back
 * finishes the screen at once when nothing changed, but shows a dialog after a change.
 */
package com.yr.agora.business.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.agora.constant.BeautyType;
import com.yr.agora.event.CameraOptionsEvent;
import com.yr.agora.utils.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BeautyCameraSettingActivityTest {

    @Before
    public void freshPrefs() throws Exception {
        // The prefs helper is a process-wide singleton: drop the one bound to an earlier test's app.
        Field instance = SharedPrefsHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the target object.
        instance.set(null, null);
    }

    @Test
    public void savedToggleAndBeautyValueComeBackOnRelaunch() throws Exception {
        ActivityController<BeautyCameraSettingActivity> first = Robolectric.buildActivity(BeautyCameraSettingActivity.class).setup();
        TextView button = first.get().findViewById(R.id.tv_switch_beauty_on_off);
        // Before any change the toggle offers turning beauty on; after the save, the relaunched
        // screen offers turning it off.
        assertEquals("开启美颜", button.getText().toString());

        button.performClick();
        // The value arrives as an EventBus event rather than through a view, and idle() lets
        // main-thread delivery finish before saving.
        EventBus.getDefault().post(new CameraOptionsEvent(BeautyType.SMOOTH, 0.6f));
        shadowOf(Looper.getMainLooper()).idle();
        first.get().findViewById(R.id.iv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The first instance is torn down fully before the second is built, so the values below
        // can only come from storage.
        first.pause().stop().destroy();

        BeautyCameraSettingActivity second = Robolectric.buildActivity(BeautyCameraSettingActivity.class).setup().get();
        TextView reloaded = second.findViewById(R.id.tv_switch_beauty_on_off);
        assertEquals("关闭美颜", reloaded.getText().toString());
        assertTrue(reloaded.isSelected());
        Object preprocessor = field(second, "preprocessor");
        // Read from private fields: the preprocessor's map holds the SMOOTH value under "smooth".
        assertEquals(0.6f, ((Map<?, ?>) field(preprocessor, "beautyValues")).get("smooth"));
        assertEquals(true, field(preprocessor, "enabled"));
    }

    @Test
    public void backAsksOnlyWhenChangesAreUnsaved() {
        BeautyCameraSettingActivity unchanged = Robolectric.buildActivity(BeautyCameraSettingActivity.class).setup().get();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        BeautyCameraSettingActivity changed = Robolectric.buildActivity(BeautyCameraSettingActivity.class).setup().get();
        changed.findViewById(R.id.tv_switch_beauty_on_off).performClick();
        // One tap on the toggle is enough to count as unsaved, so back leaves the screen open
        // under a dialog.
        changed.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(changed.isFinishing());
    }

    /**
     * Looks only at fields declared on the object's own runtime class, so an inherited field
     * throws NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
