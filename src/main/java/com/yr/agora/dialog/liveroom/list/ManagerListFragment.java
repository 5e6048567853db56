/*
 * Room manager page built on UserListPage, always opened as the anchor with list type 0. It
 * fetches the room's whole manager list in one request, so paging is off, and draws rows with its
 * own adapter whose row button reads "取消管理". The button revokes the manager through setManager
 * with "2" and reloads the list on success.
 */
package com.yr.agora.dialog.liveroom.list;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.LiveManagerInfo;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.tool.ImageLoader;
import com.yr.uikit.util.UserGradeUtil;
import com.yr.usermanager.model.BaseNewRespBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The anchor's room managers (/v1/live/manager-list); "取消管理" takes a manager's rights away
 * (/v1/live/manager, behavior 2).
 */
public class ManagerListFragment extends UserListPage<LiveManagerInfo> {

    public static ManagerListFragment newInstance(String recordId, String roomId) {
        // Fixed arguments: type 0, isAnchor true, isManager false; they also go to the user card
        // opened from a row.
        return withArguments(new ManagerListFragment(), recordId, 0, true, roomId, false);
    }

    @Override
    protected BaseQuickAdapter<LiveManagerInfo, BaseViewHolder> createAdapter(RecyclerView recyclerView) {
        return new ManagerAdapter();
    }

    @Override
    protected Observable<BaseNewRespBean<List<LiveManagerInfo>>> request(int page) {
        // The page number is not used: the whole list for roomId comes back at once.
        return LiveApi.liveManagerList(roomId);
    }

    @Override
    protected boolean pages() {
        // With no load-more listener the page stays 1, and each reload asks for page 1 again.
        return false;
    }

    @Override
    protected int userId(LiveManagerInfo manager) {
        return manager.getUid();
    }

    @Override
    protected void onAction(LiveManagerInfo manager) {
        // roomId must be a decimal number string here; Long.parseLong throws NumberFormatException
        // on null or any other text.
        LiveApi.setManager(Long.parseLong(roomId), manager.getUid() + "", "2").compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<Void>(this) {
                    @Override
                    public void handleResult(Void result) {
                        toastMessage("已取消管理员");
                        reload();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                    }
                });
    }

    private static class ManagerAdapter extends BaseQuickAdapter<LiveManagerInfo, BaseViewHolder> {

        ManagerAdapter() {
            // Reuses the user-list row layout, so the button id tv_live_list_set_mute matches the
            // one the base page's child-click listener checks.
            super(R.layout.agora_item_liveroom_userlist);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveManagerInfo item) {
            ImageLoader.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.civ_live_list_avatar));
            helper.setText(R.id.tv_live_list_username, item.getNickname());
            helper.setText(R.id.tv_user_grade, item.getUser_grade() + "");
            helper.getView(R.id.tv_user_grade).setBackgroundResource(UserGradeUtil.getGradeBackground(item.getUser_grade(), false));
            helper.setText(R.id.tv_user_id, "ID:" + item.getUid());
            // Rank number is the row position plus one, e.g. the first row shows 1.
            helper.setText(R.id.tv_user_number, (helper.getAdapterPosition() + 1) + "");
            helper.setText(R.id.tv_live_list_set_mute, "取消管理");
            // Registers the button with the base page's child-click listener, which passes the
            // item to onAction.
            helper.addOnClickListener(R.id.tv_live_list_set_mute);
        }
    }
}
