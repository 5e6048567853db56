/*
 * Opens SendRequestGiftDialog on a FragmentActivity for the recipient im_1002 and drives its shop
 * and bag tabs against the stub's gift data. open() shows the dialog, runs the main looper so its
 * view exists, and waits for the balance text as a sign that the gift reply has been applied; each
 * test calls it before reading root. Helpers find the cell on the page now in view, the selected
 * indicator dot, a bag entry in the stub and the number of reward requests. The tests cover
 * sending, picking a quantity, too small a balance, using up bag gifts, paging, live-only gifts
 * and a reply with no bag.
 */
package com.yr.messagecenter.common.gift.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yr.apistub.ApiStub;
import com.yr.network.ApiTestSupport;
import com.yr.messagecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SendRequestGiftDialogTest {

    private ApiStub stub;
    /**
     * The dialog's view, set by open() and null until then.
     */
    private View root;

    @Before
    public void setUp() {
        // startStub resets the stub and rebuilds NetworkClient with no authorization.
        stub = ApiTestSupport.startStub(null);
    }

    private void open(boolean live) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The boolean says whether the dialog is opened from live; tests pass false except for the
        // one with no bag list.
        SendRequestGiftDialog dialog = SendRequestGiftDialog.getInstance("im_1002", live);
        dialog.show(activity.getSupportFragmentManager(), "gift");
        // Showing a DialogFragment commits a fragment transaction, so the looper must run before
        // getView returns a view.
        idle();
        root = dialog.getView();
        // The balance is filled from the gift reply, so non-empty balance text means that reply
        // has been handled.
        ApiTestSupport.await(() -> text(R.id.tv_balance).length() > 0);
    }

    private static void idle() {
        // Runs the main-looper tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ViewPager pager() {
        return (ViewPager) root.findViewById(R.id.viewPager);
    }

    /** The gift cell at slot of the pager's current page. */
    private View cell(int slot) {
        // The pager child whose left edge equals the pager's scrollX is the page in view. Each
        // page holds rows of four cells, so slot 5 is row 5/4=1, column 5%4=1.
        ViewPager pager = pager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((ViewGroup) page.getChildAt(slot / 4)).getChildAt(slot % 4);
            }
        }
        // Fails the test when no page sits at the scroll position.
        throw new AssertionError("page not laid out");
    }

    private String cellName(int slot) {
        return ((TextView) cell(slot).findViewById(R.id.tv_gift_name)).getText().toString();
    }

    private int selectedDot() {
        LinearLayout dots = (LinearLayout) root.findViewById(R.id.ll_indicator);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The selected dot is the one whose background was created from the selected-page
            // drawable; -1 means no dot is marked.
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.nim_moon_page_selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks up gift_id in the stub's gift.bag list; null means the entry is gone, which is how a
     * used-up bag gift is detected.
     */
    private JsonObject bagGift(int giftId) {
        for (JsonElement e : stub.data().getAsJsonObject("gift").getAsJsonArray("bag")) {
            if (e.getAsJsonObject().get("gift_id").getAsInt() == giftId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Counts the reward requests the stub received, showing whether a send reached the stub at
     * all.
     */
    private int rewards() {
        int n = 0;
        for (ApiStub.Request r : stub.received()) {
            if (r.path.equals("/v1/gift/reward")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void opensWithPagesAndSendsTwoOfTheFirstShopGift() {
        open(false);
        assertEquals("1000", text(R.id.tv_balance));
        // The shop data fills two pages, with one indicator dot for each; the first cell and a
        // quantity of 1 are what the dialog starts with.
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals(2, ((LinearLayout) root.findViewById(R.id.ll_indicator)).getChildCount());
        assertEquals("玫瑰", cellName(0));
        assertEquals("1", text(R.id.tv_gift_number));

        root.findViewById(R.id.ll_select_number).performClick();
        // The quantity picker is a PopupWindow, and the application shadow returns the last one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup numbers = popup.getContentView().findViewById(R.id.ll_numbers);
        // The second option picks 2, and picking closes the popup.
        numbers.getChildAt(1).performClick();
        assertEquals("2", text(R.id.tv_gift_number));
        assertFalse(popup.isShowing());

        root.findViewById(R.id.iv_submit).performClick();
        // 玫瑰 costs 10: two of them take 20 off the balance
        ApiTestSupport.await(() -> text(R.id.tv_balance).equals("980"));
        // The last request received is the reward call, naming gift 101 and the recipient account
        // passed to getInstance.
        ApiStub.Request sent = stub.received().get(stub.received().size() - 1);
        assertEquals("101", sent.param("gift_id"));
        assertEquals("im_1002", sent.param("to_yunxin_accid"));
    }

    @Test
    public void backOnTheGiftTabShowsTheBalanceAfterTheSend() {
        open(false);
        root.findViewById(R.id.iv_submit).performClick();
        // One gift at the default quantity takes 10 off 1000.
        ApiTestSupport.await(() -> text(R.id.tv_balance).equals("990"));
        // Switching to the bag tab and back must keep the balance after the send, not the one from
        // the first load.
        root.findViewById(R.id.ll_package).performClick();
        root.findViewById(R.id.ll_gift).performClick();
        assertEquals("990", text(R.id.tv_balance));
    }

    @Test
    public void sendingMoreThanTheBalanceShowsTheError() {
        // A fresh copy of gift.json is put in the stub and its balance lowered to 15, while two
        // gifts at 10 each need 20.
        stub.data().add("gift", ApiStub.loadJson("gift.json"));
        stub.data().getAsJsonObject("gift").addProperty("balance", 15);
        open(false);
        root.findViewById(R.id.ll_select_number).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_numbers)).getChildAt(1).performClick();
        root.findViewById(R.id.iv_submit).performClick();
        ApiTestSupport.await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was charged, so the balance still reads 15.
        assertEquals("15", text(R.id.tv_balance));
    }

    @Test
    public void sendingTheLastOfABagGiftRemovesIt() {
        open(false);
        root.findViewById(R.id.ll_package).performClick();
        idle();
        // The bag tab shows two pages, with 小星星 in the first slot, where the selection starts.
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals("小星星", cellName(0));

        root.findViewById(R.id.iv_submit).performClick();
        // One send uses up gift 201: it leaves the stub's bag and its cell, 棉花糖 moves into slot 0,
        // and only one page remains.
        ApiTestSupport.await(() -> bagGift(201) == null && !"小星星".equals(cellName(0)));
        assertEquals("棉花糖", cellName(0));
        assertEquals(1, pager().getAdapter().getCount());
        // Sending from the bag does not change the balance.
        assertEquals("1000", text(R.id.tv_balance));
    }

    @Test
    public void bagSendOnTheSecondPageKeepsThatPageAndItsDot() {
        open(false);
        root.findViewById(R.id.ll_package).performClick();
        // Jumping without animation lets the page settle once the looper runs.
        pager().setCurrentItem(1, false);
        idle();
        assertEquals(1, selectedDot());
        cell(0).performClick();

        root.findViewById(R.id.iv_submit).performClick();
        // Slot 0 of page 2 holds gift 209; after one send its count in the stub is 10, and the
        // cell shows it as x10.
        ApiTestSupport.await(() -> "x10".equals(((TextView) cell(0).findViewById(R.id.tv_gift_price)).getText().toString()));
        assertEquals("10", bagGift(209).get("gift_num").getAsString());
        // After the bag reloads, the pager stays on page 1 and the indicator dot stays with it.
        assertEquals(1, pager().getCurrentItem());
        assertEquals(1, selectedDot());
    }

    @Test
    public void liveOnlyGiftIsRefusedOutsideLive() {
        open(false);
        pager().setCurrentItem(1, false);
        idle();
        // Slot 1 on the shop's second page holds 火箭, a gift that is refused when the dialog was
        // not opened from live.
        cell(1).performClick();
        assertEquals("火箭", cellName(1));
        root.findViewById(R.id.iv_submit).performClick();
        idle();
        // The refusal happens before any request: a toast is shown, and the reward count stays 0.
        assertEquals("该礼物暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rewards());
    }

    @Test
    public void replyWithoutABagListShowsAnEmptyBag() {
        JsonObject gift = ApiStub.loadJson("gift.json").getAsJsonObject();
        // The reply's bag key is removed, and this dialog is opened as live.
        gift.remove("bag");
        stub.data().add("gift", gift);
        open(true);
        root.findViewById(R.id.ll_package).performClick();
        idle();
        assertEquals(0, pager().getAdapter().getCount());
        root.findViewById(R.id.iv_submit).performClick();
        // With no bag pages nothing is selected, so submit asks for a gift to be chosen.
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
    }
}
