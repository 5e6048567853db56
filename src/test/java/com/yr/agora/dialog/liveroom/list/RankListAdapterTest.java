/*
 * Binds RankListAdapter and UserBlackAdapter to a RecyclerView in a Robolectric activity and
 * checks each row's texts and its action button. list builds a full-screen vertical RecyclerView
 * as the content view, and the test then sets the adapter and its data. layout then drains the
 * main looper, measures and lays out the list, so view holders exist for text to read. The second
 * constructor argument is a mode; with mode 1 the row button is GONE.
 */
package com.yr.agora.dialog.liveroom.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.yr.agora.R;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.agora.bean.UserBlackInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankListAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView list() {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // setContentView attaches the list to a window so that it can be measured and laid out.
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(-1, -1));
        return recyclerView;
    }

    private static String text(RecyclerView recyclerView, int row, int id) {
        return ((TextView) recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView recyclerView) {
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 720 by 1280 specs force a full layout; without it findViewHolderForAdapterPosition
        // returns null and text would fail on it.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 1280);
    }

    @Test
    public void bindsRankRowsAndReportsMuteClick() {
        Gson gson = new Gson();
        List<LiveRoomUserListInfo> users = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Row i gets uid 100+i, nickname ui and grade 6i; for example row 2 is uid 102, u2,
            // grade 12.
            users.add(gson.fromJson("{\"uid\":" + (100 + i) + ",\"nickname\":\"u" + i + "\",\"user_grade\":" + (i * 6) + "}",
                    LiveRoomUserListInfo.class));
        }
        RecyclerView recyclerView = list();
        RankListAdapter adapter = new RankListAdapter(recyclerView, 0);
        recyclerView.setAdapter(adapter);
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add(view.getId() + "@" + position + ":" + ((LiveRoomUserListInfo) a.getItem(position)).getUid());
            }
        });
        adapter.setNewData(users);
        layout(recyclerView);

        assertEquals(4, recyclerView.getChildCount());
        assertEquals("u2", text(recyclerView, 2, R.id.tv_live_list_username));
        assertEquals("ID:102", text(recyclerView, 2, R.id.tv_user_id));
        assertEquals("12", text(recyclerView, 2, R.id.tv_user_grade));
        // Row 0's number is compared after trim and row 3's exactly; ranks count from 1, so
        // position 3 shows 4.
        assertEquals("1", text(recyclerView, 0, R.id.tv_user_number).trim());
        assertEquals("4", text(recyclerView, 3, R.id.tv_user_number));

        recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_live_list_set_mute).performClick();
        // The child click listener gets the mute view's id, adapter position 1 and that row's
        // item, uid 101; a single entry means one click gives one callback.
        assertEquals(Arrays.asList(R.id.tv_live_list_set_mute + "@1:101"), clicks);
    }

    @Test
    public void blacklistRowsOfferRemoveAndModeOneHidesIt() {
        UserBlackInfo user = new Gson().fromJson("{\"user_id\":7,\"nickname\":\"b\",\"user_grade\":3}", UserBlackInfo.class);
        RecyclerView recyclerView = list();
        // Mode 1: the remove label is still bound, but the button is GONE while the rank number
        // stays visible.
        UserBlackAdapter adapter = new UserBlackAdapter(recyclerView, 1);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(Arrays.asList(user)));
        layout(recyclerView);

        assertEquals("移除", text(recyclerView, 0, R.id.tv_live_list_set_mute));
        assertEquals("ID:7", text(recyclerView, 0, R.id.tv_user_id));
        View itemView = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, itemView.findViewById(R.id.tv_live_list_set_mute).getVisibility());
        assertEquals(View.VISIBLE, itemView.findViewById(R.id.tv_user_number).getVisibility());
        // getItem returns the very instance passed in through setNewData.
        assertSame(user, adapter.getItem(0));
    }
}
