package com.yr.agora.business.live.liveroom;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.bean.HeadImageBean;
import com.yr.tool.ImageLoader;

/**
 * The audience avatars at the top of the live room; a tap on one is an item-child click.
 */
public class HeadListAdapter extends BaseQuickAdapter<HeadImageBean, BaseViewHolder> {

    public HeadListAdapter(Context context) {
        super(R.layout.agora_item_head_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadImageBean item) {
        ImageLoader.load(mContext, item.getAvatar(), helper.getView(R.id.iv_head_avatar));
        helper.addOnClickListener(R.id.iv_head_avatar);
    }
}
