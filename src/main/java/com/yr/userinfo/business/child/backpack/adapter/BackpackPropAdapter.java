/*
 * Binds props into cells. The adapter is built without a list, so its data must be supplied later
 * through the base adapter. selectItem stores one index and redraws every cell.
 */
package com.yr.userinfo.business.child.backpack.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.tool.ImageLoader;
import com.yr.userinfo.R;
import com.yr.userinfo.bean.BackPackPropItemBean;

/**
 * Grid cell of a prop (icon, name, count); the tapped one is marked.
 */
public class BackpackPropAdapter extends BaseQuickAdapter<BackPackPropItemBean, BaseViewHolder> {

    /**
     * -1 means no cell is marked.
     */
    private int selectedPosition = -1;

    public BackpackPropAdapter() {
        super(R.layout.userinfo_item_backpack_prop);
    }

    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BackPackPropItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // num 3 is shown as "x3".
        helper.setText(R.id.tv_num, "x" + item.getNum());
        ImageLoader.load(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
        // Reset on each bind so recycled cells do not keep a stale highlight.
        helper.itemView.setBackgroundResource(helper.getLayoutPosition() == selectedPosition
                ? R.drawable.userinfo_bg_backpack_selected : R.drawable.userinfo_bg_backpack_cell);
    }
}
