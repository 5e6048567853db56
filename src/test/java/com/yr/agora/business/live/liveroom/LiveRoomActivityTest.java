/*
 * Tests the anchor's live room screen under Robolectric against ApiStub, which records requests
 * and holds server data, and the ChatRooms room service. setUp resets both, seeds one earlier room
 * message, signs in anchor 1001 through the session manager and builds the screen with room,
 * record and push URL extras. It then waits until the screen has joined room 3001. tearDown
 * destroys the screen and clears the app's init data, which some tests set for the word filter.
 * Tests act through clicks, delivered room messages and EventBus events, then read views, the
 * stub's requests and data, and private fields.
 */
package com.yr.agora.business.live.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRooms;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.yr.agora.R;
import com.yr.agora.constant.BeautyType;
import com.yr.agora.event.ATMessageEvent;
import com.yr.agora.preprocessor.BeautyPreprocessor;
import com.yr.agora.rtc.RtcEngineManager;
import com.yr.agora.utils.BeautyFilterUtils;
import com.yr.apistub.ApiStub;
import com.yr.base.BaseBizAppLike;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.network.ApiTestSupport;
import com.yr.user.UserSessionManager;
import com.yr.usermanager.model.AppInitDataBean;
import com.yr.usermanager.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    private ActivityController<LiveRoomActivity> controller;
    private LiveRoomActivity activity;

    @Before
    public void setUp() {
        ApiStub.get().reset();
        // Resetting comes before the deliver call, so the seeded history message survives the
        // reset.
        ChatRooms.get().reset();
        // An earlier message of the room, shown from its history on entering.
        ChatRooms.get().deliver("3001", "1002", MsgTypeEnum.text, "hi anchor", null)
                .setRemoteExtension(java.util.Collections.singletonMap("user_nickname", "Lily Chen"));
        // The anchor 1001 opens her live record 5001 in room 3001.
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson("{\"userId\":\"1001\",\"nickname\":\"Anchor Lily\",\"user_grade\":\"20\"}", UserInfo.class));
        // Tests below address the room by the same id, 3001, and the server record by 5001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra("live_room_id", "3001")
                .putExtra("live_record_id", "5001")
                .putExtra("push_stream_url", "rtmp://127.0.0.1/live/5001");
        // setup() runs create through resume; the room join finishes asynchronously, so waitFor
        // blocks until ChatRooms reports the membership.
        controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> ChatRooms.get().isInRoom("3001"));
    }

    @After
    public void tearDown() {
        // Null when a test has already destroyed the screen itself, which keeps it from being
        // destroyed twice.
        if (controller != null) {
            controller.destroy();
        }
        // BaseBizAppLike is shared across tests, so the filter list some tests install is cleared
        // here.
        BaseBizAppLike.getInstance().setAppInitData(null);
    }

    @Test
    public void openingTheRoomShowsTheAnchorTheAudienceAndThePreview() {
        assertEquals("Anchor Lily", text(activity.findViewById(R.id.tv_name)));
        assertEquals("3", text(activity.findViewById(R.id.tv_user_list_number)));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_head_List)).getAdapter().getItemCount());
        // The seeded history message is shown as the nickname from its remote extension, a
        // full-width colon and then the text.
        assertTrue(chatContains("Lily Chen：hi anchor"));
        // The camera preview is expected as the first child of the large video container.
        View preview = ((android.view.ViewGroup) activity.findViewById(R.id.rl_large_video)).getChildAt(0);
        assertTrue(preview instanceof SurfaceView);
        // The server's record is live now.
        assertEquals("live", ApiStub.get().data().getAsJsonObject("live_room").getAsJsonArray("records")
                .get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void theBottomBarOpensTheUserListAndThePkArenaAndBackIsIgnored() {
        activity.findViewById(R.id.tv_user_list_number).performClick();
        // The user list is a dialog fragment; idle() lets its transaction run before it is looked
        // up by tag.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LiveRoomUserListDialog")
                instanceof com.yr.agora.dialog.liveroom.LiveRoomUserListDialog);

        activity.findViewById(R.id.im_liveroom_pk).performClick();
        // getNextStartedActivity only returns the recorded intent; the PK screen is not actually
        // launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.yr.agora.business.live.liveroom.pk.view.PKArenaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));

        // Back is ignored while live, so the screen must not be finishing.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void savedBeautyValuesReachTheCameraOnReturn() throws Exception {
        // Saves SMOOTH = 0.3 while the screen is open, then cycles it through stop and restart;
        // the value must be in the camera's preprocessor afterwards, so the screen has to reread
        // it on return, not only when it is created.
        BeautyFilterUtils.setBeautyValue(activity, BeautyType.SMOOTH, 0.3f);
        controller.pause().stop().restart().start().resume();
        // Walks presenter, RTC manager and beauty preprocessor; each owner class is named because
        // getDeclaredField does not see inherited fields.
        Object engine = field(field(activity, YRBaseActivity.class, "mPresenter"), LiveRoomPresenterImpl.class, "rtcEngineManager");
        Object beauty = field(engine, RtcEngineManager.class, "beautyProcessor");
        assertEquals(0.3f, ((java.util.Map<?, ?>) field(beauty, BeautyPreprocessor.class, "beautyValues")).get("smooth"));
    }

    @Test
    public void aSentChatMessageIsMaskedGoesToTheRoomAndIsListed() {
        // A filter list containing "spam" makes the typed text come out as "hello *** room".
        BaseBizAppLike.getInstance().setAppInitData(new Gson().fromJson("{\"filter\":[\"spam\"]}", AppInitDataBean.class));
        java.util.List<String> audienceGot = new java.util.ArrayList<>();
        // A listening member records the first message of each batch the room sends out.
        ChatRooms.get().addMember("3001", messages -> audienceGot.add(messages.get(0).getContent()));
        activity.findViewById(R.id.tv_comment_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_send_message)).setText("hello spam room");
        dialog.findViewById(R.id.tv_send).performClick();
        idle();

        // The chat line prefixes the sender's grade 20 from the saved user info as "Lv20".
        assertTrue(chatContains("Lv20 Anchor Lily：hello *** room"));
        // The masked text, not the typed one, is what reaches the room.
        assertEquals(java.util.Collections.singletonList("hello *** room"), audienceGot);
    }

    @Test
    public void giftAndJoinMessagesAreListedAnimatedAndCounted() {
        // Delivers two custom messages with JSON attachments: Tom sending the anchor 2 Rose, and
        // Newcomer entering.
        ChatRooms.get().deliver("3001", "1003", MsgTypeEnum.custom, null,
                "{\"msg_type\":3,\"show_in_chat\":1,\"user_id\":\"1003\",\"user_nickname\":\"Tom\",\"user_grade\":15,"
                        + "\"to_user_id\":1001,\"to_user_nickname\":\"Anchor Lily\",\"gift_num\":2,\"gift_name\":\"Rose\",\"gold\":20,\"gold_name\":\"金币\"}");
        ChatRooms.get().deliver("3001", "1009", MsgTypeEnum.custom, null,
                "{\"msg_type\":1,\"enter_type\":0,\"user_id\":\"1009\",\"user_nickname\":\"Newcomer\",\"user_avatar\":\"\"}");
        idle();

        assertTrue(chatContains("Tom 送给 Anchor Lily 2个Rose 送礼"));
        View animation = ((FrameLayout) activity.findViewById(R.id.fl_gift_animation)).getChildAt(0);
        assertEquals("Tom送您", text(animation.findViewById(R.id.tv_gift_animation_title)));
        assertEquals("Newcomer 进入直播间", text(activity.findViewById(R.id.tv_enter_toast)));
        // The entry adds one head to the three shown on opening, making 4.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_head_List)).getAdapter().getItemCount());
    }

    @Test
    public void hangingUpClosesTheRoomAndShowsTheServersCounts() {
        activity.findViewById(R.id.iv_hang_up).performClick();
        // Confirms the hang-up dialog; closing waits on the server, so the closing page is awaited
        // rather than just idled.
        ShadowDialog.getLatestDialog().findViewById(R.id.uikit_dialog_positive).performClick();
        waitFor(() -> activity.findViewById(R.id.ll_liveroom_closingpage).getVisibility() == View.VISIBLE);

        // 520 + 1314 coins of gifts, one new fan, three viewers.
        assertEquals("1834", text(activity.findViewById(R.id.tv_closing_credit)));
        assertEquals("1", text(activity.findViewById(R.id.tv_closing_fans_num)));
        assertEquals("3", text(activity.findViewById(R.id.tv_closing_online_num)));
        // Only the format is checked, a fixed label then hh:mm:ss, since the value depends on
        // elapsed time.
        assertTrue(text(activity.findViewById(R.id.tv_closing_online_duration)).matches("直播时长： \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_liveroom_livingpage).getVisibility());
        // Hanging up also leaves the chat room.
        assertTrue(!ChatRooms.get().isInRoom("3001"));

        activity.findViewById(R.id.iv_closing_hang_up).performClick();
        assertTrue(activity.isFinishing());
        // Destroying the screen lets go of the panel's event subscriptions.
        controller.destroy();
        // Nulling the controller keeps tearDown from destroying the screen again.
        controller = null;
        assertTrue(!EventBus.getDefault().hasSubscriberForEvent(ATMessageEvent.class));
    }

    @Test
    public void aTrumpetMessageGoesThroughTheServerAndAnEmptyTrumpetIsRefused() {
        activity.findViewById(R.id.tv_comment_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // First tap picks the first trumpet (2 left), the second one the empty one.
        pickFirstTrumpet(dialog);
        ((EditText) dialog.findViewById(R.id.et_send_message)).setText("big news");
        dialog.findViewById(R.id.tv_send).performClick();
        // Waits until the stub's count for the first trumpet has dropped to 1, which means the
        // horn-use request was handled.
        waitFor(() -> hornsLeft(0) == 1);
        // The trumpet message still lands in the room's history exactly once.
        assertEquals(1, ChatRooms.get().history("3001").size());

        activity.findViewById(R.id.tv_comment_button).performClick();
        dialog.findViewById(R.id.tv_trumpet).performClick();
        ((EditText) dialog.findViewById(R.id.et_send_message)).setText("again");
        dialog.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("Site trumpet数量不足", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The empty trumpet is refused with a toast before any request, so horn-use was requested
        // only once in total.
        assertEquals(1, ApiStub.get().received().stream().filter(r -> r.path.equals("/v1/gift/horn-use")).count());
    }

    @Test
    public void anAtTrumpetMessageIsMaskedToo() {
        BaseBizAppLike.getInstance().setAppInitData(new Gson().fromJson("{\"filter\":[\"spam\"]}", AppInitDataBean.class));
        // An @ event opens the send dialog directly, addressed to Tom (1003), with no tap on the
        // comment button.
        EventBus.getDefault().post(new ATMessageEvent("Tom", "1003"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickFirstTrumpet(dialog);
        ((EditText) dialog.findViewById(R.id.et_send_message)).setText("spam news");
        dialog.findViewById(R.id.tv_send).performClick();
        waitFor(() -> hornsLeft(0) == 1);
        // The server receives the masked text as the msg parameter of horn-use.
        assertEquals("*** news", ApiStub.get().received().stream().filter(r -> r.path.equals("/v1/gift/horn-use")).findFirst().get().param("msg"));
    }

    @Test
    public void theViewerCountIsIgnoredUntilTheRoomHasOpened() {
        // The record has ended, so a second screen on it never gets its room item.
        ApiStub.get().data().getAsJsonObject("live_room").getAsJsonArray("records").get(0).getAsJsonObject().addProperty("status", "closed");
        // A second screen built from the first screen's intent, so it opens the same room and
        // record.
        ActivityController<LiveRoomActivity> early = Robolectric.buildActivity(LiveRoomActivity.class, activity.getIntent()).setup();
        // Waits until two start requests have reached the stub, the first screen's and this one's.
        waitFor(() -> ApiStub.get().received().stream().filter(r -> r.path.equals("/v1/live/start")).count() == 2);
        idle();
        early.get().findViewById(R.id.tv_user_list_number).performClick();
        // With no room item, tapping the viewer count opens nothing.
        assertTrue(early.get().getSupportFragmentManager().findFragmentByTag("LiveRoomUserListDialog") == null);
        early.destroy();
    }

    @Test
    public void aPkSlotTappedBeforeThePkStartsIsIgnored() {
        // Delivers a PK message for pk 61 between 1002 and 1001, then waits until the screen has
        // queried /v1/pk/connect-status.
        ChatRooms.get().deliver("3001", "system", MsgTypeEnum.custom, null,
                "{\"msg_type\":20,\"pkId\":61,\"uid\":1002,\"pk_uid\":1001,\"nickname\":\"Lily Chen\",\"pk_nickname\":\"Anchor Lily\"}");
        waitFor(() -> ApiStub.get().received().stream().anyMatch(r -> r.path.equals("/v1/pk/connect-status")));
        RecyclerView slots = activity.findViewById(R.id.rv_live_room_left_pk_rank);
        // No layout pass runs on its own here, so the list is measured and laid out by hand to
        // give it a child to tap.
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 200);
        slots.getChildAt(0).performClick();
        idle();
        // No response-invite request may have been sent for the early tap.
        assertTrue(ApiStub.get().received().stream().noneMatch(r -> r.path.equals("/v1/pk/response-invite")));
    }

    @Test
    public void pkStartAndUpdateMoveTheScoresAndTheBar() {
        ChatRooms.get().deliver("3001", "system", MsgTypeEnum.custom, null,
                "{\"msg_type\":21,\"pkId\":61,\"uid\":1001,\"fighting\":300,\"pk_fighting\":100,\"count_down\":120}");
        idle();
        assertEquals("我方 300", text(activity.findViewById(R.id.tv_pk_my_fighting)));
        assertEquals("100 对方", text(activity.findViewById(R.id.tv_pk_other_fighting)));
        // 300 out of a total of 400 is 75 percent, the progress expected here.
        assertEquals(75, ((android.widget.SeekBar) activity.findViewById(R.id.sk_pk_line)).getProgress());

        ChatRooms.get().deliver("3001", "system", MsgTypeEnum.custom, null,
                "{\"msg_type\":22,\"anchor_id\":\"1002\",\"fighting\":123456,\"donors\":[]}");
        idle();
        // 123456 is shown as 12.34w with two decimals cut off, not rounded to 12.35w; anchor 1002
        // is the opponent, so only the other side's score changes.
        assertEquals("12.34w 对方", text(activity.findViewById(R.id.tv_pk_other_fighting)));
        assertEquals(20, ((android.widget.SeekBar) activity.findViewById(R.id.sk_pk_line)).getProgress());
    }

    @Test
    public void aPkMatchSplitsTheVideoAndItsFinishRestoresTheSoloView() {
        android.view.ViewGroup large = activity.findViewById(R.id.rl_large_video);
        android.view.ViewGroup left = activity.findViewById(R.id.fl_pk_left_video);
        android.view.ViewGroup right = activity.findViewById(R.id.fl_pk_right_video);
        View preview = large.getChildAt(0);
        ChatRooms.get().deliver("3001", "system", MsgTypeEnum.custom, null,
                "{\"msg_type\":20,\"pkId\":61,\"uid\":1002,\"pk_uid\":1001,\"nickname\":\"Lily Chen\",\"pk_nickname\":\"Anchor Lily\"}");
        waitFor(() -> ApiStub.get().received().stream().anyMatch(r -> r.path.equals("/v1/pk/connect-status")));

        // The same preview view moves from the large container into the left PK slot, and a new
        // SurfaceView for the opponent fills the right slot, leaving the large container empty.
        assertEquals(preview, left.getChildAt(0));
        assertTrue(right.getChildAt(0) instanceof SurfaceView);
        assertEquals(0, large.getChildCount());
        assertEquals("Lily Chen", text(activity.findViewById(R.id.tv_pk_login_right_name)));
        assertTrue(chatContains("[主播] Anchor Lily：主播与 Lily Chen的PK即将开始，给主播赠送礼物可以增加她的战力哦~！"));

        ChatRooms.get().deliver("3001", "system", MsgTypeEnum.custom, null, "{\"msg_type\":26}");
        idle();
        // The finishing message moves that same preview view back into the large container.
        assertEquals(preview, large.getChildAt(0));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pk_main_layout).getVisibility());
    }

    @Test
    public void anIllegalLiveWarningClosesTheRoomWithTheReason() {
        ChatRooms.get().deliver("3001", "system", MsgTypeEnum.custom, null,
                "{\"msg_type\":6,\"type\":11,\"msg\":\"直播内容违规\"}");
        waitFor(() -> activity.findViewById(R.id.ll_liveroom_closingpage).getVisibility() == View.VISIBLE);
        // The warning's msg text becomes the close reason on the closing page.
        assertEquals("直播内容违规", text(activity.findViewById(R.id.tv_closing_closeContent)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_closing_closeContent).getVisibility());
    }

    private static int hornsLeft(int index) {
        // Reads the trumpet count kept in the stub's data, which changes as horn-use requests are
        // handled.
        return ApiStub.get().data().getAsJsonObject("live_room").getAsJsonArray("horns").get(index).getAsJsonObject().get("num").getAsInt();
    }

    /**
     * Binds every item into a new holder and compares its content text, so the check covers all
     * adapter data, not only rows a layout would show; every row is created as view type 0.
     */
    private boolean chatContains(String line) {
        RecyclerView chat = activity.findViewById(R.id.rv_chat_List);
        // Measuring and laying out first gives the list a size before holders are made against it.
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 4000);
        ChatListAdapter adapter = (ChatListAdapter) chat.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ChatListAdapter.ChatViewHolder holder = adapter.onCreateViewHolder(chat, 0);
            adapter.onBindViewHolder(holder, i);
            if (holder.content.getText().toString().equals(line)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The owner class is given explicitly so fields declared on a superclass, such as the
     * presenter on YRBaseActivity, can be read.
     */
    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps the trumpet until the trumpets have come and the first one is picked. */
    private static void pickFirstTrumpet(Dialog dialog) {
        TextView trumpet = dialog.findViewById(R.id.tv_trumpet);
        // Each poll first checks whether the label already shows a count in parentheses; only if
        // not does it tap and check again, so the taps stop once the trumpets have loaded.
        waitFor(() -> text(trumpet).contains("(") || (trumpet.performClick() && text(trumpet).contains("(")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        ApiTestSupport.await(condition);
    }
}
