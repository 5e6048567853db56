/*
 * Matches or answers a PK between anchors. The screen sets itself up once from its intent. On an
 * invitation the accept and refuse buttons are shown, and each sends one response and closes on
 * success. Otherwise only the random button shows at first. A successful match stores the matched
 * user and reveals the invite button. An invite goes to that stored user and closes the screen
 * once it is sent. Every server failure is shown as a toast, and the screen stays open.
 */
package com.yr.agora.business.live.liveroom.pk.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.LiveMatchUserInfo;
import com.yr.agora.bean.LiveRoomInviteBean;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.tool.ImageLoader;

/**
 * PK arena. Type 0 (the room's PK button, extra pk_flag) matches a random anchor and invites
 * them; type 1 (an invitation, extras pk_id, pk_avatar, pk_nickname) accepts or refuses it.
 */
public class PKArenaActivity extends YRBaseActivity<BasePresenter> {

    /** Response codes of an invitation. */
    static final int ACCEPT = 1;
    /**
     * These values are sent to the server unchanged as the response argument.
     */
    static final int REFUSE = 2;

    private TextView nicknameText;
    private ImageView avatarImage;
    private TextView inviteButton;
    /**
     * Null until a match succeeds; invite needs it.
     */
    private LiveMatchUserInfo matched;

    @Override
    protected int getLayoutId() {
        return R.layout.agora_activity_pk_arena;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.tv_pk_arena_title);
        nicknameText = findViewById(R.id.tv_pk_arena_nickname);
        avatarImage = findViewById(R.id.iv_pk_arena_avatar);
        TextView acceptButton = findViewById(R.id.tv_pk_arena_accept);
        TextView refuseButton = findViewById(R.id.tv_pk_arena_refuse);
        inviteButton = findViewById(R.id.tv_pk_arena_invite);
        TextView randomButton = findViewById(R.id.tv_pk_arena_random);
        findViewById(R.id.iv_pk_arena_close).setOnClickListener(v -> finish());
        // Without a type extra the screen opens in match mode.
        if (getIntent().getIntExtra("type", 0) == 1) {
            // A missing pk_id is sent as 0.
            final int pkId = getIntent().getIntExtra("pk_id", 0);
            title.setText("PK邀请");
            nicknameText.setText(getIntent().getStringExtra("pk_nickname"));
            ImageLoader.load(this, getIntent().getStringExtra("pk_avatar"), avatarImage);
            randomButton.setVisibility(View.GONE);
            inviteButton.setVisibility(View.GONE);
            acceptButton.setOnClickListener(v -> respond(pkId, ACCEPT));
            refuseButton.setOnClickListener(v -> respond(pkId, REFUSE));
        } else {
            // A pk_flag of 1 shows the running-PK title; any other value shows the plain title.
            title.setText(getIntent().getIntExtra("pk_flag", 0) == 1 ? "PK进行中" : "PK");
            acceptButton.setVisibility(View.GONE);
            refuseButton.setVisibility(View.GONE);
            // The invite button stays hidden until a match fills in matched.
            inviteButton.setVisibility(View.GONE);
            randomButton.setOnClickListener(v -> match());
            inviteButton.setOnClickListener(v -> invite());
        }
    }

    private void respond(int pkId, int response) {
        LiveApi.responseInvite(pkId, response).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<Void>(this) {
            @Override
            public void handleResult(Void data) {
                finish();
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                toastMessage(message);
            }
        });
    }

    private void match() {
        LiveApi.randPkUser().compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<LiveMatchUserInfo>(this) {
            @Override
            public void handleResult(LiveMatchUserInfo user) {
                // A new match replaces the earlier one, so an invite always goes to the latest
                // match.
                matched = user;
                nicknameText.setText(user.getNickname());
                ImageLoader.load(PKArenaActivity.this, user.getAvatar(), avatarImage);
                inviteButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                toastMessage(message);
            }
        });
    }

    private void invite() {
        // Guards against tapping invite before any match has succeeded.
        if (matched == null) {
            return;
        }
        LiveApi.invite(String.valueOf(matched.getUid()), 1, 1).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<LiveRoomInviteBean>(this) {
            @Override
            public void handleResult(LiveRoomInviteBean data) {
                toastMessage("邀请已发送");
                finish();
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                toastMessage(message);
            }
        });
    }
}
