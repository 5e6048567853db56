/*
 * Binds each LiveRoomUserListInfo entry to one row of the live-room list layout: avatar, nickname,
 * grade badge, user id and a rank number taken from the row position. The mode given at
 * construction decides whether the row's mute view is hidden, and clicks on that view are
 * registered for the adapter's child-click handling.
 */
package com.yr.agora.dialog.liveroom.list;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.tool.ImageLoader;
import com.yr.uikit.util.UserGradeUtil;

public class RankListAdapter extends BaseQuickAdapter<LiveRoomUserListInfo, BaseViewHolder> {
    /**
     * Only the value 1 is checked, and it hides the mute view in every row.
     */
    private int mode;

    public RankListAdapter(RecyclerView recyclerView, int mode) {
        super(R.layout.agora_item_liveroom_userlist);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomUserListInfo item) {
        ImageLoader.loadImage(mContext, item.getAvatar(), ((ImageView) helper.getView(R.id.civ_live_list_avatar)));
        helper.setText(R.id.tv_live_list_username, item.getNickname());
        helper.setText(R.id.tv_user_grade, item.getUser_grade()+"");
        helper.setText(R.id.tv_user_id, "ID:" + item.getUid());
        TextView textView = helper.getView(R.id.tv_user_grade);
        int grade = item.getUser_grade();
        if (mode == 1) {
            helper.getView(R.id.tv_live_list_set_mute).setVisibility(View.GONE);
        }

        // The badge background is chosen by UserGradeUtil from the grade, with false as its second
        // argument.
        textView.setBackgroundResource(UserGradeUtil.getGradeBackground(grade, false));
        // Registered on every bind, even when mode 1 has hidden the view.
        helper.addOnClickListener(R.id.tv_live_list_set_mute);
        // 前三名使用不同颜色显示名次
        if (helper.getAdapterPosition() == 0) {
            // Positions 0 to 2 get coloured numbers 1, 2 and 3, so the number follows list order
            // rather than any rank field on the item.
            helper.setText(R.id.tv_user_number, Html.fromHtml("<font color='#FF0330'>1</font> "));
        } else if (helper.getAdapterPosition() == 1) {
            helper.setText(R.id.tv_user_number, Html.fromHtml("<font color='#FF6C2D'>2</font>"));
        } else if (helper.getAdapterPosition() == 2) {
            helper.setText(R.id.tv_user_number, Html.fromHtml("<font color='#F4CA00'>3</font>"));
        } else {
            // Rows after the third show position plus one, so position 7 shows 8.
            helper.setText(R.id.tv_user_number, (helper.getAdapterPosition() + 1) + "");
        }
    }
}
