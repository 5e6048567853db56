/*
 * Binds each UserBlackInfo entry to the same row layout the rank list uses, showing avatar,
 * nickname, grade badge and user id, and relabels the mute view as a remove action. In mode 1 that
 * action view is hidden; otherwise its clicks reach the adapter's child-click listener. The rank
 * number view is hidden in every row.
 */
package com.yr.agora.dialog.liveroom.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.bean.UserBlackInfo;
import com.yr.tool.ImageLoader;
import com.yr.uikit.util.UserGradeUtil;

public class UserBlackAdapter extends BaseQuickAdapter<UserBlackInfo, BaseViewHolder> {
    private int mode;
    public UserBlackAdapter(RecyclerView recyclerView, int mode) {
        super(R.layout.agora_item_liveroom_userlist);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBlackInfo item) {
        ImageLoader.loadImage(mContext, item.getAvatar(), ((ImageView) helper.getView(R.id.civ_live_list_avatar)));
        helper.setText(R.id.tv_live_list_username, item.getNickname());
        helper.setText(R.id.tv_user_grade, item.getUser_grade() +"");
        helper.setText(R.id.tv_user_id, "ID:" + item.getUser_id());
        // The shared layout's mute view is reused as the remove button by replacing its text.
        helper.setText(R.id.tv_live_list_set_mute, "移除");
        TextView textView = helper.getView(R.id.tv_user_grade);
        int grade = item.getUser_grade();
        if (mode == 1) {
            helper.getView(R.id.tv_live_list_set_mute).setVisibility(View.GONE);
        }
        // The badge background comes from UserGradeUtil based on the grade, as in the rank list.
        textView.setBackgroundResource(UserGradeUtil.getGradeBackground(grade, false));
        helper.addOnClickListener(R.id.tv_live_list_set_mute);
        // Hides the rank number that the shared layout otherwise displays.
        helper.setGone(R.id.tv_user_number, true);
    }
}
