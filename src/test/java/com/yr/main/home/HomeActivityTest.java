/*
 * Launches HomeActivity under Robolectric against the API stub and checks what the launch replies
 * produce: the bottom tabs, the floating live entry, an update ConfirmDialog and a LoginDialog.
 * Some tests edit the stub's data before the activity is built, so the server offers no update or
 * no floating entry. Others tap the entry, pause and resume, or switch tabs by click and by type.
 * setUp resets the stub and clears the saved user, so each launch starts signed out. dialogOf
 * finds a showing dialog, textsOf gathers label text, and settle waits half a second so late
 * replies are handled before a negative check.
 */
package com.yr.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.yr.network.ApiTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frmi.imrf.R;
import com.google.gson.JsonNull;
import com.yr.apistub.ApiStub;
import com.yr.apistub.routes.HomeRoutes;
import com.yr.main.home.contract.floating.dialog.LoginDialog;
import com.yr.uikit.dialog.ConfirmDialog;
import com.yr.user.UserSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ApiStub stub;

    @Before
    public void setUp() {
        // Held in a field so tests can change the stub's data or route state before the activity
        // is built.
        stub = ApiStub.get();
        stub.reset();
        // With the saved user cleared the activity starts with nobody signed in, which the tests
        // wait on when they look for the LoginDialog.
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
    }

    @Test
    public void launchShowsTabsFloatingEntryUpdateOfferAndLoginPrompt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both dialogs appear only after stub replies are handled, so the test waits for them
        // instead of asserting right after setup.
        await(() -> dialogOf(ConfirmDialog.class) != null && dialogOf(LoginDialog.class) != null);

        ViewGroup tabs = home.findViewById(R.id.ll_bottom_tabs);
        // Four tabs are expected, and the header title equals tab 0's label, so tab 0 is the one
        // selected at launch.
        assertEquals(4, tabs.getChildCount());
        assertEquals("首页", tabName(tabs, 0));
        assertEquals("我的", tabName(tabs, 3));
        assertEquals("首页", ((TextView) home.findViewById(R.id.tv_tab_title)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_main_content).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_floating_bg).getVisibility());
        // The expected version comes from the stub's own app_update data, so the check follows
        // whatever that data holds; textsOf collects every label under the dialog's content view
        // to search it.
        String version = stub.data().getAsJsonObject("app_update").get("version_name").getAsString();
        assertTrue(textsOf(dialogOf(ConfirmDialog.class).findViewById(android.R.id.content)).contains(version));
    }

    @Test
    public void noUpdateDialogOrFloatingEntryWhenTheServerOffersNone() {
        // app_update sits in the stub's data and floating_window in the HomeRoutes state; setting
        // both to JSON null makes the server offer neither.
        stub.data().add("app_update", JsonNull.INSTANCE);
        HomeRoutes.state(stub).add("floating_window", JsonNull.INSTANCE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The LoginDialog and the received app-update request show that the launch requests went
        // out; settle then gives a late reply time to be handled, so a missing dialog means it was
        // never shown rather than not shown yet.
        await(() -> dialogOf(LoginDialog.class) != null
                && stub.received().stream().anyMatch(r -> r.path.equals("/v1/init/app-update")));
        settle();

        assertEquals(null, dialogOf(ConfirmDialog.class));
        // No floating entry means the card is not in the view tree at all, so findViewById returns
        // null rather than a hidden view.
        assertEquals(null, home.findViewById(R.id.card_floating_bg));
    }

    @Test
    public void tappingTheFloatingEntryOpensItsLiveRoom() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> home.findViewById(R.id.card_floating_bg) != null);

        View live = home.findViewById(R.id.rl_live_view);
        // A DOWN then an UP at the same point (20, 20), 10 ms apart, make a tap on the live view.
        live.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 20, 20, 0));

        // The viewer's live room is not a screen of this code: the tap hands its link to the router,
        // which logs it, and the preview goes away.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(null, home.findViewById(R.id.card_floating_bg));
    }

    @Test
    public void floatingEntryKeepsItsStreamAcrossPauseAndResume() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> controller.get().findViewById(R.id.card_floating_bg) != null);
        // After pause and resume the live view still holds exactly one child, so the stream view
        // is neither dropped nor added a second time.
        controller.pause().resume();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.rl_live_view)).getChildCount());
    }

    @Test
    public void tabsSwitchByType() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.ll_bottom_tabs);
        TextView title = home.findViewById(R.id.tv_tab_title);

        // Clicking the third tab changes the title and moves the selected state from tab 0 to tab
        // 2.
        tabs.getChildAt(2).performClick();
        assertEquals("消息", title.getText().toString());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // A second presenter built on the same activity, passed for both arguments, drives the
        // same views; the upper- and lower-case type both select the same tab.
        HomePresenterImpl presenter = new HomePresenterImpl(home, home);
        presenter.selectTabByType("MINE");
        assertEquals("我的", title.getText().toString());
        presenter.selectTabByType("mine");
        assertEquals("我的", title.getText().toString());
    }

    private static String tabName(ViewGroup tabs, int index) {
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.tv_tab_name)).getText().toString();
    }

    /**
     * Returns the first dialog of the given class that ShadowDialog recorded as shown and that is
     * still showing, or null; isShowing skips dialogs already dismissed.
     */
    private static Dialog dialogOf(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text plus a newline, so a single
     * contains check searches every label below the view.
     */
    private static String textsOf(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Lets a reply still on its way arrive and be handled. */
    private static void settle() {
        // await fails only after 5 s, so this 500 ms deadline is always met, and the main looper
        // keeps running while it waits.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() >= end);
    }
}
