/*
 * Runs the anchor's side of a live broadcast. It reads the room id, record id and push URL from
 * the intent, or from saved state after recreation. It builds the panel, gift animator and
 * entrance toast, then asks the presenter to enter the room. The presenter calls back through
 * LiveRoomView methods to place video surfaces, bind the room once it is live (showLiveRoom), show
 * PK animations and finally show the closing page. Chat-room messages reach handleChatMessage,
 * which filters them by session, parses custom JSON attachments into beans and sends each type to
 * the panel, the toast, the gift animator or the presenter.
 */
package com.yr.agora.business.live.liveroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.dict.CustomerNotificationMsgType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.CloseRoomInfo;
import com.yr.agora.bean.EnterExt;
import com.yr.agora.bean.GiftAnimationBean;
import com.yr.agora.bean.GiftAnimationParamBean;
import com.yr.agora.bean.LiveItemBean;
import com.yr.agora.bean.LiveRoomMsgBean;
import com.yr.agora.bean.LiveRoomMsgForWindow;
import com.yr.agora.bean.LiveRoomUserInfo;
import com.yr.agora.bean.PKMessageBean;
import com.yr.agora.bean.RoomFixTimeBean;
import com.yr.agora.bean.RoomPKBean;
import com.yr.agora.bean.RoomPKResultBean;
import com.yr.agora.bean.RoomPKUpdateBean;
import com.yr.agora.business.live.liveroom.pk.view.PKArenaActivity;
import com.yr.agora.business.p2p.GiftAnimationController;
import com.yr.agora.liveroom.ui.EnterToastView;
import com.yr.agora.liveroom.ui.LiveRoomPanel;
import com.yr.base.BaseBizAppLike;
import com.yr.base.policy.ChatRoomPolicy;
import com.yr.base.policy.MsgListener;
import com.yr.base.policy.NoticePolicy;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.tool.ImageLoader;
import com.yr.tool.Logger;
import com.yr.uikit.dialog.ConfirmDialog;
import com.yr.user.UserSessionManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 主播开播直播间
 */
