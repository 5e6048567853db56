/*
 * Bottom user card for the live room. newInstance packs the uid, record id and room id into the
 * arguments; initEventAndData reads them back, finds the avatar, nickname, ID and grade views,
 * then requests the user's live-room info and fills those views when it arrives. Until that
 * request succeeds the card shows only its layout, and a failed request leaves it that way.
 */
package com.yr.agora.dialog.liveroom;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.LiveRoomUserInfo;
import com.yr.base.mvp.BaseDialogFragment;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.tool.ImageLoader;
import com.yr.uikit.util.UserGradeUtil;

/**
 * User card of the live room: the user's live-room info (/v1/live/user-info).
 */
public class UserInfoDialog extends BaseDialogFragment {

    private String uid;
    private String recordId;
    private String roomId;

    private ImageView avatarView;
    private TextView nicknameView;
    private TextView idView;
    private TextView gradeView;

    /**
     * Only uid, recordId and roomId go into the arguments, under the same keys initEventAndData
     * reads.
     */
    public static UserInfoDialog newInstance(String uid, String recordId, boolean isAnchor, String roomId, boolean isManager) {
        Bundle args = new Bundle();
        args.putString("live_room_uid", uid);
        args.putString("live_room_record_id", recordId);
        args.putString("live_room_id", roomId);
        UserInfoDialog fragment = new UserInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.agora_dialog_liveroom_userinfo;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getLayoutWidth() {
        return 1f;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getString("live_room_uid");
            recordId = args.getString("live_room_record_id");
            roomId = args.getString("live_room_id");
        }
        avatarView = mRootView.findViewById(R.id.civ_user_card_avatar);
        nicknameView = mRootView.findViewById(R.id.tv_user_card_nickname);
        idView = mRootView.findViewById(R.id.tv_user_card_id);
        gradeView = mRootView.findViewById(R.id.tv_user_card_grade);
        // The request takes recordId, uid and roomId in that order, unlike newInstance's uid-first
        // order.
        LiveApi.getLiveRoomUserInfo(recordId, uid, roomId).compose(ApiSchedulers.ioToMain())
                .subscribe(new ApiCallback<LiveRoomUserInfo>(this) {
                    @Override
                    public void handleResult(LiveRoomUserInfo info) {
                        nicknameView.setText(info.getNickname());
                        // The ID line shows the uid from the arguments, not a field of the
                        // response.
                        idView.setText("ID:" + uid);
                        // Appending "" makes the grade a string for setText.
                        gradeView.setText(info.getUser_grade() + "");
                        // The same grade also picks the badge background, with the flag passed as
                        // false as in the manager list rows.
                        gradeView.setBackgroundResource(UserGradeUtil.getGradeBackground(info.getUser_grade(), false));
                        ImageLoader.loadImage(mActivity, info.getAvatar(), avatarView);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String msg) {
                    }
                });
    }
}
