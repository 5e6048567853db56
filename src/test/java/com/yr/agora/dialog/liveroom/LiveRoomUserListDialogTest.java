/*
 * Drives the live-room user list dialog in Robolectric against ApiStub's JSON data, signed in as
 * user 1001, the anchor. setUp resets that data, signs in and shows the dialog before each test.
 * Each test then picks a tab's child fragment with page and waits with rows until its RecyclerView
 * has laid out the expected rows. It then checks the rows, clicks them and reads back the
 * server-side JSON the clicks changed. idle drains the main looper for fragment transactions,
 * while waitFor covers work that finishes later, such as network replies.
 */
package com.yr.agora.dialog.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.yr.agora.R;
import com.yr.agora.dialog.liveroom.list.BlacklistFragment;
import com.yr.agora.dialog.liveroom.list.ListFragment;
import com.yr.agora.dialog.liveroom.list.LiveRoomUserListFragment;
import com.yr.apistub.ApiStub;
import com.yr.network.ApiTestSupport;
import com.yr.uikit.loading.YRRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomUserListDialogTest {

    private FragmentActivity activity;
    private LiveRoomUserListDialog dialog;

    @Before
    public void setUp() {
        // reset runs before signIn, so the session that signIn adds is not wiped by it.
        ApiStub.get().reset();
        ApiTestSupport.signIn(ApiStub.get(), "1001");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The anchor (1001) opens the list of live record 5001 in room 3001.
        dialog = LiveRoomUserListDialog.newInstance("5001", "1001", true, "3001", false);
        dialog.show(activity.getSupportFragmentManager(), "user_list");
        // Showing a DialogFragment commits a fragment transaction; idling the main looper runs it,
        // so getView() is non-null in every test.
        idle();
    }

    @Test
    public void anchorSeesFiveTabsAndTheRanking() {
        ViewPager pager = dialog.getView().findViewById(R.id.view_pager);
        String[] titles = {"日榜", "观众列表", "管理员", "禁言列表", "黑名单"};
        // The adapter must report exactly five pages, and page i's title must equal titles[i] in
        // this order.
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
        }

        View page = page(LiveRoomUserListFragment.class).getView();
        // rows waits for three bound and laid-out rows, so getChildAt(0), (1) and (2) below are
        // the first three ranks in order.
        RecyclerView list = rows(page, 3);
        assertEquals("Lily Chen", text(list.getChildAt(0), R.id.tv_live_list_username));
        assertEquals("Tom", text(list.getChildAt(1), R.id.tv_live_list_username));
        assertEquals("Jack Ma", text(list.getChildAt(2), R.id.tv_live_list_username));
        assertEquals("ID:1002", text(list.getChildAt(0), R.id.tv_user_id));
        // The rank page has no mute action; the anchor herself is not on the list.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_live_list_set_mute).getVisibility());
        // The footer text is compared exactly, trailing space included, next to the anchor's name.
        assertEquals("未上榜 ", text(page, R.id.tv_rank_list_number));
        assertEquals("Anchor Lily", text(page, R.id.tv_rank_list_username));
    }

    @Test
    public void theSheetIsAsTallAsItsLayout() {
        // Expected height is 420dp in pixels: 420 times the display density, cast to int, e.g. 840
        // at density 2.0.
        assertEquals((int) (420 * activity.getResources().getDisplayMetrics().density), dialog.getView().getHeight());
    }

    @Test
    public void anchorWhoIsAlsoManagerGetsTheMuteTabOnce() {
        // The last argument is true as well as the anchor flag; the pager must still report five
        // pages, with no second mute tab.
        LiveRoomUserListDialog both = LiveRoomUserListDialog.newInstance("5001", "1001", true, "3001", true);
        both.show(activity.getSupportFragmentManager(), "both");
        idle();
        assertEquals(5, ((ViewPager) both.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aFailedRankLoadStopsTheSpinnerAndSaysSo() {
        View page = page(LiveRoomUserListFragment.class).getView();
        // Waiting for the first load to finish makes the refresh below a fresh request rather than
        // the initial one.
        rows(page, 3);
        // Removing 1001's session from ApiStub's data makes later requests with that token fail
        // while the app keeps sending it.
        ApiStub.get().data().getAsJsonObject("sessions").remove("session-1001");
        YRRefreshLayout refresh = page.findViewById(R.id.refresh_view);
        refresh.autoRefresh();
        // The spinner must stop on a failed load too; otherwise isRefreshing would stay true and
        // this wait would not end.
        waitFor(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());

        // A new dialog loads the rank page from scratch under the failed session, so its loading
        // view shows the message instead of rows.
        dialog = LiveRoomUserListDialog.newInstance("5001", "1001", true, "3001", false);
        dialog.show(activity.getSupportFragmentManager(), "again");
        idle();
        TextView state = page(LiveRoomUserListFragment.class).getView().findViewById(R.id.uikit_loading_message);
        waitFor(() -> "请先登录".equals(state.getText().toString()));
        assertEquals("请先登录", state.getText().toString());
    }

    @Test
    public void tappingARankedUserOpensTheUserCardAndClosesTheSheet() {
        RecyclerView list = rows(page(LiveRoomUserListFragment.class).getView(), 3);
        // Row 1 is Tom, ID 1003, so the card must load that user and not the one at position 0.
        list.getChildAt(1).performClick();
        idle();

        // The card is found under its simple class name, the tag it is added with in the
        // activity's fragment manager.
        UserInfoDialog card = (UserInfoDialog) activity.getSupportFragmentManager().findFragmentByTag(UserInfoDialog.class.getSimpleName());
        waitFor(() -> "Tom".equals(text(card.getView(), R.id.tv_user_card_nickname)));
        assertEquals("ID:1003", text(card.getView(), R.id.tv_user_card_id));
        assertEquals("15", text(card.getView(), R.id.tv_user_card_grade));
        // The list dialog's tag no longer resolves, so it was dismissed once the card opened.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("user_list") == null);
    }

    @Test
    public void muteButtonMutesAndUnmutesOnTheServer() {
        // Audience page: 1002, 1003, 1004 (1004 already muted).
        RecyclerView list = rows(page(ListFragment.class).getView(), 3);
        TextView mute = list.getChildAt(0).findViewById(R.id.tv_live_list_set_mute);
        assertEquals("禁言", mute.getText().toString());
        // Row 0 is 1002: the click adds 1002 to record 5001's muted array on the server, and only
        // then is the label expected to flip.
        mute.performClick();
        waitFor(() -> muted().contains(new JsonPrimitive(1002)));
        waitFor(() -> "解除禁言".equals(text(list.getChildAt(0), R.id.tv_live_list_set_mute)));

        // Row 2 is 1004, already muted, so the same button removes it from the array.
        list.getChildAt(2).findViewById(R.id.tv_live_list_set_mute).performClick();
        waitFor(() -> !muted().contains(new JsonPrimitive(1004)));
    }

    @Test
    public void removingAUserFromTheBlacklistDropsTheRow() {
        RecyclerView list = rows(page(BlacklistFragment.class).getView(), 2);
        assertEquals("Jack Ma", text(list.getChildAt(0), R.id.tv_live_list_username));
        TextView remove = list.getChildAt(0).findViewById(R.id.tv_live_list_set_mute);
        assertEquals("移除", remove.getText().toString());
        remove.performClick();

        // rows returns the same RecyclerView, so list still refers to the live list after the row
        // is dropped.
        rows(page(BlacklistFragment.class).getView(), 1);
        assertEquals("Lily Chen", text(list.getChildAt(0), R.id.tv_live_list_username));
        // The blacklist is stored per anchor id, here under 1001.
        JsonArray blacklist = ApiStub.get().data().getAsJsonObject("live_dialogs").getAsJsonObject("blacklist").getAsJsonArray("1001");
        assertFalse(blacklist.contains(new JsonPrimitive(1004)));
    }

    /**
     * Reads record 5001's muted ids fresh from ApiStub's data on each call, so waitFor sees
     * changes the server made.
     */
    private static JsonArray muted() {
        return ApiStub.get().data().getAsJsonObject("live_dialogs").getAsJsonObject("records")
                .getAsJsonObject("5001").getAsJsonArray("muted");
    }

    /**
     * Returns the first child fragment of the given type, and throws AssertionError instead of
     * returning null so that a missing tab fails with its name.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Waits until the page's list shows count rows and returns it. */
    private static RecyclerView rows(View page, int count) {
        RecyclerView list = page.findViewById(R.id.rv_user_list);
        // Both counts must match, because the adapter count can reach count before layout has
        // created the child views that getChildAt reads.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Used for conditions met by background work, where idle alone is not enough.
        ApiTestSupport.await(condition);
    }
}
