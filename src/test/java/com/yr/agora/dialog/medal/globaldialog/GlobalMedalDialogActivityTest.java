/*
 * Launches GlobalMedalDialogActivity with a medal list built from JSON, signed in as 1001. launch
 * joins the ids into data_list entries, passes the parsed CustomMedalListBean as the data extra
 * and idles the main looper. For example, ids 11 and 12 give {"id":11,"name":"medal 11"} and
 * {"id":12,...}. One test steps from the last medal to the middle one and wears it, then checks
 * the toast, the finish and worn_medal in ApiStub's data. The other shows that an empty list
 * finishes the activity at once.
 */
package com.yr.agora.dialog.medal.globaldialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.yr.agora.R;
import com.yr.apistub.ApiStub;
import com.yr.network.ApiTestSupport;
import com.yr.usermanager.model.CustomMedalListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalMedalDialogActivityTest {

    @Before
    public void setUp() {
        ApiStub.get().reset();
        ApiTestSupport.signIn(ApiStub.get(), "1001");
    }

    @Test
    public void useWearsTheCentredMedalAndCloses() {
        GlobalMedalDialogActivity activity = launch(11, 12, 13);
        // It opens on the last medal; one step left centres the middle one.
        activity.findViewById(R.id.iv_medal_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_medal_use).performClick();

        // The wear request runs in the background, so the test waits for isFinishing before
        // reading the toast and the stored medal.
        ApiTestSupport.await(activity::isFinishing);
        assertEquals("佩戴成功", ShadowToast.getTextOfLatestToast());
        // worn_medal is keyed by the signed-in user's id; 12 is the middle of 11, 12 and 13.
        assertEquals(12, ApiStub.get().data().getAsJsonObject("live_dialogs").getAsJsonObject("worn_medal").get("1001").getAsInt());
    }

    @Test
    public void closesAtOnceWithoutMedals() {
        assertTrue(launch().isFinishing());
    }

    private static GlobalMedalDialogActivity launch(int... ids) {
        StringBuilder medals = new StringBuilder();
        for (int id : ids) {
            // A comma goes before every entry but the first, so the array stays valid JSON; no ids
            // gives an empty data_list.
            medals.append(medals.length() == 0 ? "" : ",").append("{\"id\":").append(id).append(",\"name\":\"medal ").append(id).append("\"}");
        }
        CustomMedalListBean bean = new Gson().fromJson("{\"data_list\":[" + medals + "]}", CustomMedalListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalMedalDialogActivity.class).putExtra("data", bean);
        GlobalMedalDialogActivity activity = Robolectric.buildActivity(GlobalMedalDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
