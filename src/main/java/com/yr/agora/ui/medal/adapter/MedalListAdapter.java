/*
 * Gallery cards for medals: each row loads the medal image into the icon view and sets the medal's
 * name.
 */
package com.yr.agora.ui.medal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.tool.ImageLoader;
import com.yr.usermanager.model.CustomMedalListBean;

/**
 * Medal cards of the medal popup's gallery.
 */
public class MedalListAdapter extends BaseQuickAdapter<CustomMedalListBean.DataListBean, BaseViewHolder> {

    public MedalListAdapter() {
        super(R.layout.agora_item_medal_gallery);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomMedalListBean.DataListBean item) {
        // The image is loaded from the medal's image field into the icon view.
        ImageLoader.loadImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_medal_icon));
        helper.setText(R.id.tv_medal_name, item.getName());
    }
}
