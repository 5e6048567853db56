/*
 * Hosts two tabs, unanswered calls and answered calls, in a ViewPager linked to a tab strip.
 * initView builds both fragments once and adds them to a list in a fixed order. It wraps that list
 * and the titles array in CallPagerAdapter, and only after the pager has that adapter does it
 * attach the tab strip. The pager adapter returns these same fragment instances. It matches each
 * page to its title by position, so the list order and the titles order must agree.
 */
package com.yr.userinfo.business.child.callhistory;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.PagerItem;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.tool.DensityUtil;
import com.yr.uikit.PagerSlidingTabStripUser;
import com.yr.uikit.TopBarView;
import com.yr.userinfo.R;
import com.yr.userinfo.business.child.callhistory.answered.AnsweredCallFragment;
import com.yr.userinfo.business.child.callhistory.unanswered.UnansweredCallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的通话
 */
public class MyCallActivity extends YRBaseActivity {

    private List<PagerItem> fragments;
    private TopBarView titleBar;
    private PagerSlidingTabStripUser tabStrip;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;

    private UnansweredCallFragment unansweredFragment;
    private AnsweredCallFragment answeredFragment;
    /**
     * Read by position next to the fragments list: the first title goes with the unanswered
     * fragment, the second with the answered one.
     */
    String[] titles = {"未接通", "已接通"};

    @Override
    protected int getLayoutId() {
        return R.layout.userinfo_activity_mycall;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        initView();
    }

    public void initView() {
        getIntent();

        tabStrip = (PagerSlidingTabStripUser) findViewById(R.id.tab_bar);
        titleBar = (TopBarView) findViewById(R.id.title_layout);
        titleBar.setTitle("我的通话");
        viewPager = (ViewPager) findViewById(R.id.vp_coupon_fragment_pager);

        answeredFragment = new AnsweredCallFragment();
        unansweredFragment = new UnansweredCallFragment();

        fragments = new ArrayList<>();
        // The unanswered fragment is added first to match the first entry of titles. Swapping
        // these two lines would put each tab's label on the other tab's page.
        fragments.add(unansweredFragment);
        fragments.add(answeredFragment);

        pagerAdapter = new CallPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        // The indicator value is given as 2 dp and converted to pixels for this screen.
        tabStrip.setIndicatorRound(DensityUtil.dp2px(this, 2.0f));
        tabStrip.setTabSelectTextColor(Color.parseColor("#222222"));
        // Called after the pager has its adapter, so the strip is attached to a pager that already
        // holds both pages.
        tabStrip.setViewPager(viewPager);
    }

    /**
     * Serves the prebuilt fragment list and titles by position. getCount reports 0 when the list
     * is null. getPageTitle indexes titles directly, so titles needs at least as many entries as
     * fragments.
     */
    public static class CallPagerAdapter extends FragmentPagerAdapter {

        private List<PagerItem> fragments;
        private String[] titles;

        public CallPagerAdapter(FragmentManager fm, List<PagerItem> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
