/*
 * Donor seat list for one side of a PK. Each row shows the avatar, or the empty-seat image when
 * the avatar is empty, and a rank number styled for the left or right side. setResultMode dims
 * every avatar to 40% opacity, and setHighlightIndex puts the MVP badge on one row; both redraw
 * all rows.
 */
package com.yr.agora.liveroom.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.tool.ImageLoader;

/**
 * One side's PK donors: avatars, or an empty seat for a placeholder; after the result the losing
 * side is greyed and the MVP marked.
 */
public class PkRankAdapter extends BaseQuickAdapter<LiveRoomUserListInfo, BaseViewHolder> {

    private final boolean isLeft;
    private boolean resultMode;
    /**
     * -1 matches no row position, so no badge shows.
     */
    private int highlightIndex = -1;

    public PkRankAdapter(boolean isLeft) {
        super(R.layout.agora_item_pk_rank);
        this.isLeft = isLeft;
    }

    public void setResultMode(boolean resultMode) {
        this.resultMode = resultMode;
        notifyDataSetChanged();
    }

    /** The row of the MVP, -1 for none. */
    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomUserListInfo item) {
        ImageView avatar = helper.getView(R.id.iv_pk_rank_avatar);
        if (TextUtils.isEmpty(item.getAvatar())) {
            avatar.setImageResource(R.mipmap.agora_pk_ic_empty_seat);
        } else {
            ImageLoader.load(mContext, item.getAvatar(), avatar);
        }
        // Applies to every row of this adapter alike, so dimming is chosen per side.
        avatar.setAlpha(resultMode ? 0.4f : 1f);
        int position = helper.getAdapterPosition();
        // Matched against the adapter position, e.g. highlightIndex 0 badges the first row.
        helper.getView(R.id.iv_pk_rank_mvp).setVisibility(position == highlightIndex ? android.view.View.VISIBLE : android.view.View.GONE);
        // One-based rank: position 0 shows 1.
        helper.setText(R.id.tv_pk_rank_number, String.valueOf(position + 1));
        helper.getView(R.id.tv_pk_rank_number).setBackgroundResource(isLeft ? R.drawable.agora_pk_rank_left_bg : R.drawable.agora_pk_rank_right_bg);
    }
}
