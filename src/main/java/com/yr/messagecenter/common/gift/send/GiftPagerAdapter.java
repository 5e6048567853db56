/*
 * Pages a flat gift list for a ViewPager: page p shows gifts p*8 to p*8+7, laid out in code as two
 * rows of four cells. Created pages are tracked in mPages so a new selection can rebind every
 * created page at once. A cell click moves the single selection and then reports the gift to the
 * listener. Slots past the end of the list stay invisible.
 */
package com.yr.messagecenter.common.gift.send;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.yr.messagecenter.R;
import com.yr.messagecenter.bean.AvchatGiftData;
import com.yr.tool.ImageLoader;

import java.util.List;

/**
 * Pages of the gift sheet: 8 gifts a page in 2 rows of 4. One gift is selected across all pages.
 * Bag gifts show the count left, shop gifts their price; outside a live room the live-only gifts
 * (type "3") are dimmed.
 */
public class GiftPagerAdapter extends PagerAdapter {

    /**
     * Must be a multiple of COLUMNS, since the row count is PAGE_SIZE / COLUMNS.
     */
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final Activity mContext;
    private final List<AvchatGiftData> mGifts;
    private final boolean mIsLive;
    /**
     * Pages now created, keyed by position; destroyItem removes them, so rebinding touches only
     * pages still attached.
     */
    private final SparseArray<ViewGroup> mPages = new SparseArray<>();
    /**
     * Flat index into mGifts across all pages; -1 means nothing is selected and no cell is
     * highlighted.
     */
    private int mSelected = -1;
    private OnItemClickListener mOnItemClickListener;

    public GiftPagerAdapter(Activity ctx, List<AvchatGiftData> gifts, boolean isLive) {
        mContext = ctx;
        mGifts = gifts;
        mIsLive = isLive;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Page and slot are joined into one index, e.g. page 1 slot 3 gives 11; every created page is
     * rebound so the old highlight clears, and pages created later pick the selection up in
     * instantiateItem.
     */
    public void setSelectedPosition(int page, int slotInPage) {
        mSelected = page * PAGE_SIZE + slotInPage;
        for (int i = 0; i < mPages.size(); i++) {
            bindPage(mPages.keyAt(i), mPages.valueAt(i));
        }
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 8 give 1 and 0 give 0.
        return mGifts == null ? 0 : (mGifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Two rows of four cells; each cell has width 0 and weight 1 so the four split the row
        // evenly, and the rows split the page height the same way.
        for (int row = 0; row < PAGE_SIZE / COLUMNS; row++) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            for (int col = 0; col < COLUMNS; col++) {
                View cell = inflater.inflate(R.layout.msgcenter_item_gift, rowLayout, false);
                rowLayout.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            page.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Registered before binding, so a later selection change also reaches this page.
        mPages.put(position, page);
        bindPage(position, page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPages.remove(position);
        container.removeView((View) object);
    }

    private void bindPage(int page, ViewGroup pageView) {
        for (int slot = 0; slot < PAGE_SIZE; slot++) {
            // The slot picks row and column, e.g. slot 5 is row 1, column 1.
            ViewGroup rowLayout = (ViewGroup) pageView.getChildAt(slot / COLUMNS);
            View cell = rowLayout.getChildAt(slot % COLUMNS);
            final int index = page * PAGE_SIZE + slot;
            // The last page may be partly filled, e.g. with 10 gifts page 1 shows slots 0 and 1
            // and hides 2 to 7; INVISIBLE keeps the grid spacing, and the cleared listener makes
            // empty slots do nothing when tapped.
            if (index >= mGifts.size()) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            final AvchatGiftData gift = mGifts.get(index);
            cell.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, gift.getGift_icon(), (ImageView) cell.findViewById(R.id.iv_gift_icon));
            ((TextView) cell.findViewById(R.id.tv_gift_name)).setText(gift.getGift_name());
            ((TextView) cell.findViewById(R.id.tv_gift_price)).setText(TextUtils.isEmpty(gift.getGift_num())
                    ? gift.getGift_price() : "x" + gift.getGift_num());
            // Dimming only changes how it looks; a dimmed gift can still be selected and reported.
            cell.setAlpha(!mIsLive && "3".equals(gift.getGift_type()) ? 0.5f : 1f);
            // Resource 0 removes the highlight from a cell that is no longer selected.
            cell.setBackgroundResource(index == mSelected ? R.drawable.msgcenter_bg_gift_selected : 0);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flat index is split back into page and slot, which setSelectedPosition
                    // joins again into the same index.
                    setSelectedPosition(index / PAGE_SIZE, index % PAGE_SIZE);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(gift);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped gift itself, after the selection has already moved to it.
     */
    public interface OnItemClickListener {
        void onItemClick(AvchatGiftData giftData);
    }
}
