/*
 * Robolectric tests of the backpack pages, run against an API stub started before each test.
 * show() hosts a page in a new activity and keeps its list, while rowText and inUseShown read
 * bound rows and requests filters the stub's record of received calls by path. Each test waits
 * with ApiTestSupport.await for the loaded rows and then uses an item. It then waits for the
 * reload that should follow and checks the request counts and which row now shows as in use.
 */
package com.yr.userinfo.business.child.backpack.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yr.apistub.ApiStub;
import com.yr.network.ApiTestSupport;
import com.yr.userinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class BackpackPagesTest {

    /**
     * Started afresh in setUp for each test; its received list is what requests() filters.
     */
    private ApiStub stub;
    private RecyclerView list;

    @Before
    public void setUp() {
        stub = ApiTestSupport.startStub(null);
    }

    /**
     * commitNow attaches the fragment synchronously, so its view and rv_list exist as soon as this
     * returns.
     */
    private void show(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        list = page.getView().findViewById(R.id.rv_list);
    }


    /**
     * Gives null while the row at that position has no bound holder yet, so await polls keep
     * retrying instead of failing.
     */
    private String rowText(int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private boolean inUseShown(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && holder.itemView.findViewById(R.id.tv_in_use).getVisibility() == View.VISIBLE;
    }

    private List<ApiStub.Request> requests(String path) {
        List<ApiStub.Request> found = new ArrayList<>();
        for (ApiStub.Request r : stub.received()) {
            if (r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    @Test
    public void mountGridShowsItemsAndUsingOneReloadsIt() {
        show(new MountFragment());
        // Waiting for both the count and the fourth row's text makes sure the rows are bound, not
        // only that the data arrived.
        ApiTestSupport.await(() -> list.getAdapter().getItemCount() == 4 && rowText(3, R.id.tv_name) != null);
        assertEquals("小单车", rowText(0, R.id.tv_name));
        assertEquals("红旗", rowText(3, R.id.tv_name));
        assertTrue(inUseShown(0));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("炫彩摩托", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.tv_use).performClick();

        // The second list request is the reload after the item was used; the wait also needs row 2
        // to show as in use.
        ApiTestSupport.await(() -> requests("/v1/gift/other-list").size() == 2 && inUseShown(2));
        assertTrue(!inUseShown(0));
        assertEquals("603", requests("/v1/gift/other-use").get(0).param("id"));
    }

    @Test
    public void decorationUseButtonUsesTheItemAndReloads() {
        show(new BackpackDecorFragment());
        ApiTestSupport.await(() -> list.getAdapter().getItemCount() == 3 && rowText(2, R.id.tv_name) != null);
        assertEquals("立即使用", rowText(0, R.id.tv_using_now_button));
        assertEquals("使用中", rowText(1, R.id.tv_using_now_button));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_using_now_button).performClick();

        ApiTestSupport.await(() -> "使用中".equals(rowText(0, R.id.tv_using_now_button)));
        assertEquals("立即使用", rowText(1, R.id.tv_using_now_button));
        assertEquals(1, requests("/v1/gift/other-use").size());
        // One use call and two list calls: the first load plus the one reload.
        assertEquals(2, requests("/v1/gift/other-list").size());
    }
}
