/*
 * Binds each BackpackBean into its grid cell and keeps a single selected index.
 * setSelectedPosition redraws the whole list, so only the cell whose layout position matches that
 * index gets the selected background.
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
 * Grid cell of a backpack item (icon, name, validity, in-use mark), highlighted when selected.
 */
public class BackpackAdapter extends BaseQuickAdapter<BackpackBean, BaseViewHolder> {

    /**
     * Starts at -1, so no cell is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public BackpackAdapter(List<BackpackBean> data) {
        super(R.layout.userinfo_item_backpack, data);
    }

    /**
     * -1 selects nothing.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every visible cell rebinds, so the previously selected cell loses its highlight as well.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BackpackBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_valid, item.getValid_time());
        // The in-use mark shows only for is_use == 1.
        helper.setVisible(R.id.tv_in_use, item.getIs_use() == 1);
        ImageLoader.load(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
        // The background is set on every bind because recycled views would otherwise keep another
        // item's highlight.
        helper.itemView.setBackgroundResource(helper.getLayoutPosition() == selectedPosition
                ? R.drawable.userinfo_bg_backpack_selected : R.drawable.userinfo_bg_backpack_cell);
    }
}
