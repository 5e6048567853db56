/*
 * Horizontal RecyclerView that snaps one item to the centre with a PagerSnapHelper, pads items
 * through an item decoration, and scales items by their distance from the centre on every scroll.
 * When scrolling goes idle, the snapped item's adapter position is stored in scrolledPosition,
 * which scrollToItem also sets before its posted scroll. Setters return this for chaining:
 * setPageMargins reruns the decoration, and the scale setters reapply scaling to the children on
 * screen. The caller must supply a layout manager; methods that need one return early without it.
 */
package com.yr.uikit.banner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gallery: one item centred at a time (snapping), neighbours shrunk by the scale
 * factor, items spaced by the page margins, flings capped at the given speed.
 */
public class GalleryRecyclerView extends RecyclerView {
    /**
     * The only animation type that is checked; any other value turns scaling off in
     * applyAnimation.
     */
    public static final int ANIMATION_TYPE_SCALE = 0;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Cap on fling velocity in pixels per second, applied in both directions; the default is 1000.
     */
    private int speed = 1000;
    private int pageMargin;
    private int leftPageVisibleWidth;
    /**
     * Largest shrink: with the default, an item one full width or more from the centre is drawn at
     * 1 - 0.1 = 0.9 scale.
     */
    private float scaleFactor = 0.1f;
    private int animationType = ANIMATION_TYPE_SCALE;
    /**
     * Kept current by the idle scroll callback and by scrollToItem; starts at 0.
     */
    private int scrolledPosition;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Snaps the nearest item to the centre when a scroll or fling ends.
        snapHelper.attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                // The first and last items get enough room at the edge to be centred.
                int itemWidth = view.getLayoutParams().width;
                // With a fixed item width, the edge padding centres the first and last items: a
                // parent of 1080 and an item of 800 give (1080 - 800) / 2 = 140. For widths of 0
                // or less, such as match_parent or wrap_content, leftPageVisibleWidth is used
                // instead.
                int edge = itemWidth > 0 ? Math.max(0, (parent.getWidth() - itemWidth) / 2) : leftPageVisibleWidth;
                // Inner gaps are pageMargin on each side, so neighbours sit 2 * pageMargin apart;
                // a lone item gets edge on both sides.
                outRect.left = position == 0 ? edge : pageMargin;
                outRect.right = position == count - 1 ? edge : pageMargin;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The snapped item is final only once scrolling settles, so the position is read
                // on IDLE and not during the scroll.
                if (newState == SCROLL_STATE_IDLE) {
                    updateScrolledPosition();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Rescales on every scroll step, so items grow as they approach the centre.
                applyAnimation();
            }
        });
    }

    public GalleryRecyclerView setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public GalleryRecyclerView setPageMargins(int pageMargin, int leftPageVisibleWidth) {
        this.pageMargin = pageMargin;
        this.leftPageVisibleWidth = leftPageVisibleWidth;
        // Makes the RecyclerView query getItemOffsets again and lay out with the new margins.
        invalidateItemDecorations();
        return this;
    }

    public GalleryRecyclerView setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        // Applies only to children already on screen; children laid out later are scaled on the
        // next scroll.
        applyAnimation();
        return this;
    }

    public GalleryRecyclerView setAnimationType(int animationType) {
        this.animationType = animationType;
        applyAnimation();
        return this;
    }

    /** Adapter position of the centred item. */
    public int getScrolledPosition() {
        return scrolledPosition;
    }

    /** Centres the item at this adapter position. */
    public void scrollToItem(final int position) {
        // Negative positions are ignored.
        if (position < 0) return;
        // Set before the scroll runs, so getScrolledPosition reports the target even while the
        // animation is still moving.
        scrolledPosition = position;
        // Posted so the scroll runs after any pending layout, for example when this is called
        // right after an adapter is set.
        post(new Runnable() {
            @Override
            public void run() {
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager == null) return;
                View child = layoutManager.findViewByPosition(position);
                if (child != null) {
                    // An item that is already laid out slides smoothly until its centre meets the
                    // view's centre.
                    smoothScrollBy(distanceToCentre(child), 0);
                    return;
                }
                // Otherwise the list jumps so the item gets laid out, and a second post, run after
                // that layout, corrects the offset without animation so the item ends centred.
                layoutManager.scrollToPosition(position);
                post(new Runnable() {
                    @Override
                    public void run() {
                        View target = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
                        if (target != null) {
                            scrollBy(distanceToCentre(target), 0);
                        }
                        // Rescales even when the target was not found, since scrollToPosition
                        // alone may have moved the children.
                        applyAnimation();
                    }
                });
            }
        });
    }

    private int distanceToCentre(View child) {
        // Positive when the child's centre lies right of the view's centre, so scrolling by this
        // amount moves the child left into the middle: a child spanning 700 to 1000 in a 1080-wide
        // view gives 850 - 540 = 310.
        return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Clamps each axis to the range -speed to speed: with speed 1000, a fling of -4500 becomes
        // -1000 and a fling of 300 stays 300. The snap helper sees the capped value because it is
        // invoked from RecyclerView's fling.
        int cappedX = Math.max(-speed, Math.min(speed, velocityX));
        int cappedY = Math.max(-speed, Math.min(speed, velocityY));
        return super.fling(cappedX, cappedY);
    }

    private void updateScrolledPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) return;
        // findSnapView returns the child nearest the centre, or null when nothing is laid out.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            int position = getChildAdapterPosition(snapView);
            // NO_POSITION means the view is not bound to an adapter item; in that case the old
            // value is kept.
            if (position != NO_POSITION) {
                scrolledPosition = position;
            }
        }
    }

    private void applyAnimation() {
        // Skipped before the first layout, when the width is still 0 and no centre exists to
        // measure against.
        if (animationType != ANIMATION_TYPE_SCALE || getWidth() == 0) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance from the centre measured in child widths and capped at 1; taking the max
            // with 1 avoids dividing by zero for an unmeasured child.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / Math.max(1f, child.getWidth()));
            // Linear shrink: with scaleFactor 0.1, a child half a width off centre gets 1 - 0.1 *
            // 0.5 = 0.95.
            float scale = 1f - scaleFactor * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
