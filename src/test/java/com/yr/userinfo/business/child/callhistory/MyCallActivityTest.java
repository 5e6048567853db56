/*
 * Opens the call history activity against the API stub and checks that its pager has two titled
 * pages, each listing its own calls. list() finds a page's RecyclerView by fragment type among the
 * activity's fragments. name() reads the bound name of a row, or null before the row is bound.
 */
package com.yr.userinfo.business.child.callhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yr.network.ApiTestSupport;
import com.yr.userinfo.R;
import com.yr.userinfo.business.child.callhistory.answered.AnsweredCallFragment;
import com.yr.userinfo.business.child.callhistory.unanswered.UnansweredCallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MyCallActivityTest {

    @Before
    public void setUp() {
        ApiTestSupport.startStub(null);
    }


    /**
     * Fails the test with the page's simple name when no fragment of that type is attached.
     */
    private static RecyclerView list(MyCallActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("page not shown: " + page.getSimpleName());
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsBothTabsEachListingItsCalls() {
        MyCallActivity activity = Robolectric.buildActivity(MyCallActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_coupon_fragment_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("未接通", pager.getAdapter().getPageTitle(0));
        assertEquals("已接通", pager.getAdapter().getPageTitle(1));

        RecyclerView missed = list(activity, UnansweredCallFragment.class);
        RecyclerView answered = list(activity, AnsweredCallFragment.class);
        // The two lists load on their own; the wait ends only once each has its expected count, 4
        // missed and 8 answered.
        ApiTestSupport.await(() -> missed.getAdapter().getItemCount() == 4 && answered.getAdapter().getItemCount() == 8);
        // A count is not enough: the first row must also be bound before its name is read.
        ApiTestSupport.await(() -> name(missed, 0) != null);
        assertEquals("Anchor Lily", name(missed, 0));
        assertEquals("Lily Chen", name(answered, 0));
    }
}