public class LiveRoomActivity extends YRBaseActivity<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener,
        ChatRoomPolicy, MsgListener, LiveRoomPanel.OnLiveRoomClickListener, NoticePolicy {

    /**
     * Opens the beauty, gift, user list and more panels for this room; released in onDestroy.
     */
    private LiveRoomController liveRoomController;

    /**
     * Shows join and trumpet toasts. It is built in initView with liveRecordId and liveRoomId, so
     * those ids must be read before initView runs.
     */
    private EnterToastView enterToastView;

    /**
     * Draws the live page inside livingPageLayout: video views, chat list, PK widgets, room info
     * and head images.
     */
    private LiveRoomPanel livingPageView;

    /**
     * Plays gift and entrance animations inside the gift animation layout; released in onDestroy.
     */
    private GiftAnimationController giftAnimationController;

    /**
     * This layout and closingPageLayout swap visibility in showClosingPage: live page gone,
     * closing page shown.
     */
    private FrameLayout livingPageLayout;
    private LinearLayout closingPageLayout;
    //closing page widgets
    private TextView closingOnlineNum, closingFansNum, closingCredit, closingNickname, closingOnlineDuration, closingContent;
    private ImageView closingPortrait;
    private LinearLayout closingAnchorInfo;

    private FrameLayout enterRoomToastLayout;
    /**
     * 主播和直播间ID
     */
    private String liveRoomId;
    /**
     * Identifies this broadcast for API calls, notifyRoom and the gift panel; saved and restored
     * together with liveRoomId and pushStreamUrl.
     */
    private String liveRecordId;
    /**
     * Set only by showLiveRoom, so it stays null until the presenter has entered the room; several
     * click handlers test it before use.
     */
    private LiveItemBean liveItem;
    /**
     * Handed unchanged to the presenter's enterRoom.
     */
    private String pushStreamUrl;

    /**
     * 是否是管理员
     */
    private boolean isManager;

    /**
     * 直播中
     */
    private boolean liveStarted = false;

    /**
     * The current PK, parsed from a LIVE_PK_START message. It is null when no PK runs and cleared
     * again on finish. Its id decides what the more panel shows.
     */
    private RoomPKBean pkBean;

    /** Runs the delayed PK finish of a punish 2 result; emptied at destroy. */
    private final Handler pkFinishHandler = new Handler();

    /**
     * Finds the live and closing page widgets and builds the helpers. The helpers are created here
     * because the controllers need the views, and the enter toast captures the ids, which
     * initEventAndData reads first.
     */
    private void initView() {

        //直播页面
        livingPageLayout = (FrameLayout) findViewById(R.id.rl_liveroom_livingpage);
        livingPageView = new LiveRoomPanel(livingPageLayout, true, this);

        closingAnchorInfo = (LinearLayout) findViewById(R.id.ll_closing_anchor_live_info);
        closingPageLayout = (LinearLayout) findViewById(R.id.ll_liveroom_closingpage);
        FrameLayout giftAnimslayout = (FrameLayout) findViewById(R.id.fl_gift_animation);

        closingOnlineNum = (TextView) findViewById(R.id.tv_closing_online_num);
        closingFansNum = (TextView) findViewById(R.id.tv_closing_fans_num);
        closingCredit = (TextView) findViewById(R.id.tv_closing_credit);
        closingNickname = (TextView) findViewById(R.id.tv_closing_nickname);

        closingPortrait = (ImageView) findViewById(R.id.civ_closing_portrait);

        closingOnlineDuration = (TextView) findViewById(R.id.tv_closing_online_duration);

        closingContent = (TextView) findViewById(R.id.tv_closing_closeContent);

        enterRoomToastLayout = (FrameLayout) findViewById(R.id.fl_enter_room_toast);

        // Only the closing page's hang-up button goes through this activity's onClick; live page
        // buttons go through onLiveRoomClick.
        findViewById(R.id.iv_closing_hang_up).setOnClickListener(this);

        giftAnimationController = new GiftAnimationController(giftAnimslayout);
        liveRoomController = new LiveRoomController(this);

        enterToastView = new EnterToastView(mContext, enterRoomToastLayout, true, liveRecordId, liveRoomId);
        livingPageView.setOnLiveRoomClickListener(this);
        // The panel is attached only after its click listener is set, so clicks from the first
        // frame reach onLiveRoomClick.
        livingPageView.attachToParent();
    }

    /**
     * Asks the server for the current user's role in this room. It is called from showLiveRoom
     * because it reads the room id from liveItem. Of the result, only is_manager is used, and it
     * is passed on when the user list opens.
     */
    private void requestUserInfo() {
        // 查询当前用户在直播间的身份
        Observable apiCall = LiveApi.getLiveRoomUserInfo(liveRecordId,
                UserSessionManager.getInstance(mContext).getUserId(),
                liveItem.getRoom_id()).compose(ApiSchedulers.ioScheduler());

        ApiCallback<LiveRoomUserInfo> callback = new ApiCallback<LiveRoomUserInfo>(this) {
            @Override
            public void handleException(Throwable e, String code, String message) {
                // On failure the message is only logged and isManager keeps its earlier value,
                // false at first.
                Logger.logError(message);
            }

            @Override
            public void handleResult(LiveRoomUserInfo result) {
                // Only the value 1 counts as manager; any other value sets false.
                isManager = result.getIs_manager() == 1;
            }
        };
        apiCall.subscribe(callback);
    }

    public void openBeautyPanel() {
        // The controller exists only after initView, so calls made before that do nothing.
        if (liveRoomController != null) {
            liveRoomController.openBeauty();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.agora_activity_liveroom;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        /**
         * 主播和直播间ID
         */
        liveRoomId = intent.getStringExtra("live_room_id");
        liveRecordId = intent.getStringExtra("live_record_id");
        pushStreamUrl = intent.getStringExtra("push_stream_url");

        // After recreation the saved values written in onSaveInstanceState replace the intent
        // extras.
        if (savedInstanceState != null) {
            liveRoomId = savedInstanceState.getString("live_room_id");
            liveRecordId = savedInstanceState.getString("live_record_id");
            pushStreamUrl = savedInstanceState.getString("push_stream_url");
        }
        //保持屏幕常亮并点亮屏幕
        android.view.Window window = getWindow();
        // Keeps the screen on and wakes it while broadcasting.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        initView();
        // Entering the room is asynchronous; the presenter later calls setPreviewView,
        // showLiveRoom and the other view methods.
        mPresenter.enterRoom(liveRoomId, liveRecordId, pushStreamUrl);
    }

    @Override
    public void setRemoteView(SurfaceView surfaceView) {
        // In a PK the remote anchor's video goes to the left slot; setLocalPreview puts the local
        // video in the right slot.
        livingPageView.setPkLeftVideoView(surfaceView);
    }

    @Override
    public void resetPkView() {
        livingPageView.hidePkLogin();
    }

    @Override
    public void updatePkFlag(int pkFlag) {
        // Ignored before showLiveRoom. The stored flag is what the PK button later hands to
        // PKArenaActivity.
        if (liveItem != null) {
            liveItem.setPk_flag(pkFlag);
        }
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (R.id.iv_closing_hang_up == viewId) {
            closeCurrPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed PK finish from a punish 2 result, so it cannot reach the
        // presenter after the activity is destroyed.
        pkFinishHandler.removeCallbacksAndMessages(null);
        if (liveRoomController != null) {
            liveRoomController.release();
        }
        if (giftAnimationController != null) {
            giftAnimationController.release();
        }
        if (livingPageView != null) {
            livingPageView.onDestroy();
        }
    }

    @Override
    public void onLiveRoomClick(View view) {
        final int viewId = view.getId();
        if (R.id.im_liveroom_beauty == viewId) {//美颜
            openBeautyPanel();
        } else if (R.id.im_liveroom_luckgame == viewId) {
            if (liveRoomController != null) {
                // The lucky-game button sends a PK invite through the panel, passing this room's
                // id and the constant 3.
                livingPageView.sendPkInvite(liveRoomId, 3);
            }
        } else if (R.id.im_liveroom_sendgift == viewId) {//送礼物
            if (liveRoomController != null) {
                // The gift panel is opened for this broadcast record with the flag true.
                liveRoomController.openGiftPanel(liveRecordId, true);
            }
        } else if (R.id.iv_hang_up == viewId) {
            // Ending the live needs a confirmation. Only the positive button calls notifyRoom,
            // with 1 and an empty message. The other caller, a type 11 warning, passes 2 and the
            // warning text.
            final ConfirmDialog.Builder dialog = new ConfirmDialog.Builder(LiveRoomActivity.this);
            dialog.setTitle("");
            dialog.setMessage("是否要结束直播？");
            dialog.setPositiveText("确定");
            dialog.setNegativeText("取消");
            dialog.setGravity(Gravity.CENTER);
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onNegClick() {
                }

                @Override
                public void onPosClick() {
                    mPresenter.notifyRoom(liveRecordId, 1, "");
                }
            });
            dialog.create().show();
        } else if (R.id.tv_user_list_number == viewId) {
            // Like the PK button, the list does nothing until showLiveRoom has supplied liveItem.
            if (liveRoomController != null && liveItem != null) {
                liveRoomController.showUserList(liveRecordId, liveItem.getAnchor_id(), true, liveItem.getRoom_id(), isManager);
            }
        } else if (R.id.im_liveroom_pk == viewId
                ) {
            // The PK arena needs the current pk_flag from liveItem, so the button does nothing
            // before showLiveRoom. It opens in type 0, while startPkArena uses type 1 for an
            // incoming invite.
            if (liveItem == null) {
                return;
            }
            final Intent intent = new Intent(mContext, PKArenaActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("pk_flag", liveItem.getPk_flag());
            startActivity(intent);
        } else if (R.id.im_liveroom_more_button == viewId) {
            // The more panel receives the active PK's id, or 0 when no PK is stored.
            if (pkBean == null) {
                liveRoomController.showMorePanel(0);
            } else {
                liveRoomController.showMorePanel(pkBean.getPkId());
            }
        } else if (viewId == R.id.iv_show_all_banner_dialog) {
            // Sends a command for the anchor id taken from liveItem.
            livingPageView.sendLiveCommand(liveItem.getAnchor_id());
        }
    }

    /**
     * The empty body swallows back presses, so the broadcast is not left with the back key.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the three ids across recreation; initEventAndData reads them back under the same
        // keys.
        super.onSaveInstanceState(outState);
        outState.putString("live_room_id", liveRoomId);
        outState.putString("live_record_id", liveRecordId);
        outState.putString("push_stream_url", pushStreamUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is told of every onStart, including returns from PKArenaActivity.
        mPresenter.onStart();
    }

    @Override
    protected boolean isBanScreenShots() {
        // Returns false, so this screen does not ask the base activity to block screenshots.
        return false;
    }

    @Override
    public void showMsgList(List<ChatRoomMessage> messages) {
        // A batch of chat-room messages from the presenter is added to the panel's chat list.
        livingPageView.appendChatMessages(messages);
    }

    @Override
    protected LiveRoomPresenter initPresenter() {
        return new LiveRoomPresenterImpl(this, this);
    }

    @Override
    public void setLocalPreview(SurfaceView surfaceView) {
        // The local camera view goes to the right PK slot, opposite the remote view from
        // setRemoteView.
        livingPageView.setRightVideoView(surfaceView);
    }

    @Override
    public void startPkArena(PKMessageBean messageBean) {
        // Opens the PK arena in type 1 with the inviting side's PK id, avatar and nickname taken
        // from the message.
        final Intent intent = new Intent(mContext, PKArenaActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("pk_id", messageBean.getPkId());
        intent.putExtra("pk_avatar", messageBean.getAvatar());
        intent.putExtra("pk_nickname", messageBean.getNickname());
        startActivity(intent);
    }

    @Override
    public boolean isAllowCallVideoChat(HashMap<String, String> extras) {
        // Whatever the extras, video chat calls are refused on this screen.
        return false;
    }

    @Override
    public boolean isAllowShowNotice(HashMap<String, String> extras) {
        // Whatever the extras, notices are allowed on this screen.
        return true;
    }

    @Override
    public boolean isAllowShowMsgNotification(HashMap<String, String> extras) {
        // Whatever the extras, message notifications are refused on this screen.
        return false;
    }

    public void showGiftAnimation(String fromAccount, GiftAnimationParamBean giftAnimationBean) {
        // Appends "送您" to the sender text; for example a top content of "abc" becomes "abc送您"
        // before the animation plays.
        giftAnimationBean.setTopContent(giftAnimationBean.getTopContent() + "送您");
        giftAnimationController.playAnimation(giftAnimationBean);
    }

    @Override
    public void setPreviewView(SurfaceView previewView) {
        // The anchor's own preview fills the large video view.
        livingPageView.setLargeVideoView(previewView);
    }

    @Override
    public void showPkMessage(PKMessageBean pkMessageBean) {
        livingPageView.showPkLoginAnimation(pkMessageBean);
    }

    @Override
    public void handleChatMessage(ChatRoomMessage message) {
        // 当前房间才做处理
        final String appGlobalChatRoomId = BaseBizAppLike.getInstance().getAppInitData().getYunXinChatRoomId();
        // Nothing is handled while liveRoomId is null. Otherwise only messages from this room or
        // from the app-wide chat room id in the init data are processed.
        if (liveRoomId != null) {
            if (liveRoomId.equals(message.getSessionId()) || message.getSessionId().equals(appGlobalChatRoomId)) {
                MsgTypeEnum msgType = message.getMsgType();
                // Only custom messages carry a JSON attachment. Any other message type is appended
                // to the chat list as a normal message.
                if (com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom == msgType) {
                    JsonObject msgAttachJsonObj = (JsonObject) new JsonParser().parse(message.getAttachStr());
                    Gson gson = new Gson();
                    LiveRoomMsgBean liveRoomMsgBean = gson.fromJson(msgAttachJsonObj, LiveRoomMsgBean.class);
                    // A msg_type that maps to no known type gives null, and the message is
                    // dropped.
                    CustomerNotificationMsgType customerNotificationMsgType = CustomerNotificationMsgType.getInstance(liveRoomMsgBean.getMsg_type());
                    if (customerNotificationMsgType == null) {
                        return;
                    }
                    switch (customerNotificationMsgType) {
                        case LIVE_PK_CONNECT_ERROR:
                            // On a PK connect error the PK entry animation is hidden, and the
                            // presenter retries unless status is 1.
                            livingPageView.hidePkLogin();
                            int zcStatus = liveRoomMsgBean.getStatus();
                            if (zcStatus != 1) {
                                mPresenter.retryPkConnect();
                            }
                            break;
                        case ROOM_TOAST_GIFT_BOX_ALL:
                        case ROOM_TOAST_SEND_GIFT_ALL:
                        case LIVE_GIFT_BOX:
                            // Gift messages appear in the chat list and also play an animation;
                            // showGiftMessage parses the same attachment again into a gift bean.
                            livingPageView.appendChatEntity(livingPageView.convertToChatEntity(message));
                            showGiftMessage((IMMessage) message);
                            break;
                        case LIVE_GIFT:
                            //通知礼物信息
                            livingPageView.appendChatEntity(livingPageView.convertToChatEntity(message));
                            showGiftMessage((IMMessage) message);
                            break;
                        case LIVE_WARN_OR_ILLEGAL:
                            // Type 8 shows a warning dialog that cannot be cancelled and has no
                            // action. Type 11 ends the live through notifyRoom with 2 and the
                            // message text. Other types do nothing.
                            if (liveRoomMsgBean.getType() == 8) {
                                ConfirmDialog.Builder confirmDialog = new ConfirmDialog.Builder(LiveRoomActivity.this);
                                confirmDialog.setTitle("违规提醒");
                                confirmDialog.setMessage(liveRoomMsgBean.getMsg());
                                confirmDialog.setPositiveText("我知道了");
                                confirmDialog.setGravity(Gravity.CENTER);
                                confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onNegClick() {
                                    }

                                    @Override
                                    public void onPosClick() {
                                    }
                                });
                                confirmDialog.setCancelable(false);
                                confirmDialog.create().show();
                            } else if (liveRoomMsgBean.getType() == 11) {
                                mPresenter.notifyRoom(liveRecordId, 2, liveRoomMsgBean.getMsg());
                            }
                            break;
                        case LIVE_FLOAT_WINDOW:
                            // The same JSON is parsed again into a window bean that feeds the rank
                            // marquee.
                            LiveRoomMsgForWindow msgForWindow = gson.fromJson(msgAttachJsonObj, LiveRoomMsgForWindow.class);
                            livingPageView.updateRankMarquees(msgForWindow);
                            break;
                        case LIVE_JOIN:
                            // Joins are ignored until showLiveRoom sets liveStarted and after
                            // showClosingPage clears it. enter_type 0 shows a plain toast. Any
                            // other value plays an entrance animation built from enter_ext; if
                            // enter_ext is missing the method returns, so no head image is added.
                            if (liveStarted) {
                                int enterType = liveRoomMsgBean.getEnter_type();
                                if (enterType == 0) {
                                    enterToastView.showToast(liveRoomMsgBean);
                                } else {
                                    EnterExt exp = liveRoomMsgBean.getEnter_ext();
                                    if (exp == null) {
                                        return;
                                    }
                                    GiftAnimationParamBean giftAnimationBean = new GiftAnimationParamBean();
                                    giftAnimationBean.setsVagUrl(exp.getAnimation());
                                    giftAnimationBean.setUserGrade(liveRoomMsgBean.getUser_grade());
                                    giftAnimationBean.setUserName(liveRoomMsgBean.getUser_nickname());
                                    giftAnimationBean.setGiftName(exp.getName());
                                    giftAnimationBean.setImages_bg(exp.getImages_bg());
                                    giftAnimationBean.setMsgType(liveRoomMsgBean.getMsg_type());
                                    giftAnimationBean.setEnter_type(enterType);
                                    giftAnimationController.playAnimation(giftAnimationBean);
                                }
                                // The joiner's avatar is added to the head list after either
                                // branch, and removed again on LIVE_LEAVE.
                                livingPageView.addHeadImage(liveRoomMsgBean);
                            }
                            break;
                        case ROOM_TOAST_TRUMPET_HTML:
                            enterToastView.showToast(liveRoomMsgBean);
                            break;
                        case LIVE_LEAVE:
                            livingPageView.removeHeadImage(liveRoomMsgBean);
                            break;
                        case LIVE_FOLLOW:
                        case LIVE_LUCK_TURNTABLE_NEW:
                        case LIVE_TREASURE_BOX:
                        case ROOM_TOAST_LUCK_GAME_ALL:
                        case ROOM_TOAST_TREASURE_BOX_ALL:
                            // These notices only add a line to the chat list.
                            livingPageView.appendChatEntity(livingPageView.convertToChatEntity(message));
                            break;
                        case LIVE_REFRESH:
                            //更新房间信息
                            livingPageView.updateRoomInfo(liveRoomMsgBean);
                            break;
                        case LIVE_PK_GIFT_LIMIT:
                            livingPageView.addLocalTextMessage(liveRoomMsgBean.getMsg());
                            break;
                        case LIVE_PK_PREPARE:
                            // The prepare message is parsed as a PK message and handed to the
                            // presenter.
                            PKMessageBean pkMessageBean = gson.fromJson(msgAttachJsonObj, PKMessageBean.class);
                            mPresenter.preparePk(pkMessageBean);
                            break;
                        case LIVE_PK_START:
                            // pkBean is stored before the view reset and the state query, so the
                            // more panel sees the PK id as soon as the PK starts.
                            pkBean = gson.fromJson(msgAttachJsonObj, RoomPKBean.class);
                            resetPkView();
                            mPresenter.queryPkState();
                            livingPageView.bindRoomPk(pkBean);
                            break;
                        case LIVE_PK_CRITICAL:
                            // The critical-time banner shows the message text, with the baoji flag
                            // true only when baoji is 1.
                            livingPageView.showPkSuperTime(liveRoomMsgBean.getMsg(), liveRoomMsgBean.getBaoji() == 1);
                            break;
                        case LIVE_PK_FIX_TIME:
                            RoomFixTimeBean roomFixTimeBean = gson.fromJson(msgAttachJsonObj, RoomFixTimeBean.class);
                            // Starts the PK countdown with the count_down value from the fix-time
                            // message.
                            livingPageView.startPkCountdown(roomFixTimeBean.getCount_down(), true);
                            break;
                        case LIVE_PK_UPDATE:
                            RoomPKUpdateBean roomPKUpdateBean = gson.fromJson(msgAttachJsonObj, RoomPKUpdateBean.class);
                            livingPageView.updateRoomPk(roomPKUpdateBean);
                            break;
                        case LIVE_PK_RESULT:
                            RoomPKResultBean roomPKResultBean = gson.fromJson(msgAttachJsonObj, RoomPKResultBean.class);
                            livingPageView.showPkResult(roomPKResultBean);
                            // With punish 2 the result stays on screen for 3000 ms before the PK
                            // is cleared and finished. Other punish values wait for a
                            // LIVE_PK_FINISH message.
                            if (roomPKResultBean.getPunish() == 2) {
                                pkFinishHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pkBean = null;
                                        mPresenter.finishPk();
                                    }
                                }, 3000);
                            }
                            break;
                        case LIVE_PK_FINISH:
                            // Clearing pkBean makes the more panel receive 0 again.
                            pkBean = null;
                            mPresenter.finishPk();
                            break;
                    }

                } else {
                    //普通信息
                    livingPageView.appendChatEntity(livingPageView.convertToChatEntity(message));
                }
            }
        }
    }

    @Override
    public void showLiveRoom(LiveItemBean itemBean) {
        // Stores the room before anything else, because loadLiveBanners and requestUserInfo both
        // read liveItem. Setting liveStarted enables join handling.
        this.liveItem = itemBean;
        liveStarted = true;
        livingPageView.bindLiveItem(itemBean, true);
        livingPageView.loadLiveBanners(liveItem.getAnchor_id());
        requestUserInfo();
    }

    @Override
    public void showClosingPage(CloseRoomInfo closeRoomInfo) {
        // Clearing liveStarted stops join toasts and animations. The toast is hidden and the live
        // layout gives way to the closing page.
        liveStarted = false;
        enterToastView.hide();
        closingPageLayout.setVisibility(View.VISIBLE);
        livingPageLayout.setVisibility(View.GONE);
        closingAnchorInfo.setVisibility(View.VISIBLE);

        // Numbers are turned into text by concatenating an empty string; the duration gets a label
        // prefix.
        closingCredit.setText(closeRoomInfo.getCredit() + "");
        closingFansNum.setText(closeRoomInfo.getFans_num() + "");
        closingOnlineNum.setText(closeRoomInfo.getOnline_num() + "");
        closingOnlineDuration.setText("直播时长： " + closeRoomInfo.getDuration());

        // Nickname and avatar come from liveItem, so this relies on showLiveRoom having run
        // earlier.
        closingNickname.setText(liveItem.getAnchor_nickname());
        // The close reason is shown at 12sp only when it is non-empty; otherwise the view keeps
        // its layout state.
        if (!TextUtils.isEmpty(closeRoomInfo.getCloseInfo())) {
            closingContent.setVisibility(View.VISIBLE);
            closingContent.setTextSize(12f);
            closingContent.setText(closeRoomInfo.getCloseInfo());
        }
        ImageLoader.load(mContext, liveItem.getAnchor_avatar(), closingPortrait);
    }


    /**
     * Parses the message attachment into a GiftAnimationBean and copies its fields into animation
     * parameters. The tip joins gold and gold_name; for example 100 and "金币" give "您将获得100金币". The
     * top content is the sender nickname, and showGiftAnimation then appends "送您". Any exception
     * while parsing or copying is printed, and no animation plays.
     */
    public void showGiftMessage(IMMessage imMessage) {
        String fromAccount = imMessage.getFromAccount();
        String content = imMessage.getAttachStr();
        try {
            GiftAnimationBean giftAnimationBean = new Gson().fromJson(content, GiftAnimationBean.class);
            GiftAnimationParamBean giftAnimationParamBean = new GiftAnimationParamBean();
            giftAnimationParamBean.setsVagUrl(giftAnimationBean.getGift_animation());
            giftAnimationParamBean.setImgUrl(giftAnimationBean.getGift_images());
            giftAnimationParamBean.setTip(String.format("您将获得%s", (giftAnimationBean.getGold() + giftAnimationBean.getGold_name())));
            giftAnimationParamBean.setTopContent(giftAnimationBean.getUser_nickname());
            giftAnimationParamBean.setToname(giftAnimationBean.getTo_user_nickname());
            giftAnimationParamBean.setNumber(giftAnimationBean.getGift_num());
            giftAnimationParamBean.setLucky_get(giftAnimationBean.getLucky_get());
            giftAnimationParamBean.setFromImages(giftAnimationBean.getFrom_gift_images());
            giftAnimationParamBean.setMsgType(giftAnimationBean.getMsg_type());
            giftAnimationParamBean.setGiftName(giftAnimationBean.getGift_name());
            giftAnimationParamBean.setUserName(giftAnimationBean.getUser_nickname());
            giftAnimationParamBean.setUserAvatar(giftAnimationBean.getUser_avatar());
            showGiftAnimation(fromAccount, giftAnimationParamBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
