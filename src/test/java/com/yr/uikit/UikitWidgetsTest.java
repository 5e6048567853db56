/*
 * Robolectric tests of the UI kit widgets, each driving a widget with the same inputs a user would
 * produce and checking what it shows or reports. The confirm dialog is built by showDialog and
 * clicked through its button ids. The refresh layout is dragged with synthetic touch streams from
 * touch and pull. The tab strip is bound to a ViewPager with a minimal adapter, and the grade
 * lookup is probed at the edges of its bands.
 */
package com.yr.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.frmi.imrf.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yr.uikit.dialog.ConfirmDialog;
import com.yr.uikit.loading.YRRefreshLayout;
import com.yr.uikit.util.UserGradeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UikitWidgetsTest {

    /**
     * A fresh set-up activity for each test instance, used as host for the dialogs and content
     * views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds and shows a dialog whose listener appends "pos" or "neg" to calls; callers pass the
     * same list to several dialogs, so the clicks add up in order. A null negativeText gives the
     * single-button case.
     */
    private ConfirmDialog showDialog(String negativeText, final List<String> calls) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.setMessage("是否要结束直播？");
        builder.setPositiveText("确定");
        builder.setNegativeText(negativeText);
        builder.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPosClick() {
                calls.add("pos");
            }

            @Override
            public void onNegClick() {
                calls.add("neg");
            }
        });
        ConfirmDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmDialogButtonsReachListenerAndDismiss() {
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = showDialog("取消", calls);
        // The click is expected both to reach the listener and to dismiss the dialog by itself;
        // the listener never calls dismiss.
        dialog.findViewById(R.id.uikit_dialog_positive).performClick();
        assertEquals("[pos]", calls.toString());
        assertFalse(dialog.isShowing());

        dialog = showDialog("取消", calls);
        dialog.findViewById(R.id.uikit_dialog_negative).performClick();
        assertEquals("[pos, neg]", calls.toString());
        assertFalse(dialog.isShowing());

        // No negative text: a single button.
        dialog = showDialog(null, calls);
        assertEquals(View.GONE, dialog.findViewById(R.id.uikit_dialog_negative).getVisibility());
        // The title is expected hidden as well, since showDialog never sets one.
        assertEquals(View.GONE, dialog.findViewById(R.id.uikit_dialog_title).getVisibility());
    }

    /**
     * Down time and event time are both now, at x 50; the event is recycled after dispatch because
     * MotionEvent.obtain draws from a shared pool.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Sends a down at y 10, ten moves in equal steps and an up at 10 + distance. For distance 600
     * the moves go through y 70, 130, … 610; distance is a float, so the steps are not rounded.
     */
    private static void pull(View view, float distance) {
        touch(view, MotionEvent.ACTION_DOWN, 10);
        for (int step = 1; step <= 10; step++) {
            touch(view, MotionEvent.ACTION_MOVE, 10 + distance * step / 10);
        }
        touch(view, MotionEvent.ACTION_UP, 10 + distance);
    }

    @Test
    public void refreshLayoutReportsPullOnceAndStops() {
        YRRefreshLayout layout = new YRRefreshLayout(activity);
        // The layout gets a full-size content child; the test later reads that child's translation
        // to confirm the content settles back after finishRefresh.
        layout.addView(new FrameLayout(activity), new ViewGroup.LayoutParams(-1, -1));
        activity.setContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        final List<RefreshLayout> refreshes = new ArrayList<>();
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshes.add(refreshLayout);
            }
        });

        pull(layout, 20); // too short: no refresh
        assertEquals(0, refreshes.size());

        pull(layout, 600);
        assertEquals(1, refreshes.size());
        assertSame(layout, refreshes.get(0));
        assertTrue(layout.isRefreshing());

        // A new pull while a refresh is running is expected not to raise a second onRefresh.
        pull(layout, 600); // still refreshing: not reported again
        assertEquals(1, refreshes.size());

        layout.finishRefresh();
        assertFalse(layout.isRefreshing());
        // After finishRefresh the content child is expected back at translation 0, and the next
        // pull is expected to trigger a refresh again.
        assertEquals(0f, layout.getChildAt(0).getTranslationY(), 0f);
        pull(layout, 600);
        assertEquals(2, refreshes.size());
    }

    @Test
    public void tabStripTitlesFromPagerAndFollowsIt() {
        final String[] titles = {"已接", "未接", "全部"};
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Adds a blank view for each page and returns it as the page key, which is why
            // isViewFromObject compares by identity.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        PagerSlidingTabStripUser strip = new PagerSlidingTabStripUser(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(strip, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        // The selected colour is set before binding; the test expects it only on the selected tab.
        strip.setTabSelectTextColor(0xFF222222);
        strip.setViewPager(pager);

        assertEquals(3, strip.getTabCount());
        assertEquals("未接", strip.getTabAt(1).getText().toString());
        assertTrue(strip.getTabAt(0).isSelected());

        // Without smooth scrolling the page changes at once; after idle the strip is expected to
        // have moved its selection and colour to tab 2.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(strip.getTabAt(2).isSelected());
        assertFalse(strip.getTabAt(0).isSelected());
        assertEquals(0xFF222222, strip.getTabAt(2).getCurrentTextColor());
        assertTrue(strip.getTabAt(0).getCurrentTextColor() != 0xFF222222);

        // A tab click is expected to move the pager to that tab's index.
        strip.getTabAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getTabAt(1).isSelected());
    }

    @Test
    public void gradeBandsAtTheirEdges() {
        // Edges of each band: 0 and 5 share the first drawable, 6 starts the next, 30 still gives
        // the 26–30 one, and every level from 31 up, 99 included, stays on the last; the flag is
        // false in every call.
        assertEquals(R.drawable.uikit_shape_bg_level_1_5, UserGradeUtil.getGradeBackground(0, false));
        assertEquals(R.drawable.uikit_shape_bg_level_1_5, UserGradeUtil.getGradeBackground(5, false));
        assertEquals(R.drawable.uikit_shape_bg_level_6_10, UserGradeUtil.getGradeBackground(6, false));
        assertEquals(R.drawable.uikit_shape_bg_level_26_30, UserGradeUtil.getGradeBackground(30, false));
        assertEquals(R.drawable.uikit_shape_bg_level_31_35, UserGradeUtil.getGradeBackground(31, false));
        assertEquals(R.drawable.uikit_shape_bg_level_31_35, UserGradeUtil.getGradeBackground(99, false));
    }
}
