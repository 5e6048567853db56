/*
 * Horizontally scrolling tab row bound to a ViewPager by setViewPager, which must run before
 * notifyDataSetChanged because that method reads the pager's adapter. notifyDataSetChanged
 * rebuilds one equally weighted TextView per page and restyles them, and the adapter observer
 * reruns it whenever the adapter's data changes. The page listener keeps currentPosition and
 * currentOffset in step with paging: a scroll only redraws the underline, while a settled
 * selection also recolours the tabs and scrolls the chosen tab toward the centre. onDraw places
 * the underline from those two fields.
 */
package com.yr.uikit;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.frmi.imrf.R;

/**
 * Tab row for a ViewPager: one tab per page titled by the adapter's getPageTitle, the current
 * page's tab selected (selected text colour and an underline indicator). Tapping a tab selects
 * its page; paging moves the selection.
 */
public class PagerSlidingTabStripUser extends HorizontalScrollView {
    /**
     * Sole child of this scroll view; its children are the tabs in page order, so a child index
     * equals a page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager pager;
    /**
     * Page whose tab is selected and where the underline starts; both onDraw and updateTabStyles
     * read it.
     */
    private int currentPosition;
    /**
     * Fraction of the way from currentPosition toward the next page during a swipe, used to slide
     * the underline.
     */
    private float currentOffset;
    private int indicatorRound;
    private int indicatorHeight;
    private int indicatorWidth;
    private int tabTextColor;
    private int tabSelectTextColor;

    /**
     * Registered on the adapter in setViewPager, so a change in page count or titles rebuilds the
     * tabs.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            // Only redraws the underline; tab colours change in onPageSelected, not while a swipe
            // is in progress.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Reset so the underline sits fully under the selected tab until the next scroll
            // callback.
            currentOffset = 0f;
            updateTabStyles();
            scrollToTab(position);
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PagerSlidingTabStripUser(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStripUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the scroll view's width, so a few weighted tabs
        // share the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, because onDraw is what paints the underline.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Underline size in pixels, 3 dp tall by 20 dp wide: at density 3 that is 9 by 60 px, and
        // the int cast drops any fraction.
        indicatorHeight = (int) (3 * density);
        indicatorWidth = (int) (20 * density);
        tabTextColor = getResources().getColor(R.color.uikit_tab_text_normal);
        tabSelectTextColor = getResources().getColor(R.color.uikit_text_main);
        indicatorPaint.setColor(getResources().getColor(R.color.uikit_tab_indicator));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            // The tabs are built from the adapter, so a pager without one is refused with an
            // IllegalStateException.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        adapter.registerDataSetObserver(adapterObserver);
        // Removing the listener first means that calling this twice with the same pager leaves one
        // page listener, not two.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Read before the tabs are built, so the tab of the page shown at first is styled as
        // selected.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so any change made earlier through getTabAt is lost.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title still gets a tab, shown blank.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 12 dp of horizontal padding on each side, for example 36 px at density 3.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is a final copy made per iteration, so each tab selects its own
                    // page; the pager then fires onPageSelected, which restyles the tabs.
                    pager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the container's width equally: four tabs in a 1080
            // px row get 270 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Colours the tab at currentPosition as selected; if that index is past the new count, no
        // tab is selected.
        updateTabStyles();
    }

    /** Corner radius (px) of the underline indicator. */
    public void setIndicatorRound(int round) {
        this.indicatorRound = round;
        // Redraws so the new radius shows at once.
        invalidate();
    }

    public void setTabSelectTextColor(int color) {
        this.tabSelectTextColor = color;
        // Recolours the tabs now rather than waiting for the next page change.
        updateTabStyles();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /**
     * Returns null for an index outside 0 to getTabCount() - 1; the cast holds because
     * notifyDataSetChanged adds only TextViews.
     */
    public TextView getTabAt(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentPosition;
            tab.setSelected(selected);
            tab.setTextColor(selected ? tabSelectTextColor : tabTextColor);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab by scrolling to its left edge minus half the spare width: tab left
            // 600, tab width 200 and strip width 1000 give 600 - 400 = 200. The result is clamped
            // at 0 for tabs near the start.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tab at that index, for example when the adapter is empty, no underline is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) return;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // During a swipe the centre moves linearly toward the next tab's centre: centres 100 and
        // 300 with an offset of 0.25 give 150.
        if (next != null && currentOffset > 0f) {
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center += (nextCenter - center) * currentOffset;
        }
        // The underline sits on the bottom edge, just above the bottom padding.
        float bottom = getHeight() - getPaddingBottom();
        indicatorRect.set(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom);
        // indicatorRound is used as both corner radii, so 0 gives square corners.
        canvas.drawRoundRect(indicatorRect, indicatorRound, indicatorRound, indicatorPaint);
    }
}
