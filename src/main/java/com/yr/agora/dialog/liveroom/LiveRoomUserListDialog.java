/*
 * Shows a bottom-anchored, full-width dialog whose tabs page through live-room user lists: a
 * ranking, the audience and, depending on role, mute, manager and blacklist lists. newInstance
 * packs the room ids and role flags into arguments. initEventAndData reads them, lets saved state
 * override them, then builds the pages in initView. Every page gets a dismiss callback that closes
 * this whole dialog, and onSaveInstanceState writes the same keys back so a recreated dialog
 * rebuilds the same tabs.
 */
package com.yr.agora.dialog.liveroom;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yr.agora.R;
import com.yr.agora.dialog.liveroom.list.BlacklistFragment;
import com.yr.agora.dialog.liveroom.list.LiveRoomUserListFragment;
import com.yr.agora.dialog.liveroom.list.ListFragment;
import com.yr.agora.dialog.liveroom.list.ManagerListFragment;
import com.yr.base.mvp.BaseDialogFragment;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.tool.DensityUtil;
import com.yr.uikit.PagerSlidingTabStripUser;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomUserListDialog extends BaseDialogFragment implements View.OnClickListener {

    private PagerSlidingTabStripUser tabStrip;
    private ViewPager viewPager;
    private UserListPagerAdapter pagerAdapter;
    /**
     * Pages in tab order. Each entry serves both as the pager's Fragment and as the source of its
     * tab title, and the adapter holds this same list.
     */
    private ArrayList<PagerItem> fragments;
    private LiveRoomUserListFragment rankFragment;
    private ListFragment audienceFragment;
    private ManagerListFragment managerFragment;
    private ListFragment muteFragment;
    private BlacklistFragment blacklistFragment;

    private String recordId;
    private String anchorId;
    private String liveRoomId;
    /**
     * Role flags that decide which tabs initView adds.
     */
    private boolean isAnchor, isManager;

    /**
     * These key strings must match those read in initEventAndData and written in
     * onSaveInstanceState, or the values are lost after recreation.
     */
    public static LiveRoomUserListDialog newInstance(String recordId, String anchorId, boolean isAnchor, String liveRoomId, boolean isManager) {
        Bundle args = new Bundle();
        args.putString("live_room_record_id", recordId);
        args.putString("live_room_anchor_id", anchorId);
        args.putBoolean("live_room_is_anchor", isAnchor);
        args.putString("live_room_id", liveRoomId);
        args.putBoolean("live_room_is_manager", isManager);

        LiveRoomUserListDialog fragment = new LiveRoomUserListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.agora_dialog_liveroom_userlist;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            recordId = args.getString("live_room_record_id");
            anchorId = args.getString("live_room_anchor_id");
            isAnchor = args.getBoolean("live_room_is_anchor");
            liveRoomId = args.getString("live_room_id");
            isManager = args.getBoolean("live_room_is_manager");
        }
        // Saved state is read after the arguments, so on recreation the values from
        // onSaveInstanceState take precedence.
        if (savedInstanceState != null) {
            recordId = savedInstanceState.getString("live_room_record_id");
            anchorId = savedInstanceState.getString("live_room_anchor_id");
            isAnchor = savedInstanceState.getBoolean("live_room_is_anchor");
            liveRoomId = savedInstanceState.getString("live_room_id");
            isManager = savedInstanceState.getBoolean("live_room_is_manager");
        }
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("live_room_record_id", recordId);
        outState.putString("live_room_anchor_id", anchorId);
        outState.putBoolean("live_room_is_anchor", isAnchor);
        outState.putString("live_room_id", liveRoomId);
        outState.putBoolean("live_room_is_manager", isManager);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getLayoutWidth() {
        return 1f;
    }

    private void initView() {
        tabStrip = mRootView.findViewById(R.id.tab_view);
        viewPager = mRootView.findViewById(R.id.view_pager);
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        // All five pages are created whatever the role, but only those added to the list below are
        // shown. audienceFragment and muteFragment are both ListFragment instances that differ
        // only in the numeric argument, 1 versus 2.
        rankFragment = LiveRoomUserListFragment.newInstance(anchorId, recordId, isAnchor, liveRoomId, isManager);
        audienceFragment = ListFragment.newInstance(recordId, 1, isAnchor, liveRoomId, isManager);
        managerFragment = ManagerListFragment.newInstance(recordId, liveRoomId);
        muteFragment = ListFragment.newInstance(recordId, 2, isAnchor, liveRoomId, isManager);
        blacklistFragment = BlacklistFragment.newInstance(recordId, 3, isAnchor, liveRoomId, isManager);

        rankFragment.setTitle("日榜");
        audienceFragment.setTitle("观众列表");
        managerFragment.setTitle("管理员");
        muteFragment.setTitle("禁言列表");
        blacklistFragment.setTitle("黑名单");

        // Each page's dismiss callback closes this parent dialog, so an action inside any tab can
        // close the whole sheet.
        rankFragment.setDismissListener(new LiveRoomUserListFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        audienceFragment.setDismissCallback(new ListFragment.DismissCallback() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        managerFragment.setDismissListener(new ManagerListFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        muteFragment.setDismissCallback(new ListFragment.DismissCallback() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        blacklistFragment.setDismissListener(new BlacklistFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        // Tab order follows add order. An anchor gets ranking, audience, manager, mute and
        // blacklist (5 tabs). A manager who is not the anchor gets ranking, audience and mute (3).
        // Anyone else gets ranking and audience (2). The !isAnchor check keeps the mute page from
        // being added twice when both flags are true.
        fragments.add(rankFragment);
        fragments.add(audienceFragment);
        if (isManager && !isAnchor) {
            fragments.add(muteFragment);
        }
        if (isAnchor) {
            fragments.add(managerFragment);
            fragments.add(muteFragment);
            fragments.add(blacklistFragment);
        }
        // Using the child fragment manager makes the pages children of this dialog, so they follow
        // its lifecycle.
        pagerAdapter = new UserListPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Indicator rounding is given as 2dp, converted to pixels for the screen density.
        tabStrip.setIndicatorRound(DensityUtil.dip2px(getContext(), 2));
        // An offscreen limit equal to the tab count keeps every page's view alive while swiping,
        // so each list keeps its loaded state.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Adapter over the dialog's own page list. getItem and getPageTitle index that list directly,
     * so positions map to the add order in initView.
     */
    public class UserListPagerAdapter extends FragmentPagerAdapter {

        private List<PagerItem> fragments;

        public UserListPagerAdapter(FragmentManager fm, List<PagerItem> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager rather than an exception.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).getTitle();
        }
    }
}
