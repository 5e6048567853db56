/*
 * Binds each decoration row and derives the button's label and background from is_use. Taps on the
 * button reach the page through the adapter's item-child click listener, not the row click.
 */
package com.yr.userinfo.business.child.backpack.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.tool.ImageLoader;
import com.yr.userinfo.R;
import com.yr.userinfo.bean.BackpackBean;

import java.util.List;

/**
 * Row of a decoration item (icon, name, validity) with its "use now" / "in use" button.
 */
public class BackpackDecorAdapter extends BaseQuickAdapter<BackpackBean, BaseViewHolder> {

    public BackpackDecorAdapter(List<BackpackBean> data) {
        super(R.layout.userinfo_item_backpack_decor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackpackBean item) {
        // Only is_use == 1 counts as in use; 0 or any other value shows the use-now state.
        boolean inUse = item.getIs_use() == 1;
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_valid, item.getValid_time());
        helper.setText(R.id.tv_using_now_button, inUse ? "使用中" : "立即使用");
        helper.getView(R.id.tv_using_now_button).setBackgroundResource(inUse
                ? R.drawable.userinfo_bg_button_in_use : R.drawable.userinfo_bg_button_use);
        // Registers the button so BaseQuickAdapter reports its taps through
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_using_now_button);
        ImageLoader.load(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
