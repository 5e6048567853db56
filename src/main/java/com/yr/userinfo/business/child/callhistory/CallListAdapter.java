/*
 * Binds a CallListsItem into the call row, copying its strings unchanged and loading the avatar
 * with ImageLoader. The list starts empty; CallListFragment hands this adapter to PageCallback
 * along with each requested page.
 */
package com.yr.userinfo.business.child.callhistory;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.tool.ImageLoader;
import com.yr.userinfo.R;
import com.yr.userinfo.bean.GetCallListsItemResp;

/**
 * Row of a call record: the peer's avatar and name, the call time and its length.
 */
public class CallListAdapter extends BaseQuickAdapter<GetCallListsItemResp.CallListsItem, BaseViewHolder> {

    public CallListAdapter() {
        super(R.layout.userinfo_item_call);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCallListsItemResp.CallListsItem item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_duration, item.getDuration());
        ImageLoader.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
