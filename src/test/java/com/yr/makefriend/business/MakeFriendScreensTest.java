/*
 * Exercises the make-friend search and quick-match screens against the API stub. Search tests type
 * a name and fire the keyboard search action, wait on the adapter's item count, and then force a
 * layout so the nickname rows can be read. One test routes /v1/home/search to a 500 failure,
 * checks that refresh and load-more stop and report the error, and then restores the normal routes
 * to see the same page asked again. Match tests advance the main looper past the searching
 * animation, then compare the card with the matching user in the stub's users data.
 */
package com.yr.makefriend.business;

import static com.yr.network.ApiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;
import com.yr.apistub.routes.FriendRoutes;
import com.yr.makefriend.R;
import com.yr.makefriend.business.quickmatch.QuickMatchActivity;
import com.yr.makefriend.business.search.SearchActivity;
import com.yr.uikit.loading.YRRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MakeFriendScreensTest {

    /**
     * Tests edit this stub's users and routes, so reset runs before each test to start every test
     * from the same state.
     */
    private final ApiStub stub = ApiStub.get();

    @Before
    public void resetStub() {
        stub.reset();
    }

    private static void search(EditText input, String name) {
        input.setText(name);
        // onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search key,
        // which is what sends the search request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> nicknames(RecyclerView list) {
        // A RecyclerView creates its child rows only during layout, so measuring and laying it out
        // at a fixed 720x1280 makes rows for the current items exist before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nickname)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchListsTheUsersWhoseNameMatchesAndShowsEmptyStateForNone() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_list);
        View emptyState = activity.findViewById(R.id.loading_init);

        search(activity.findViewById(R.id.et_search), "Lily");
        // Two stub users match Lily, in the order shown, and the first request the stub received
        // carries name=Lily.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Anchor Lily", "Lily Chen"), nicknames(list));
        assertEquals(View.GONE, emptyState.getVisibility());
        assertEquals("Lily", stub.received().get(0).param("name"));

        search(activity.findViewById(R.id.et_search), "Tom"); // Tom has no bio
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Tom"), nicknames(list));
        // A user with no bio shows an empty content line.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());

        search(activity.findViewById(R.id.et_search), "Nobody");
        // No match shows the empty state and leaves the list without rows.
        await(() -> emptyState.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aFailedRefreshOrLoadMoreStopsLoadingAndTheSamePageIsAskedAgain() throws Exception {
        JsonArray users = stub.data().getAsJsonArray("users");
        // Nine copies of the first user are added; the counts below, 10 and then 11, show that the
        // first page holds ten rows and one more match waits on page 2.
        for (int i = 0; i < 9; i++) users.add(users.get(0).deepCopy());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_list);
        YRRefreshLayout refresh = activity.findViewById(R.id.refresh_view);
        search(activity.findViewById(R.id.et_search), "Lily");
        await(() -> list.getAdapter().getItemCount() == 10);
        // From here every search request fails with 500, so both the refresh and the page-2
        // request fail.
        stub.route("/v1/home/search", req -> { throw new ApiStub.Failure(500, "down"); });
        try {
            refresh.autoRefresh();
            // After a failure the refresh must stop, not stay in the refreshing state.
            await(() -> !refresh.isRefreshing());
            list.scrollToPosition(9); // the last row asks for page 2
            await(() -> ShadowToast.shownToastCount() == 4); // both failures shown, twice each
        } finally {
            // Put back the normal friend routes even if an await fails, so the rest of the test
            // runs against working searches.
            FriendRoutes.register(stub);
        }
        // Rebinding the rows lets the last row ask for more again; reaching 11 items shows that
        // page 2 was asked for again after its failure and not skipped.
        list.getAdapter().notifyDataSetChanged();
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * idleFor runs the main-looper tasks that fall due within the next 2 s of virtual time, so the
     * work delayed behind the animation runs.
     */
    private static void startMatch() {
        // the searching animation runs 2 s before the match request
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void matchFillsTheCardFromTheMatchedUser() throws Exception {
        QuickMatchActivity activity = Robolectric.buildActivity(QuickMatchActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_godness_nickname);
        startMatch();
        // The match reply comes back asynchronously, so the test still waits for the nickname
        // after advancing the clock.
        await(() -> nickname.getText().length() > 0);

        JsonObject matched = null;
        // Finds the stub user whose nickname is on the card; if names repeat the last one wins,
        // and with no match matched stays null, so the next line fails.
        for (JsonElement e : stub.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("nickname").getAsString().contentEquals(nickname.getText())) {
                matched = e.getAsJsonObject();
            }
        }
        // The matched user must have is_goddess 1; the last test sets it to 0 for every user to
        // reach the no-match path.
        assertEquals(1, matched.get("is_goddess").getAsInt());
        assertEquals(matched.get("age").getAsString(), ((TextView) activity.findViewById(R.id.tx_match_godness_age)).getText().toString());
        assertEquals(matched.get("city").getAsString(), ((TextView) activity.findViewById(R.id.tx_match_godness_city)).getText().toString());
        assertEquals(matched.get("profession").getAsString(), ((TextView) activity.findViewById(R.id.tx_match_godness_profession)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tx_match_godness_tags1).getVisibility());
        // Another 1.5 s of virtual time lets the delayed reveal of the info block and the buttons
        // run before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_godness_info).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_button_bg).getVisibility());
    }

    @Test
    public void theSearchingAnimationStarts() throws Exception {
        QuickMatchActivity activity = Robolectric.buildActivity(QuickMatchActivity.class).setup().get();
        ImageView animation = activity.findViewById(R.id.svga_image);
        // The drawable may be set only after setup returns, so the test waits for it rather than
        // asserting at once.
        await(() -> animation.getDrawable() != null);
    }

    @Test
    public void noGoddessLeftShowsTheMessageWithRetry() throws Exception {
        // With every user set to is_goddess 0 there is no candidate, so the match should end with
        // the retry button, the no-match message and the match info hidden.
        for (JsonElement e : stub.data().getAsJsonArray("users")) {
            e.getAsJsonObject().addProperty("is_goddess", 0);
        }
        QuickMatchActivity activity = Robolectric.buildActivity(QuickMatchActivity.class).setup().get();
        View retry = activity.findViewById(R.id.im_btn_again_error);
        startMatch();
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有匹配到女神，请重试", ((TextView) activity.findViewById(R.id.tv_matching_tag)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_match_info_bg).getVisibility());
    }
}
