/*
 * Opens VideoShowActivity on a dynamic from ApiStub's data and checks the screen and the requests
 * it sends for a signed-in user. resetStub and signOut bracket each test so that the data and the
 * saved session start fresh. signIn registers a token in the sessions map and saves a UserInfo
 * carrying it, and launch parses the dynamic's JSON into the intent's data extra. Results are read
 * back through dynamic and through requests, which counts received requests by path. Dynamic 3001
 * belongs to 1002, so 1003 sees someone else's post and 1002 may delete it.
 */
package com.yr.discovermodule.discover.child;

import static com.yr.network.ApiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;
import com.yr.base.BaseBizAppLike;
import com.yr.discovermodule.R;
import com.yr.user.UserSessionManager;
import com.yr.usermanager.model.GetUserDynamicDataRespBean.UserDynamicData;
import com.yr.usermanager.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoShowActivityTest {

    private final ApiStub stub = ApiStub.get();

    @Before
    public void resetStub() {
        stub.reset();
    }

    @After
    public void signOut() {
        // Saving null replaces the signed-in user, so the next test starts without one.
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
    }

    /** Signs the stand-in's user in, as a login does: a session, saved locally, sent by the network. */
    private void signIn(int userId) {
        String token = "session-" + userId;
        // The sessions map may be absent after reset, so it is created on first use.
        if (!stub.data().has("sessions")) {
            stub.data().add("sessions", new JsonObject());
        }
        stub.data().getAsJsonObject("sessions").addProperty(token, String.valueOf(userId));
        UserInfo me = new UserInfo();
        me.setUserId(String.valueOf(userId));
        me.setAuthorization(token);
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(me);
        // Runs after saveUserInfo so that the network setup sees the new token.
        BaseBizAppLike.getInstance().initNetwork();
    }

    private JsonObject dynamic(int id) {
        // Linear scan by dynamic_id; returns null when none matches, which the delete test relies
        // on.
        for (JsonElement e : stub.data().getAsJsonArray("dynamics")) {
            if (e.getAsJsonObject().get("dynamic_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private VideoShowActivity launch(int dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShowActivity.class)
                .putExtra("data", new Gson().fromJson(dynamic(dynamicId), UserDynamicData.class));
        return Robolectric.buildActivity(VideoShowActivity.class, intent).setup().get();
    }

    private static String text(VideoShowActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private long requests(String path) {
        // Counts every received request whose path equals the given one, so repeated sends show
        // up.
        return stub.received().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void anotherUsersDynamicShowsItsTextsAndNoDelete() {
        signIn(1003);
        VideoShowActivity activity = launch(3001);
        assertEquals("Lily Chen", text(activity, R.id.name));
        assertEquals("Morning dance practice", text(activity, R.id.self_dec));
        assertEquals("12", text(activity, R.id.tv_like_num));
        assertEquals("3", text(activity, R.id.tv_comment_num));
        assertEquals("空闲", text(activity, R.id.text_state));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_talk).getVisibility());
    }

    @Test
    public void likeThenUnlikeReturnsTheCount() throws Exception {
        signIn(1003);
        VideoShowActivity activity = launch(3001);
        View like = activity.findViewById(R.id.iv_like);

        like.performClick();
        assertTrue(like.isSelected());
        // The count changes on screen at once, before any reply; the await then checks praise_num
        // on the server.
        assertEquals("13", text(activity, R.id.tv_like_num));
        await(() -> "13".equals(dynamic(3001).get("praise_num").getAsString()));

        like.performClick();
        assertFalse(like.isSelected());
        assertEquals("12", text(activity, R.id.tv_like_num));
        await(() -> "12".equals(dynamic(3001).get("praise_num").getAsString()));
        // One praise and one cancel-praise request: each click sends exactly one.
        assertEquals(1, requests("/v1/dynamic/praise"));
        assertEquals(1, requests("/v1/dynamic/cancel-praise"));
    }

    @Test
    public void followingMarksThePosterFollowedAndSendsOnce() throws Exception {
        signIn(1003);
        // Index 1 of users is 1002; follow 0 makes the poster start unfollowed.
        stub.data().getAsJsonArray("users").get(1).getAsJsonObject().addProperty("follow", 0); // 1002
        View follow = launch(3001).findViewById(R.id.avchat_video_ing_follow_yes);
        follow.performClick();
        await(follow::isSelected);
        // A second click once selected sends nothing more, so the follow count stays at 1.
        follow.performClick();
        assertEquals(1, requests("/v1/home-page/follow"));
    }

    @Test
    public void deletingOnesOwnDynamicClosesTheScreen() throws Exception {
        signIn(1002);
        VideoShowActivity activity = launch(3001);
        activity.findViewById(R.id.ll_delete).performClick();
        // The latest dialog is the confirmation, and its positive button starts the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.uikit_dialog_positive).performClick();
        await(activity::isFinishing);
        // The dynamic is gone from ApiStub's data.
        assertEquals(null, dynamic(3001));
    }
}
