/*
 * Binds AvchatGiftData into the same cell layout that BackpackPropAdapter uses. The count is
 * written after an x, and the icon is loaded with the context given at construction rather than
 * the adapter's own.
 */
package com.yr.userinfo.business.child.mygiftlist;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.tool.ImageLoader;
import com.yr.userinfo.R;
import com.yr.userinfo.bean.AvchatGiftData;

import java.util.List;

/**
 * Grid cell of a bag gift: icon, name and count.
 */
public class GiftListAdapter extends BaseQuickAdapter<AvchatGiftData, BaseViewHolder> {

    /**
     * Kept from the constructor and used only for image loading.
     */
    private final Context context;

    public GiftListAdapter(Context context, List<AvchatGiftData> data) {
        super(R.layout.userinfo_item_backpack_prop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AvchatGiftData item) {
        helper.setText(R.id.tv_name, item.getGift_name());
        // gift_num is a String, so "5" shows as "x5" and a null count shows as "xnull".
        helper.setText(R.id.tv_num, "x" + item.getGift_num());
        ImageLoader.load(context, item.getGift_icon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
