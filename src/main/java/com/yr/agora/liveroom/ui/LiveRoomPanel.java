/*
 * Runs the on-screen layer of a live room for both viewers and the anchor. It inflates one layout
 * into the given parent and keeps the video area, chat list, top-donor heads, rank marquees,
 * banners, task timer and PK battle panels in step with data that the owning activity pushes in.
 * The host constructs it, which registers it on EventBus, then calls attachToParent and
 * bindLiveItem before anything that reads liveItem, such as playback, chat sending or PK binding,
 * and finally calls onDestroy to unregister and stop the player and both timers. Typed chat goes
 * from a send dialog through word masking and optional remote moderation to the NetEase chat room
 * service, and it reaches the shared chatEntities list only after a successful send. PK state sits
 * in roomPkBean, the two score fields and the countdown fields, with the left rank list and score
 * used for this room's side.
 */
package com.yr.agora.liveroom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yr.agora.AgoraEngineHolder;
import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.api.LiveRoomApi;
import com.yr.agora.bean.HeadImageBean;
import com.yr.agora.bean.LiveItemBean;
import com.yr.agora.bean.LiveRoomBannerBean;
import com.yr.agora.bean.LiveRoomMsgBean;
import com.yr.agora.bean.LiveRoomMsgForWindow;
import com.yr.agora.bean.LiveRoomUserListInfo;
import com.yr.agora.bean.LiveTaskBean;
import com.yr.agora.bean.PKMessageBean;
import com.yr.agora.bean.QiNiuMessageBean;
import com.yr.agora.bean.RoomPKBean;
import com.yr.agora.bean.RoomPKResultBean;
import com.yr.agora.bean.RoomPKUpdateBean;
import com.yr.agora.bean.SendMsgBean;
import com.yr.agora.bean.TrumpetBean;
import com.yr.agora.bean.YRChatEntity;
import com.yr.agora.business.live.liveroom.ChatListAdapter;
import com.yr.agora.business.live.liveroom.HeadListAdapter;
import com.yr.agora.business.live.liveroom.LiveRoomController;
import com.yr.agora.business.p2p.game.GameLotteryActivity;
import com.yr.agora.business.p2p.game.GameTreasure.GameTreasureBoxActivity;
import com.yr.agora.constant.LiveMsgType;
import com.yr.agora.dialog.SendMessageDialog;
import com.yr.agora.dialog.liveroom.LiveRoomWebDialog;
import com.yr.agora.dialog.liveroom.banner.BannerImageAdapter;
import com.yr.agora.dialog.liveroom.common.CommonDialog.DialogTarget;
import com.yr.agora.event.ATMessageEvent;
import com.yr.agora.event.FollowChangeEvent;
import com.yr.agora.utils.CommonUtils;
import com.yr.agora.utils.ScrollSpeedLinearLayoutManger;
import com.yr.agora.widget.ClearScreenLayout;
import com.yr.base.BaseBizAppLike;
import com.yr.base.http.rx.ApiCallback;
import com.yr.base.http.rx.ApiSchedulers;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.base.web.WebNavigator;
import com.yr.messagecenter.bean.IMUserInfoBean;
import com.yr.messagecenter.util.IMMessageUtil;
import com.yr.player.live.LivePlayer;
import com.yr.router.Router;
import com.yr.router.request.RouteRequest;
import com.yr.user.UserSessionManager;
import com.yr.tool.DensityUtil;
import com.yr.tool.ImageLoader;
import com.yr.tool.ToastUtils;
import com.yr.uikit.marqueeview.MarqueeView;
import com.yr.usermanager.model.ATUserInfoBean;
import com.yr.usermanager.model.ChatTagBean;
import com.yr.usermanager.model.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveRoomPanel implements View.OnClickListener {
    /**
     * Rank adapter built with false, so it renders the right-hand donor row; resetPkView refills
     * it with placeholders and showPkResult switches its result mode or highlight.
     */
    private PkRankAdapter rightPkAdapter;
    /**
     * PK phase timer. startPkCountdown replaces it on every accepted call and showPkResult reuses
     * it for the punishment phase, so only one PK countdown ticks at a time; onDestroy cancels it.
     */
    private CountDownTimer pkTimer;
    private boolean isAnchor;
    private View rootView;
    private ViewGroup parentView;
    private Context context;
    private TextView onlineCountText;
    private ImageView pkButton;
    private RecyclerView headList;
    private RecyclerView chatList;
    /**
     * Backing list shared with chatAdapter. Every append path adds here and then hands the same
     * list back through setEntities, and appendChatEntity trims it once it grows past 1000 rows.
     */
    private ArrayList<YRChatEntity> chatEntities = new ArrayList<>();
    private ChatListAdapter chatAdapter;
    private HeadListAdapter headAdapter;
    private TextView commentButton;
    private SurfaceView largeSurface;
    private TextView nameText;
    private ImageView anchorAvatar;
    private ImageView topOneAvatar;
    private TextView funNumText;
    private RelativeLayout videoLayout;
    private FrameLayout pkLeftVideoLayout;
    private FrameLayout pkRightVideoLayout;
    private FrameLayout pkUserMainLayout;
    private RelativeLayout pkMainLayout;
    private ImageView roomCoverImage;
    private SVGAImageView pkCriticalSvg;
    /**
     * Role code sent with each chat message and set once at the end of initViews: "3" for a live
     * goddess, "2" for a goddess, "1" otherwise. "3" also makes the sent grade the anchor grade
     * instead of the user grade.
     */
    String userRoleCode;
    private TextView taskTimerText;
    private RelativeLayout taskInfoLayout;
    private RelativeLayout rechargeTaskLayout;
    private ImageView taskIcon;
    private ImageView rechargeTipIcon;
    /**
     * Mute state written by setMuteState and setMuteCode. The comment button checks the ban first,
     * then a timed mute whose end is muteEndTime in yyyy-MM-dd HH:mm:ss form.
     */
    private boolean isMuted = false;
    private boolean isBanned = false;
    private String muteEndTime = "";
    /**
     * Four empty users that resetPkView loads into both rank lists, so each PK side shows four
     * blank slots before real donors arrive.
     */
    List<LiveRoomUserListInfo> pkPlaceholderUsers;
    /**
     * Controller that does the actual room actions (user cards, send dialog, PK invites and
     * replies, live commands); created in initViews with the owning activity.
     */
    LiveRoomController liveRoomSender;
    private PkRankAdapter leftPkAdapter;
    private List<LiveRoomBannerBean> banners;
    private LiveItemBean liveItem;
    private RoomPKBean roomPkBean;
    private CountDownTimer taskTimer;
    /**
     * Scores for this room's side and the opponent. bindRoomPk sets both and updateRoomPk changes
     * one side at a time; both then feed the progress bar and the two fighting labels.
     */
    private int myPkScore = 0;
    private int otherPkScore = 0;
    /**
     * Sent as the manager_status chat tag ("1" when true) and passed to every user-card request
     * made from this panel.
     */
    private boolean anonymous;
    private LinearLayout bannerDialogLayout;
    private ImageView topBgImage;
    private MarqueeView marquee1;
    private MarqueeView marquee2;
    private MarqueeView marquee3;
    private LinearLayout marqueeBg1;
    private LinearLayout marqueeBg2;
    private LinearLayout marqueeBg3;
    private Banner banner;
    /**
     * Task id of the last non-null task given to bindTaskInfo; the host reads it back through
     * getTaskId.
     */
    private int taskId;
    /**
     * Whole seconds left on the task timer as of its last tick; 0 before any timer runs and after
     * it finishes.
     */
    private int taskCountdown = 0;
    private RelativeLayout userInfoLayout;
    private SurfaceView rightVideoSurface;
    /**
     * Uid behind the top-one avatar. 0 means there is no top donor, and the avatar click then does
     * nothing.
     */
    private int topOneUid = 0;
    private UserInfo currentUser;
    private ImageView followButton;
    private ImageView moreButton;

    /**
     * Registers on EventBus before building views, so every panel must later be released with
     * onDestroy. The context comes from the parent group, and the inflated tree is only added to
     * it by attachToParent.
     */
    public LiveRoomPanel(ViewGroup myorder, boolean isAnchor, YRBaseActivity activity) {
        this.activity = activity;
        this.parentView = myorder;
        this.context = myorder.getContext();
        this.isAnchor = isAnchor;
        EventBus.getDefault().register(this);
        initViews();
        listenerClick();
    }

    /**
     * 聊天室艾特人消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatRoomATMessageEvent(ATMessageEvent event) {
        // An @ mention raised elsewhere in the room opens the send dialog already aimed at the
        // mentioned nickname and user id.
        sendChatMessageWithTrumpet(event.getAtNickname(), event.getAtUserId());
    }

    /**
     * 关注、取消关注主播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomFollowChangeEvent(FollowChangeEvent event) {
        // Only changes the button state and liveItem's follow_status, so liveItem must be bound
        // before the event arrives.
        setFollowStatus(event.isFollow());
    }

    // 播放器
    private LivePlayer livePlayer;
    /**
     * Recharge tip view that the host shows or hides through setRechargeTipVisible.
     */
    private View rechargeTip;
    private RelativeLayout beautyLayout;
    private SVGAImageView beautySvg;
    private ImageView pkResultLeftIcon;
    private ImageView pkResultRightIcon;
    /**
     * Save count returned by saveLayer in the chat decoration's onDraw and consumed by
     * restoreToCount in onDrawOver of the same frame.
     */
    private int saveLayerId;
    private ClearScreenLayout clearScreenLayout;
    private RelativeLayout largeVideoLayout;
    // 清屏隐藏的view
    private RelativeLayout needHideView;
    private ImageView showAllBannerIcon;
    /**
     * Host activity; LiveRoomController is built from it in initViews.
     */
    private YRBaseActivity activity;

    public interface OnLiveRoomClickListener {
        void onLiveRoomClick(View view);
    }

    /**
     * Single receiver for every panel click routed through onClick; while it is null those clicks
     * are dropped.
     */
    private OnLiveRoomClickListener clickListener;

    @Override
    public void onClick(View v) {
        // Every view wired with setOnClickListener(this) or this::onClick ends up here, so the
        // host tells the buttons apart by view id.
        if (clickListener != null) {
            clickListener.onLiveRoomClick(v);
        }
    }

    public void setOnLiveRoomClickListener(OnLiveRoomClickListener listener) {
        clickListener = listener;
    }

    // pk使用的view
    private RelativeLayout pkLoginView;
    private RelativeLayout pkLoginLeftView;
    private RelativeLayout pkLoginRightView;
    private RelativeLayout pkResultLayout;
    private RecyclerView pkLeftRankList;
    private RecyclerView pkRightRankList;
    private TextView pkMyFightingText;
    private TextView pkOtherFightingText;
    private TextView pkTimerText;
    private SeekBar pkProgressBar;
    private ImageView pkCenterVs;
    private TextView pkSuperTime;
    private ImageView pkResultRankRight;
    private ImageView pkResultRankLeft;
    private ImageView pkTimeIcon;
    private ImageView pkLoginLeftAvatar;
    private ImageView pkRightAvatar;
    private TextView pkLeftName;
    private TextView pkRightName;

    /**
     * PK 结果重置
     */
    private void resetPkView() {

        // Brings the PK panels back to their pre-result state: PK button, login overlay, result
        // banner, critical animation and result ranks hidden, PK main layout visible, timer icon
        // back to the normal one.
        pkButton.setVisibility(View.GONE);
        pkLoginView.setVisibility(View.GONE);
        pkMainLayout.setVisibility(View.VISIBLE);
        pkResultLayout.setVisibility(View.GONE);

        pkCriticalSvg.setVisibility(View.GONE);

        pkResultRankRight.setVisibility(View.GONE);
        pkResultRankLeft.setVisibility(View.GONE);

        pkTimeIcon.setImageResource(R.mipmap.agora_pk_ic_txpk);

        // Both sides get the four placeholders with result mode and highlight switched off, which
        // clears the greyed loser row and MVP mark left by showPkResult.
        rightPkAdapter.setNewData(pkPlaceholderUsers);
        leftPkAdapter.setNewData(pkPlaceholderUsers);

        rightPkAdapter.setResultMode(false);
        leftPkAdapter.setResultMode(false);

        leftPkAdapter.setHighlightIndex(-1);
        rightPkAdapter.setHighlightIndex(-1);
        // Re-arms startPkCountdown so the next in-room calibration is taken as it is instead of
        // only when it is shorter.
        firstPkTick = true;
    }

    private void showGreenLiveNotice() {
        // Type 1 with an empty sender is the local notice form, the same one addLocalTextMessage
        // builds; it is added locally and never sent to the room.
        YRChatEntity entity = new YRChatEntity();
        entity.setSenderName("");
        entity.setContent("我们提倡绿色直播，封面或直播内容含吸烟、低俗、引诱、暴露等不良信息行为都将会被封停账号，网警24小时在线巡查哦！");
        entity.setType(1);
        appendChatEntity(entity);
    }

    // 初始化 view
    private void initViews() {
        // User snapshot taken once. Later role, grade, frame and recharge checks read this copy,
        // not a fresh session.
        currentUser = UserSessionManager.getInstance(this.context).getUserInfo();
        // Inflated with attachToRoot false; attachToParent adds rootView to parentView later,
        // once.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.agora_activity_liveroom_livingpage, this.parentView, false);
        // 大的视频播放控件
        largeVideoLayout = rootView.findViewById(R.id.rl_large_video);
        // PK 左侧大的
        pkLeftVideoLayout = rootView.findViewById(R.id.fl_pk_left_video);
        // PK 右侧小的
        pkRightVideoLayout = rootView.findViewById(R.id.fl_pk_right_video);
        // PK 时的 view
        pkUserMainLayout = rootView.findViewById(R.id.fl_pk_user_main);
        // 清屏，左滑和右滑
        clearScreenLayout = rootView.findViewById(R.id.clear_layout);
        // 需要隐藏的 view
        needHideView = rootView.findViewById(R.id.rl_need_hide_view);
        showAllBannerIcon = rootView.findViewById(R.id.iv_show_all_banner_dialog);
        // 设置需要隐藏的view
        clearScreenLayout.setNeedHideView(needHideView);

        // A left swipe on the clear-screen layout opens the banner list by simulating a tap on its
        // icon, which goes to the host listener. Until loadLiveBanners stores a non-empty list the
        // swipe does nothing.
        clearScreenLayout.setOnLeftSlideListener(new ClearScreenLayout.OnLeftSlideListener() {
            @Override
            public void onLeftSlide() {
                if (banners != null) {
                    showAllBannerIcon.performClick();
                }
            }
        });
        pkMainLayout = rootView.findViewById(R.id.rl_pk_main_layout);
        videoLayout = rootView.findViewById(R.id.rl_video_layout);
        ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
        // Video area takes 40 percent of the screen height, for example 800 px on a 2000 px
        // screen.
        layoutParams.height = (int) (DensityUtil.getScreenHeight(context) * 0.4);
        videoLayout.setLayoutParams(layoutParams);
        anchorAvatar = rootView.findViewById(R.id.civ_portrait);
        followButton = rootView.findViewById(R.id.iv_switch_follow);
        topOneAvatar = rootView.findViewById(R.id.iv_top1);
        followButton.setOnClickListener(this::onClick);
        if (isAnchor) {
            followButton.setVisibility(View.GONE);
        }
        nameText = rootView.findViewById(R.id.tv_name);
        funNumText = rootView.findViewById(R.id.tv_fun_num);
        userInfoLayout = rootView.findViewById(R.id.rl_user_info);
        userInfoLayout.setOnClickListener(this);
        onlineCountText = rootView.findViewById(R.id.tv_user_list_number);
        roomCoverImage = rootView.findViewById(R.id.im_room_live_cover);
        commentButton = rootView.findViewById(R.id.tv_comment_button);
        beautySvg = rootView.findViewById(R.id.im_liveroom_beauty);
        beautyLayout = rootView.findViewById(R.id.rl_liveroom_beauty);
        ImageView luckgame = rootView.findViewById(R.id.im_liveroom_luckgame);
        pkButton = rootView.findViewById(R.id.im_liveroom_pk);
        moreButton = rootView.findViewById(R.id.im_liveroom_more_button);
        taskTimerText = rootView.findViewById(R.id.tv_room_task_timer);
        taskInfoLayout = rootView.findViewById(R.id.rl_task_info);
        rechargeTip = rootView.findViewById(R.id.recharge_tip);
        rechargeTaskLayout = rootView.findViewById(R.id.rl_recharge_task);
        rechargeTipIcon = rootView.findViewById(R.id.iv_live_room_recharge_tip);
        taskIcon = rootView.findViewById(R.id.iv_zb_ic_task);
        banner = rootView.findViewById(R.id.banner);
        bannerDialogLayout = rootView.findViewById(R.id.ll_show_banner_dialog);
        topBgImage = rootView.findViewById(R.id.iv_top_bg);
        marquee1 = rootView.findViewById(R.id.mq_title_1);
        marquee2 = rootView.findViewById(R.id.mq_title_2);
        marquee3 = rootView.findViewById(R.id.mq_title_3);
        marqueeBg1 = rootView.findViewById(R.id.ll_marquee_bg1);
        marqueeBg2 = rootView.findViewById(R.id.ll_marquee_bg2);
        marqueeBg3 = rootView.findViewById(R.id.ll_marquee_bg3);
        showRankMarquees();
        marquee1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Each marquee opens its rank page URL from app init data in the in-room web
                // dialog; openWebDialog adds the anchor id.
                openWebDialog(BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_wstar().getH5_url());
            }
        });
        marquee2.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                openWebDialog(BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_hour().getH5_url());
            }
        });
        marquee3.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                openWebDialog(BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_anchor().getH5_url());
            }
        });
        liveRoomSender = new LiveRoomController(activity);
        // Viewers lose the more button and see the task and recharge entries only when the
        // matching init flag equals 1. Anchors get the more button and never the task entry, and
        // the recharge entry keeps its layout default for them.
        if (!isAnchor) {
            moreButton.setVisibility(View.GONE);
            if (BaseBizAppLike.getInstance().getAppInitData().getOpenLiveTask() == 1) {
                taskInfoLayout.setVisibility(View.VISIBLE);
            } else {
                taskInfoLayout.setVisibility(View.GONE);
            }
            if (BaseBizAppLike.getInstance().getAppInitData().getOpen_live_recharge() == 1) {
                rechargeTaskLayout.setVisibility(View.VISIBLE);
            } else {
                rechargeTaskLayout.setVisibility(View.GONE);
            }
        } else {
            moreButton.setVisibility(View.VISIBLE);
            taskInfoLayout.setVisibility(View.GONE);
        }
        // Runs after the role branch, so a goddess never sees the task entry even when the flag is
        // on.
        if (currentUser.isGoddess()) {
            // 仙子不展示
            taskInfoLayout.setVisibility(View.GONE);
        }
        headList = rootView.findViewById(R.id.rv_head_List);
        chatList = rootView.findViewById(R.id.rv_chat_List);

        //绘制渐变色
        ViewGroup.LayoutParams layoutParams1 = chatList.getLayoutParams();

        // Chat list covers 60 percent of screen width and 30 percent of height, for example 648 x
        // 600 px on a 1080 x 2000 px screen.
        layoutParams1.width = (int) (DensityUtil.getScreenWidth(context) * 0.6);
        layoutParams1.height = (int) (DensityUtil.getScreenHeight(context) * 0.3);
        chatList.setLayoutParams(layoutParams1);
        Paint mPaint = new Paint();//画布画笔
        // DST_IN keeps what is already drawn only where the painted shape is opaque, scaled by its
        // alpha, which turns the gradient into a fade mask.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);//dst_in 只保留下层与上层重叠的部分
        mPaint.setXfermode(mode);
        // Vertical gradient from transparent at y 0 to opaque black at y 100. CLAMP keeps it
        // opaque below 100, so only the top 100 px of the list fade.
        Shader mShader = new LinearGradient(0, 0, 0, 100, new int[]{Color.TRANSPARENT, Color.BLACK},
                null, Shader.TileMode.CLAMP);//线性渐变，前两个参数是渐变开始的点坐标，后两个是结束点的坐标
        chatList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            // 画在 item 下面，先保存图层
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // onDraw runs before the rows are drawn, so the rows land in this offscreen layer
                // and can be masked together in onDrawOver.
                saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            // 画在 item 上面，用渐变遮罩顶部
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(mode);
                mPaint.setShader(mShader);//设置渐变色
                // The mask rect covers the top 200 px, but the gradient is already fully opaque
                // from y 100, so rows below that stay intact and rows near the top fade out. The
                // xfermode is cleared and the layer restored within the same frame, which keeps
                // saveLayer and restoreToCount paired.
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);//置空，以免影响其他内容的绘制
                c.restoreToCount(saveLayerId);//恢复到保存前的画布
            }
        });
        // Adapter and list share chatEntities, so adding to the list and calling setEntities is
        // how new rows appear.
        chatAdapter = new ChatListAdapter(chatEntities, context);
        // 适配器
        LinearLayoutManager chatLinearLayoutManager = new ScrollSpeedLinearLayoutManger(context);
        chatLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(chatLinearLayoutManager);
        chatList.setAdapter(chatAdapter);
        // The whole hideable overlay scrolls up when the soft keyboard opens so that the chat list
        // stays above it.
        bindKeyboardScroll(needHideView, chatList);
        // 图标点击事件
        chatAdapter.setOnItemClickListener(new ChatListAdapter.OnChatItemClickListener() {
            @Override
            public void onEntityClick(YRChatEntity entity) {
                // Tapping a chat row opens that sender's user card with the record and room ids of
                // the bound liveItem.
                liveRoomSender.showUserCard(entity.getAccountId(), liveItem.getRecord_id(), isAnchor, liveItem.getRoom_id(), anonymous, true);
            }

            @Override
            public void onGiftClick() {
                if (clickListener != null) {
                    // Reuses the host's gift button handling by passing it the gift button view as
                    // if that button had been clicked.
                    clickListener.onLiveRoomClick(rootView.findViewById(R.id.im_liveroom_sendgift));
                }
            }

            @Override
            public void onTreasureBoxClick() {
                // Both game entries start their activity with the room id as anchor_id and
                // live_scene 3.
                Intent intent = new Intent(context, GameTreasureBoxActivity.class);
                intent.putExtra("anchor_id", liveItem.getRoom_id());
                intent.putExtra("live_scene", 3);
                context.startActivity(intent);
            }

            @Override
            public void onSendText(String result) {
                liveRoomSender.showUserCard(result, liveItem.getRecord_id(), isAnchor, liveItem.getRoom_id(), anonymous, true);
            }

            @Override
            public void onLotteryClick() {
                Intent intent = new Intent(context, GameLotteryActivity.class);
                intent.putExtra("anchor_id", liveItem.getRoom_id());
                intent.putExtra("live_scene", 3);
                context.startActivity(intent);
            }
        });
        // The chat starts with only the green-live notice in it.
        chatEntities.clear();
        showGreenLiveNotice();

        headAdapter = new HeadListAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headList.setLayoutManager(linearLayoutManager);
        headList.setAdapter(headAdapter);
        // While a finger is down or moving on the head row, the parents are asked not to
        // intercept, so the horizontal list scrolls instead of starting the clear-screen swipe.
        // ACTION_UP gives interception back.
        headList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        needHideView.requestDisallowInterceptTouchEvent(true);
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        needHideView.requestDisallowInterceptTouchEvent(false);
                    }

                }
                // Returning false leaves the event to the RecyclerView's own scrolling.
                return false;
            }
        });
        headAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                liveRoomSender.showUserCard(headAdapter.getItem(position).getUid(), liveItem.getRecord_id(), isAnchor, liveItem.getRoom_id(), anonymous, true);
            }
        });

        pkCriticalSvg = rootView.findViewById(R.id.si_pk_critical_time);
        pkLoginLeftView = rootView.findViewById(R.id.rl_pk_login_left_view);
        pkLoginRightView = rootView.findViewById(R.id.rl_pk_login_right_view);
        pkCenterVs = rootView.findViewById(R.id.iv_pk_login_center_view);
        pkLoginView = rootView.findViewById(R.id.rl_pk_login_view);
        pkLeftRankList = rootView.findViewById(R.id.rv_live_room_left_pk_rank);
        pkRightRankList = rootView.findViewById(R.id.rv_live_room_right_pk_rank);
        pkMyFightingText = rootView.findViewById(R.id.tv_pk_my_fighting);
        pkOtherFightingText = rootView.findViewById(R.id.tv_pk_other_fighting);
        pkTimerText = rootView.findViewById(R.id.tv_pk_timer);
        pkProgressBar = rootView.findViewById(R.id.sk_pk_line);
        // The seekbar only shows the score ratio; disabling it stops users from dragging it.
        pkProgressBar.setEnabled(false);

        pkResultLeftIcon = rootView.findViewById(R.id.im_pk_result_left_icon);
        pkResultRightIcon = rootView.findViewById(R.id.im_pk_result_right_icon);
        pkResultLayout = rootView.findViewById(R.id.rl_pk_result_main);
        pkSuperTime = rootView.findViewById(R.id.tv_pk_super_time);
        pkResultRankRight = rootView.findViewById(R.id.im_pk_result_rank_right);
        pkResultRankLeft = rootView.findViewById(R.id.im_pk_result_rank_left);

        pkTimeIcon = rootView.findViewById(R.id.im_pk_time_icon);
        pkLoginLeftAvatar = rootView.findViewById(R.id.civ_pk_login_left_avatar);
        pkRightAvatar = rootView.findViewById(R.id.civ_pk_login_right_avatar);
        pkLeftName = rootView.findViewById(R.id.tv_pk_login_left_name);
        pkRightName = rootView.findViewById(R.id.tv_pk_login_right_name);


        LinearLayoutManager leftPkRankLayoutManage = new LinearLayoutManager(context);
        leftPkRankLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The left rank row is laid out in reverse so its first donor sits next to the center
        // line, mirroring the right row.
        leftPkRankLayoutManage.setReverseLayout(true);
        pkLeftRankList.setLayoutManager(leftPkRankLayoutManage);
        LinearLayoutManager rightPkRankLayoutManage = new LinearLayoutManager(context);
        rightPkRankLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);

        pkRightRankList.setLayoutManager(rightPkRankLayoutManage);
        leftPkAdapter = new PkRankAdapter(true);
        rightPkAdapter = new PkRankAdapter(false);
        pkLeftRankList.setAdapter(leftPkAdapter);
        pkRightRankList.setAdapter(rightPkAdapter);

        leftPkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (roomPkBean == null) {
                    return;
                }
                // A tap on any left slot answers the current PK with side code 1, a tap on the
                // right with 2. Before bindRoomPk sets roomPkBean the taps are ignored, and the
                // anchor id must parse as an int.
                liveRoomSender.respondPkInvite(roomPkBean.getPkId(), Integer.parseInt(liveItem.getAnchor_id()), 1);
            }
        });
        rightPkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (roomPkBean == null) {
                    return;
                }
                liveRoomSender.respondPkInvite(roomPkBean.getPkId(), Integer.parseInt(liveItem.getAnchor_id()), 2);
            }
        });
        pkPlaceholderUsers = new ArrayList<>();
        pkPlaceholderUsers.add(new LiveRoomUserListInfo());
        pkPlaceholderUsers.add(new LiveRoomUserListInfo());
        pkPlaceholderUsers.add(new LiveRoomUserListInfo());
        pkPlaceholderUsers.add(new LiveRoomUserListInfo());

        // Checks live goddess before goddess, so a user who is both gets "3".
        if (UserSessionManager.getInstance(context).getUserInfo().isLiveGoddess()) {
            userRoleCode = "3";
        } else if (UserSessionManager.getInstance(context).getUserInfo().isGoddess()) {
            userRoleCode = "2";
        } else {
            userRoleCode = "1";
        }
    }

    private void listenerClick() {
        beautySvg.setOnClickListener(this);
        followButton.setOnClickListener(this::onClick);
        rootView.findViewById(R.id.im_liveroom_luckgame).setOnClickListener(this);
        rootView.findViewById(R.id.im_liveroom_sendgift).setOnClickListener(this);
        rootView.findViewById(R.id.im_liveroom_more_button).setOnClickListener(this);
        rootView.findViewById(R.id.im_liveroom_pk).setOnClickListener(this);
        rootView.findViewById(R.id.civ_portrait).setOnClickListener(this);
        rootView.findViewById(R.id.iv_hang_up).setOnClickListener(this);
        rootView.findViewById(R.id.fl_pk_left_video).setOnClickListener(this);
        rootView.findViewById(R.id.fl_pk_right_video).setOnClickListener(this);
        rootView.findViewById(R.id.rl_task_info).setOnClickListener(this);
        rootView.findViewById(R.id.rl_recharge_task).setOnClickListener(this);
        rootView.findViewById(R.id.iv_show_all_banner_dialog).setOnClickListener(this);
        // 聊天
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBanned) {
                    ToastUtils.show(context, "您已被管理员禁言 ");
                    return;
                }
                if (isMuted && !TextUtils.isEmpty(muteEndTime)) {
                    // Parsed in the device's default time zone. A string that does not match the
                    // pattern is treated as still muted and only shows the toast.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date parse = sdf.parse(muteEndTime);
                        if (parse.before(new Date())) {
                            // 可以发送消息
                            sendChatMessageWithTrumpet("", "");
                        } else {
                            // 不可以发送消息
                            ToastUtils.show(context, "您已被管理员禁言，解禁时间 " + muteEndTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ToastUtils.show(context, "您已被管理员禁言，解禁时间 " + muteEndTime);
                    }

                }
                // The unmuted path is separate from the expired-mute path, and each tap satisfies
                // at most one of them, so at most one dialog opens.
                if (!isMuted && !isBanned) {
                    sendChatMessageWithTrumpet("", "");
                }

            }
        });
        this.onlineCountText.setOnClickListener(this::onClick);
    }


    public void onDestroy() {
        // Pairs with the registration in the constructor; EventBus keeps registered subscribers
        // until they unregister.
        EventBus.getDefault().unregister(this);
        if (this.livePlayer != null) {
            livePlayer.release();
        }
        if (pkTimer != null) {
            pkTimer.cancel();
        }
        if (taskTimer != null) {
            taskTimer.cancel();
        }
    }

    public void onPageStart() {

    }

    public void resumePlayer() {
        if (livePlayer != null) {
            livePlayer.resume();
        }
    }

    public void pausePlayer() {
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    public void setRechargeTipVisible(boolean show) {
        if (show) {
            rechargeTip.setVisibility(View.VISIBLE);
        } else {
            rechargeTip.setVisibility(View.GONE);
        }
    }

    public void setBeautyVisible(boolean show) {
        if (show) {
            beautyLayout.setVisibility(View.VISIBLE);
        } else {
            beautyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each rank marquee gets a fixed title when its init config exists and its open_rank is 1;
     * otherwise its background row is hidden. updateRankMarquees later replaces the titles with
     * live lists.
     */
    public void showRankMarquees() {
        if (BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_wstar() != null && ((BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_wstar().getOpen_rank() == 1))) {
            List<String> list = new ArrayList<>();
            list.add("周星榜");
            marquee1.setData(list);
        } else {
            marqueeBg1.setVisibility(View.GONE);
        }
        if (BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_hour() != null && ((BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_hour().getOpen_rank() == 1))) {
            List<String> list = new ArrayList<>();
            list.add("小时榜");
            marquee2.setData(list);
        } else {
            marqueeBg2.setVisibility(View.GONE);
        }
        if (BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_anchor() != null && ((BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_anchor().getOpen_rank() == 1))) {
            List<String> list = new ArrayList<>();
            list.add("主播榜");
            marquee3.setData(list);
        } else {
            marqueeBg3.setVisibility(View.GONE);
        }

    }

    /**
     * Takes the stream URL from liveItem, so bindLiveItem must run first. The player is created
     * once and reused, both PK containers are hidden, and the room cover is loaded with the
     * calling background as placeholder.
     */
    public void showNormalLive() {
        pkMainLayout.setVisibility(View.GONE);
        pkUserMainLayout.setVisibility(View.GONE);
        if (livePlayer == null) {
            livePlayer = new LivePlayer(context);
        }
        livePlayer.setScaleMode(0);
        livePlayer.play(largeVideoLayout, liveItem.getUrl());
        ImageLoader.load(context, liveItem.getLive_cover(), roomCoverImage, R.mipmap.agora_bg_calling_bg, R.mipmap.agora_bg_calling_bg);
    }

    /**
     * Resets the PK visuals, then plays the same stream into the PK user container with the PK
     * background as cover; scale mode 0 is also used in normal mode.
     */
    public void showPkLive() {
        resetPkView();
        pkUserMainLayout.setVisibility(View.VISIBLE);
        if (livePlayer == null) {
            livePlayer = new LivePlayer(context);
        }
        livePlayer.setScaleMode(0);
        livePlayer.play(pkUserMainLayout, liveItem.getUrl());
        ImageLoader.load(context, R.mipmap.agora_liveroom_pk_bg, roomCoverImage);
    }

    public void attachToParent() {
        if (this.parentView != null) {
            // indexOfChild returns -1 when the view is absent, so repeated calls add rootView only
            // once.
            if (-1 == this.parentView.indexOfChild(rootView)) {
                this.parentView.addView(this.rootView);
            }
        }
    }

    public int getTaskCountdown() {
        return taskCountdown;
    }

    public void hidePkLogin() {
        if (pkLoginView != null) {
            pkLoginView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL shows the empty top-one background and sets topOneUid to 0. The click listener
     * is replaced on every call and reads topOneUid when clicked, so it always targets the latest
     * uid.
     */
    public void setTopOneAvatar(String url, int uid) {
        if (TextUtils.isEmpty(url)) {
            topBgImage.setImageResource(R.mipmap.agora_ic_avatar_top1_bg);
            topOneUid = 0;
        } else {
            topBgImage.setImageResource(R.mipmap.agora_ic_avatar_top1);
            topOneUid = uid;
        }
        ImageLoader.load(context, url, topOneAvatar);
        topOneAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topOneUid == 0) {
                    return;
                }
                // The last argument is false here, unlike the chat and head-list user cards, which
                // pass true.
                liveRoomSender.showUserCard(String.valueOf(topOneUid), liveItem.getRecord_id(), isAnchor, liveItem.getRoom_id(), anonymous, false);
            }
        });
    }

    /**
     * Only values present in the message overwrite the display, so a partial update leaves the
     * other counters and lists as they are.
     */
    public void updateRoomInfo(LiveRoomMsgBean bean) {
        if (!TextUtils.isEmpty(bean.getWeek_balance())) {
            funNumText.setText(bean.getWeek_balance());
        }
        if (!TextUtils.isEmpty(bean.getOnline_num())) {
            onlineCountText.setText(bean.getOnline_num());
        }
        if (bean.getHead_list() != null) {
            headAdapter.setNewData(bean.getHead_list());
        }
        if (bean.getTop1() != null) {
            setTopOneAvatar(bean.getTop1().getAvatar(), bean.getTop1().getUid());
        }
    }

    public void setRightVideoView(SurfaceView surfaceView) {
        // The container is emptied first so the right side never holds more than one surface.
        this.pkRightVideoLayout.removeAllViews();
        this.rightVideoSurface = surfaceView;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pkRightVideoLayout.addView(rightVideoSurface, layoutParams);
    }

    private void openWebDialog(String url) {
        // Adds the anchor id as a query parameter; the context must be a FragmentActivity for the
        // dialog to be shown.
        url += "?anchor_id=" + liveItem.getAnchor_id();
        DialogFragment dialog = LiveRoomWebDialog.getInstance(url);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), LiveRoomWebDialog.class.getSimpleName());
    }

    public void removeHeadImage(LiveRoomMsgBean info) {
        // Builds a head bean from the leave message and removes rows that match it by equals, so
        // the match depends on HeadImageBean's equals.
        HeadImageBean bean = new HeadImageBean(info.getUser_avatar(), info.getUser_id(), info.getUser_live_status(), info.getUser_grade());
        for (int i = 0; i < headAdapter.getItemCount(); i++) {
            if (headAdapter.getItem(i).equals(bean)) {
                headAdapter.remove(i);
            }
        }
        int userListNumber = Integer.parseInt(onlineCountText.getText().toString());
    }

    /**
     * 绑定liveItem
     */
    public void bindLiveItem(LiveItemBean liveItem, boolean justBindItem) {
        // Stores the item that most later calls read and fills the header, counters and head list;
        // the PK button follows pk_enable equal to 1. For viewers, justBindItem also clears the
        // controller's history and the chat list back to the green-live notice, and follow state
        // comes from follow_status equal to 1.
        this.liveItem = liveItem;
        ImageLoader.load(context, liveItem.getAnchor_avatar(), anchorAvatar);
        nameText.setText(liveItem.getAnchor_nickname());
        funNumText.setText(liveItem.getWeek_balance());
        onlineCountText.setText(liveItem.getOnline_num() + "");
        headAdapter.setNewData(liveItem.getHead_list());
        pkButton.setVisibility(liveItem.getPk_enable() == 1 ? View.VISIBLE : View.GONE);
        if (!isAnchor) {
            if (justBindItem) {
                liveRoomSender.clearHistory();
                chatEntities.clear();
                showGreenLiveNotice();
            }
            if (liveItem.getFollow_status() == 1) {
                followButton.setSelected(true);
            } else {
                followButton.setSelected(false);
            }
        }
        if (!isAnchor) {
            // Viewers who have never recharged see the first-recharge SVGA and a bouncing tip
            // icon; a parse error leaves the SVGA blank without any message.
            if (!currentUser.getIsRecharge()) {
                beautyLayout.setVisibility(View.VISIBLE);
                SVGAParser parser = new SVGAParser(context);
                parser.parse("first_recharge_tip.svga", new SVGAParser.ParseCompletion() {

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (beautySvg != null) {
                            beautySvg.setVideoItem(svgaVideoEntity);
                            // Shows the first frame of the parsed animation and starts playing it
                            // from there.
                            beautySvg.stepToFrame(0, true);
                        }
                    }
                });
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.agora_animation_top_and_botton);
                rechargeTipIcon.startAnimation(shake);
            } else {
                beautyLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setLargeVideoView(SurfaceView surfaceView) {
        // Puts the given surface full size into the left PK container, after emptying it and the
        // large container, and resets the PK visuals, so this is the PK-mode placement of the
        // local video.
        largeVideoLayout.removeAllViews();
        this.pkLeftVideoLayout.removeAllViews();
        this.largeSurface = surfaceView;
        resetPkView();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pkLeftVideoLayout.addView(this.largeSurface, layoutParams);
        ImageLoader.load(context, R.mipmap.agora_liveroom_pk_bg, roomCoverImage);
    }

    public void sendLiveCommand(String command) {
        liveRoomSender.sendLiveCommand(command);
    }

    /**
     * Computes the real display height through reflection minus the usable height, for example
     * 2340 - 2210 = 130 px. Any reflection failure returns 0.
     */
    public int getNavigationBarHeight() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int height = 0;
        try {
            // 通过反射取真实屏幕高度，减去可用高度
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, metrics);
            height = metrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Leaves the PK layout: shows the PK button, hides the PK panel, empties all three video
     * containers and puts the surface full size into the large layout.
     */
    public void setPkLeftVideoView(SurfaceView surfaceView) {
        pkButton.setVisibility(View.VISIBLE);
        pkMainLayout.setVisibility(View.GONE);
        largeVideoLayout.removeAllViews();
        pkLeftVideoLayout.removeAllViews();
        pkRightVideoLayout.removeAllViews();
        this.largeSurface = surfaceView;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        largeVideoLayout.addView(this.largeSurface, layoutParams);
    }


    /**
     * Adds a notice line to the local list only; nothing is sent to the chat room.
     */
    public void addLocalTextMessage(String text) {
        YRChatEntity entity = new YRChatEntity();
        entity.setSenderName("");
        entity.setContent(text);
        entity.setType(1);
        appendChatEntity(entity);
    }

    /**
     * Builds a chat room text message for the bound room and carries the sender profile in its
     * remote extension, which receivers read back through IMMessageUtil. The local echo is added
     * only when the send succeeds.
     */
    private void sendChatRoomText(String content, String name, String id) {
        // Tag values: medal or "", level as text, vip "1" or "0", and manager_status "1" only when
        // anonymous is true.
        ChatTagBean chatTagBean = new ChatTagBean(TextUtils.isEmpty(currentUser.getUser_medal()) ? "" : currentUser.getUser_medal(), String.valueOf(currentUser.getMz_level()), currentUser.getIsVip() ? "1" : "0", !anonymous ? "0" : "1");
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(liveItem.getRoom_id(), content);
        Map<String, Object> content1 = new HashMap<>();
        if ("3".equals(userRoleCode)) {
            content1.put("user_grade", currentUser.getAnchor_grade());
        } else {
            content1.put("user_grade", currentUser.getUser_grade());
        }
        content1.put("user_id", currentUser.getUserId());
        content1.put("user_nickname", currentUser.getNickname());
        content1.put("user_avatar", currentUser.getAvatar());
        content1.put("user_roles_status", userRoleCode);
        // The chat frame is attached only when the user has one with status 1; a JSON error skips
        // the frame but still sends the message.
        if (currentUser.getChat_frame() != null && currentUser.getChat_frame().getStatus() == 1) {
            JSONObject frameObject = new JSONObject();
            try {
                frameObject.put("image", currentUser.getChat_frame().getImage());
                frameObject.put("left", currentUser.getChat_frame().getLeft());
                frameObject.put("top", currentUser.getChat_frame().getTop());
                frameObject.put("right", currentUser.getChat_frame().getRight());
                frameObject.put("bottom", currentUser.getChat_frame().getBottom());
                content1.put("user_chat_frame", frameObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject tagObject = new JSONObject();
            tagObject.put("medal_icon", chatTagBean.getMedal_icon());
            tagObject.put("mz_level", chatTagBean.getMz_level());
            tagObject.put("vip_status", chatTagBean.getVip_status());
            tagObject.put("manager_status", chatTagBean.getManager_status());
            content1.put("user_chat_tag", tagObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An @ target is attached only when the name is non-empty; the id goes with it as given.
        if (!TextUtils.isEmpty(name)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nickName", name);
                jsonObject.put("userId", id);
                content1.put("by_at_user_info", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        message.setRemoteExtension(content1);
        // Failure and exception callbacks are empty, so a failed send shows nothing and adds no
        // local row.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                YRChatEntity entity = new YRChatEntity();
                entity.setSenderName(currentUser.getNickname());
                // Uses the message's own content, so the echo shows exactly the text that went
                // out, including masked or moderated text.
                entity.setContent(message.getContent());
                if ("3".equals(userRoleCode)) {
                    entity.setUser_grade(currentUser.getAnchor_grade());
                } else {
                    entity.setUser_grade(currentUser.getUser_grade());
                }
                entity.setUser_roles(userRoleCode);
                entity.setAccountId(currentUser.getUserId());
                entity.setType(0);
                entity.setChat_frame(currentUser.getChat_frame());
                entity.setChat_tag(chatTagBean);
                if (!TextUtils.isEmpty(name)) {
                    entity.setAt_userInfo_bean(new ATUserInfoBean(name, id));
                }
                appendChatEntity(entity);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void sendPkInvite(String name, int uid) {
        liveRoomSender.invitePk(name, uid);
    }

    public void appendChatEntity(YRChatEntity entity) {
        // Past 1000 rows the oldest are dropped down to 900. For example, 1001 rows lose 101, and
        // the new entry makes 901. The trim runs even when the entry is null.
        if (chatEntities.size() > 1000) {
            while (chatEntities.size() > 900) {
                chatEntities.remove(0);
            }
        }
        if (entity != null) {

            chatEntities.add(entity);
            chatAdapter.setEntities(chatEntities);
            // Scrolling to size(), one past the last index, brings the newest row into view; the
            // 200 ms delay lets the adapter update and its animation start first.
            chatList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //滚动应该是和动画一起的，所以延迟一下
                    chatList.smoothScrollToPosition(chatEntities.size());
                }
            }, 200);
        }
    }

    @SuppressLint("CheckResult")
    public void bindTaskInfo(LiveTaskBean liveTask) {
        // Any running task timer is stopped first, so rebinding never leaves two timers ticking.
        if (taskTimer != null) {
            taskTimer.cancel();
        }
        if (liveTask == null) {
            taskIcon.setImageResource(R.mipmap.agora_zb_ic_task_emtpy);
            taskTimerText.setText("");
        } else {
            taskId = liveTask.getTask_id();
            taskIcon.setImageResource(R.mipmap.agora_zb_ic_task);
            // record_status 1 shows the reward as claimable at once, with the pink background and
            // no timer.
            if (liveTask.getRecord_status() == 1) {
                taskTimerText.setText("可领取");
                taskTimerText.setBackgroundResource(R.drawable.agora_corner_22_pink);
            } else {
                taskTimerText.setBackgroundResource(R.drawable.agora_corner_25_alpha_bg);
                // Counts condition_num seconds with one tick per second. For example, 300 gives a
                // 300000 ms timer whose ticks bring taskCountdown and the label down toward 0.
                taskTimer = new CountDownTimer(liveTask.getCondition_num() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        taskCountdown = (int) (millisUntilFinished / 1000);
                        taskTimerText.setText(CommonUtils.formatDuration(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        taskCountdown = 0;
                        taskTimerText.setText("可领取");
                        taskTimerText.setBackgroundResource(R.drawable.agora_corner_22_pink);
                        taskTimer.cancel();
                        // When the timer ends the reward is claimed for this task and room, with
                        // toasts and results suppressed, so the label shows claimable whatever the
                        // server answers. The room id must parse as an int.
                        LiveApi.receiveTaskReward(liveTask.getTask_id(), Integer.parseInt(liveItem.getRoom_id())).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<Void>(null) {
                            @Override
                            public boolean isToastCommError() {
                                return false;
                            }

                            @Override
                            public boolean isToastBusinessError() {
                                return false;
                            }

                            @Override
                            public void handleException(Throwable e, String code, String message) {

                            }

                            @Override
                            public void handleResult(Void data) {

                            }
                        });
                    }
                };
                taskTimer.start();
            }
        }
    }

    public int getTaskId() {
        return taskId;
    }

    public void showPkLoginAnimation(PKMessageBean bean) {
        if (isAnchor) {
            // Only the anchor posts the PK-start chat line, naming the other side. If the current
            // user is the bean's uid the opponent is in the pk fields, otherwise in the uid
            // fields.
            if (currentUser.getUserId().equals(String.valueOf(bean.getUid()))) {
                sendPkStartMessage(bean.getPk_nickname(), bean.getPk_uid());
            } else {
                sendPkStartMessage(bean.getNickname(), bean.getUid());
            }
        }
        pkLoginView.setVisibility(View.VISIBLE);
        pkCenterVs.setVisibility(View.GONE);
        // When the current user is the bean's uid, their own avatar and name go on the left.
        // Everyone else sees the bean's uid on the right and the pk side on the left.
        if (currentUser.getUserId().equals(String.valueOf(bean.getUid()))) {
            ImageLoader.load(context, bean.getAvatar(), pkLoginLeftAvatar);
            ImageLoader.load(context, bean.getPk_avatar(), pkRightAvatar);
            pkLeftName.setText(bean.getNickname());
            pkRightName.setText(bean.getPk_nickname());
        } else {
            ImageLoader.load(context, bean.getAvatar(), pkRightAvatar);
            ImageLoader.load(context, bean.getPk_avatar(), pkLoginLeftAvatar);
            pkRightName.setText(bean.getNickname());
            pkLeftName.setText(bean.getPk_nickname());
        }
        Animation rightIn = AnimationUtils.loadAnimation(context, R.anim.agora_pk_right_goin_animation);
        pkLoginRightView.startAnimation(rightIn);
        Animation leftIn = AnimationUtils.loadAnimation(context, R.anim.agora_pk_left_goin_animation);
        pkLoginLeftView.startAnimation(leftIn);
        // 左右头像入场后再显示中间的 VS
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pkCenterVs.setVisibility(View.VISIBLE);
                Animation vs = AnimationUtils.loadAnimation(context, R.anim.agora_pk_center_vs_animation);
                pkCenterVs.startAnimation(vs);
            }
        }, 1000);
    }

    public void bindRoomPk(RoomPKBean bean) {
        // Stores the bean for the rank click handlers, then pads both donor lists in place to four
        // entries so each side shows four slots.
        roomPkBean = bean;
        // 贡献榜不足 4 人时用空位补齐
        if (roomPkBean.getDonor() != null) {
            while (roomPkBean.getDonor().size() < 4) {
                roomPkBean.getDonor().add(new LiveRoomUserListInfo());
            }
        }
        if (roomPkBean.getPk_donor() != null) {
            while (roomPkBean.getPk_donor().size() < 4) {
                roomPkBean.getPk_donor().add(new LiveRoomUserListInfo());
            }
        }
        // If this room's anchor is the bean's uid, its donors and fighting go on the left.
        // Otherwise the bean's pk side is treated as this room. For example, with room anchor 100,
        // bean uid 200, fighting 50 and pk_fighting 80, the left gets pk_donor and myPkScore
        // becomes 80, while otherPkScore is 50.
        if (liveItem.getAnchor_id().equals(String.valueOf(roomPkBean.getUid()))) {
            leftPkAdapter.setNewData(roomPkBean.getDonor());
            rightPkAdapter.setNewData(roomPkBean.getPk_donor());
            myPkScore = roomPkBean.getFighting();
            otherPkScore = roomPkBean.getPk_fighting();
        } else {
            rightPkAdapter.setNewData(roomPkBean.getDonor());
            leftPkAdapter.setNewData(roomPkBean.getPk_donor());
            otherPkScore = roomPkBean.getFighting();
            myPkScore = roomPkBean.getPk_fighting();
        }
        // Progress comes from CommonUtils.calcRatioPercent of the two scores; the labels read "我方"
        // (our side) and "对方" (other side) with formatted counts.
        pkProgressBar.setProgress(CommonUtils.calcRatioPercent(myPkScore, otherPkScore));
        pkMyFightingText.setText("我方 " + CommonUtils.formatCount(myPkScore));
        pkOtherFightingText.setText(CommonUtils.formatCount(otherPkScore) + " 对方");
        // Passed as not a calibration, so the PK timer always restarts from the server countdown.
        startPkCountdown(roomPkBean.getCount_down(), false);
    }

    public void updateRoomPk(RoomPKUpdateBean bean) {
        // Pads the donor list in place to four entries, like bindRoomPk.
        while (bean.getDonors().size() < 4) {
            bean.getDonors().add(new LiveRoomUserListInfo());
        }
        // An update whose anchor is neither the current user nor this room's anchor belongs to the
        // opponent and goes on the right; every other update changes the left. For example, with
        // room anchor 100 and update anchor 200, otherPkScore takes the update's fighting.
        if (!currentUser.getUserId().equals(bean.getAnchor_id())
                && !liveItem.getAnchor_id().equals(bean.getAnchor_id())) {
            rightPkAdapter.setNewData(bean.getDonors());
            otherPkScore = bean.getFighting();
        } else {
            leftPkAdapter.setNewData(bean.getDonors());
            myPkScore = bean.getFighting();
        }
        pkProgressBar.setProgress(CommonUtils.calcRatioPercent(myPkScore, otherPkScore));
        pkMyFightingText.setText("我方 " + CommonUtils.formatCount(myPkScore));
        pkOtherFightingText.setText(CommonUtils.formatCount(otherPkScore) + " 对方");
    }

    /**
     * Shows each marquee with live list data only when the message carries that list and its
     * config's open_rank is 1; otherwise the row is hidden. Unlike showRankMarquees, the config
     * objects are read without a null check.
     */
    public void updateRankMarquees(LiveRoomMsgForWindow window) {
        if (window.getList_wstar() != null
                && BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_wstar().getOpen_rank() == 1) {
            marqueeBg1.setVisibility(View.VISIBLE);
            marquee1.setData(window.getList_wstar());
        } else {
            marqueeBg1.setVisibility(View.GONE);
        }
        if (window.getList_hour() != null
                && BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_hour().getOpen_rank() == 1) {
            marqueeBg2.setVisibility(View.VISIBLE);
            marquee2.setData(window.getList_hour());
        } else {
            marqueeBg2.setVisibility(View.GONE);
        }
        if (window.getList_anchor() != null
                && BaseBizAppLike.getInstance().getAppInitData().getOpen_rank_anchor().getOpen_rank() == 1) {
            marqueeBg3.setVisibility(View.VISIBLE);
            marquee3.setData(window.getList_anchor());
        } else {
            marqueeBg3.setVisibility(View.GONE);
        }
    }

    /**
     * The super-time label always shows; critical adds the PK critical SVGA. Both are hidden again
     * by showPkResult or resetPkView.
     */
    public void showPkSuperTime(String text, boolean critical) {
        pkSuperTime.setVisibility(View.VISIBLE);
        pkSuperTime.setText(text);
        if (critical) {
            pkCriticalSvg.setVisibility(View.VISIBLE);
            SVGAParser parser = new SVGAParser(context);
            parser.parse("agora_pk_critical_time.svga", new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (pkCriticalSvg != null) {
                        pkCriticalSvg.setVideoItem(svgaVideoEntity);
                        pkCriticalSvg.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * Lets the first in-room calibration through unconditionally; resetPkView sets it back to
     * true.
     */
    private boolean firstPkTick = true;
    /**
     * Seconds left on the PK timer as of its last tick; the calibration check compares against it.
     */
    private long pkRemainingSeconds;

    public void startPkCountdown(int countdown, boolean calibratePkTimeInRoom) {
        // 首次校准直接使用；之后只有剩余时间比本地更短时才重新计时
        if (firstPkTick && calibratePkTimeInRoom) {
            firstPkTick = false;
        } else {
            // Later calibrations are ignored unless they are shorter than the local time left.
            // With 120 s left locally, a server value of 115 restarts at 115 while 125 is dropped.
            // Calls that are not calibrations always restart.
            if (calibratePkTimeInRoom) {
                if (pkRemainingSeconds <= countdown) {
                    return;
                }
            }
        }
        if (pkTimer != null) {
            pkTimer.cancel();
        }
        // countdown seconds converted to milliseconds, with one tick per second.
        pkTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                pkRemainingSeconds = (millisUntilFinished / 1000L);
                // 取整
                pkTimerText.setText(CommonUtils.formatDuration(millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                // The display is forced to 00:00 because the last tick can stop just above zero.
                pkTimerText.setText("00:00");
                pkTimer.cancel();
            }
        };
        pkTimer.start();
    }

    public void showPkResult(RoomPKResultBean bean) {
        // win_uid 0 is a draw: both sides get the draw icon and draw text, and no list enters
        // result mode.
        if (bean.getWin_uid() == 0) {
            // 平局
            pkResultRightIcon.setImageResource(R.mipmap.agora_pk_ic_draw);
            pkResultLeftIcon.setImageResource(R.mipmap.agora_pk_ic_draw);
            pkResultRankRight.setVisibility(View.VISIBLE);
            pkResultRankLeft.setVisibility(View.VISIBLE);
            pkResultRankRight.setImageResource(R.mipmap.agora_pk_ic_drawtxt);
            pkResultRankLeft.setImageResource(R.mipmap.agora_pk_ic_drawtxt);
        } else if (!UserSessionManager.getInstance(context).getUserId().equals(String.valueOf(bean.getWin_uid()))
                && !liveItem.getAnchor_id().equals(String.valueOf(bean.getWin_uid()))) {
            // A winner that is neither the current user nor this room's anchor means the opponent
            // won. The right shows the win, the left shows the loss and enters result mode, and
            // the right list highlights the MVP index.
            pkResultRightIcon.setImageResource(R.mipmap.agora_pk_ic_win);
            pkResultLeftIcon.setImageResource(R.mipmap.agora_pk_ic_loose);
            pkResultRankLeft.setVisibility(View.VISIBLE);
            pkResultRankLeft.setImageResource(R.mipmap.agora_pk_ic_loosetxt);
            leftPkAdapter.setResultMode(true);
            rightPkAdapter.setHighlightIndex(bean.getMvp());
        } else {
            // Otherwise this room's side won, and the layout is mirrored: the right side loses and
            // the left highlights the MVP.
            pkResultLeftIcon.setImageResource(R.mipmap.agora_pk_ic_win);
            pkResultRightIcon.setImageResource(R.mipmap.agora_pk_ic_loose);
            pkResultRankRight.setVisibility(View.VISIBLE);
            pkResultRankRight.setImageResource(R.mipmap.agora_pk_ic_loosetxt);
            rightPkAdapter.setResultMode(true);
            leftPkAdapter.setHighlightIndex(bean.getMvp());
        }
        // The same PK timer then counts the punishment phase from the result's countdown, shown
        // with the punishment icon.
        startPkCountdown(bean.getCount_down(), false);
        pkTimeIcon.setImageResource(R.mipmap.agora_time_ic_punish);
        pkCriticalSvg.setVisibility(View.GONE);
        pkResultLayout.setVisibility(View.VISIBLE);
        pkSuperTime.setVisibility(View.GONE);
    }

    public void addHeadImage(LiveRoomMsgBean info) {
        // Adds a joiner only while fewer than six heads are shown and only if an equal bean is not
        // already in the list.
        if (headAdapter.getItemCount() < 6) {
            HeadImageBean bean = new HeadImageBean(info.getUser_avatar(), info.getUser_id(), info.getUser_live_status(), info.getUser_grade());
            if (!headAdapter.getData().contains(bean)) {
                headAdapter.addData(bean);
            }
        }
    }

    public void appendChatMessages(List<ChatRoomMessage> messages) {
        // Keeps only text and image messages, converts them and appends them in order; this path
        // does not apply the 1000-row trim of appendChatEntity.
        for (ChatRoomMessage message : messages) {
            if (MsgTypeEnum.text != message.getMsgType() && MsgTypeEnum.image != message.getMsgType()) {
                continue;
            }
            chatEntities.add(convertToChatEntity(message));
        }
        chatAdapter.setEntities(chatEntities);
        chatList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same delayed scroll to the newest row as in appendChatEntity.
                chatList.smoothScrollToPosition(chatEntities.size());
            }
        }, 200);
    }

    public void sendPkStartMessage(String pkName, int pkUserId) {
        // Builds a local type 8 line with role "3" and the anchor grade that names the PK
        // opponent; it is not sent to the chat room.
        YRChatEntity entity = new YRChatEntity();
        entity.setAccountId(currentUser.getUserId());
        entity.setSenderName(currentUser.getNickname());
        entity.setUser_grade(currentUser.getAnchor_grade());
        entity.setUser_roles("3");
        entity.setPkUserName(pkName);
        entity
                .setPkUserId(String.valueOf(pkUserId));
        entity.setContent("主播与 " + pkName + "的PK即将开始，给主播赠送礼物可以增加她的战力哦~！");
        entity.setType(8);
        appendChatEntity(entity);
    }


    /**
     * Turns a room message into a list row, or returns null for custom messages of unknown or
     * unsupported types and for gifts marked not to show in chat.
     */
    public YRChatEntity convertToChatEntity(ChatRoomMessage message) {
        YRChatEntity entity = new YRChatEntity();
        IMUserInfoBean IMUserInfoBean = IMMessageUtil.getIMUserInfoByRoomMessage(message);
        // 将房间文字消息转换成聊天实体类
        if (MsgTypeEnum.custom == message.getMsgType()) {
            JsonParser parser = new JsonParser();
            // The custom attachment must be a JSON object; its msg_type picks the LiveMsgType
            // case.
            JsonObject asJsonObject = (JsonObject) parser.parse(message.getAttachStr());
            LiveRoomMsgBean bean = new Gson().fromJson(asJsonObject, LiveRoomMsgBean.class);
            LiveMsgType instance = LiveMsgType.getInstance(bean.getMsg_type());
            if (instance == null) {
                return null;
            }
            switch (instance) {
                case LIVE_GIFT:// 礼物
                case ROOM_TOAST_SEND_GIFT_ALL: {
                    // show_in_chat 0 keeps the gift out of the chat list.
                    if (bean.getShow_in_chat() == 0) {
                        return null;
                    }
                    entity.setSenderName(bean.getUser_nickname());
                    entity.setAccountId(bean.getUser_id());
                    entity.setUser_grade(bean.getUser_grade() + "");
                    // user_live_status 1 marks the sender as anchor role "3"; any other value
                    // gives "1".
                    entity.setUser_roles(bean.getUser_live_status() == 1 ? "3" : "1");
                    entity.setReceiveName(bean.getTo_user_nickname());
                    entity.setReceiveId(String.valueOf(bean.getTo_user_id()));
                    entity.setContent(bean.getGift_num() + "个");
                    entity.setGift_name(bean.getGift_name());
                    entity.setChat_frame(bean.getChat_frame());
                    entity.setType(4);
                }
                break;
                case LIVE_FOLLOW: {
                    // 关注
                    entity.setSenderName(bean.getUser_nickname());
                    entity.setAccountId(bean.getUser_id());
                    entity.setUser_grade(bean.getUser_grade() + "");
                    entity.setUser_roles(bean.getUser_live_status() == 1 ? "3" : "1");
                    entity.setContent(" 关注了主播");
                    entity.setGift_name(bean.getGift_name());
                    entity.setType(5);
                }
                break;
                case ROOM_TOAST_LUCK_GAME_ALL:
                case LIVE_LUCK_TURNTABLE_NEW: {// 抽奖中奖消息
                    entity.setAccountId(bean.getUser_id());
                    entity.setSenderName(bean.getUser_nickname());
                    entity.setContent(bean.getPrize_msg());
                    entity.setType(2);
                }
                break;
                case LIVE_GIFT_BOX://礼盒中奖
                case ROOM_TOAST_GIFT_BOX_ALL:
                    entity.setAccountId(bean.getUser_id());
                    entity.setGift_name(bean.getGift_name());
                    entity.setSenderName(bean.getUser_nickname());
                    entity.setReceiveName(bean.getTo_user_nickname());
                    entity.setReceiveId(String.valueOf(bean.getTo_user_id()));
                    entity.setContent(bean.getPrize_text());
                    entity.setType(6);
                    break;
                case ROOM_TOAST_TREASURE_BOX_ALL:
                case LIVE_TREASURE_BOX://宝箱中奖
                    entity.setAccountId(bean.getUser_id());
                    entity.setSenderName(bean.getUser_nickname());
                    entity.setContent(bean.getPrize_msg());
                    entity.setType(7);
                    break;
                default:
                    return null;
            }
        } else {
            // Text and image messages take the sender, grade, role, frame, @ target and tag from
            // the message's IM user info and use type 0, the same type as the local echo of sent
            // text.
            entity.setAccountId(IMUserInfoBean.getMiYueUserId());
            entity.setSenderName(IMUserInfoBean.getName());
            entity.setContent(message.getContent());
            entity.setUser_grade(IMUserInfoBean.getMiYuUserGrade());
            entity.setUser_roles(IMUserInfoBean.getMiYueUserRoles());
            entity.setChat_frame(IMUserInfoBean.getmChatFrame());
            entity.setAt_userInfo_bean(IMUserInfoBean.getmATUserInfoBean());
            entity.setChat_tag(IMUserInfoBean.getmChatTagBean());
            entity.setType(0);
        }
        return entity;
    }

    /**
     * Sets all three mute values and switches the comment hint between the normal prompt and the
     * muted prompt.
     */
    public void setMuteState(boolean muted, boolean banned, String endTime) {
        this.isMuted = muted;
        this.isBanned = banned;
        this.muteEndTime = endTime;
        if (!isMuted && !isBanned) {
            commentButton.setText("来说点啥...");
        } else {
            commentButton.setText("您已被禁言...");
        }
    }

    /**
     * Code 1 means banned. isMuted and muteEndTime are left as they are, and the hint is
     * recomputed from both flags.
     */
    public void setMuteCode(int code) {
        isBanned = code == 1;
        if (!isMuted && !isBanned) {
            commentButton.setText("来说点啥...");
        } else {
            commentButton.setText("您已被禁言...");
        }
    }

    public void sendChatMessageWithTrumpet(String atName, String atUserId) {
        // Opens the controller's send dialog. Both callbacks mask filtered words first and then
        // either spend a trumpet or send plain chat text.
        liveRoomSender.openSendMessageDialog(atName, atUserId, new SendMessageDialog.SendMessageCallback() {
            @Override
            public void onSend(SendMessageDialog sendMessageDialog, SendMsgBean sendMsgBean) {
                // 过滤文字
                String filterContent = CommonUtils.maskFilterWords(sendMsgBean.getSendMsg());
                sendMsgBean.setSendMsg(filterContent);
                final TrumpetBean trumpetBean = sendMsgBean.getTrumpetBean();
                // Any trumpet other than the one named "普通发言" (normal speech) goes to
                // sendTrumpetMessage, which keeps the dialog open when none are left.
                if (trumpetBean != null && !"普通发言".equals(trumpetBean.getName())) {// 如果不是普通发言，就会走通知或者弹幕接口
                    sendTrumpetMessage(sendMessageDialog, sendMsgBean);
                } else {
                    // 取消提示框
                    sendMessageDialog.dismiss();
                    // With no moderation secret key the text is sent directly; with one it goes
                    // through checkContentAndSend first.
                    if (TextUtils.isEmpty(AgoraEngineHolder.getInstance().getSecretKey())) {
                        sendChatRoomText(filterContent, "", "");
                    } else {
                        checkContentAndSend(filterContent, "", "");
                    }

                }
            }

            @Override
            public void onSendToUser(SendMessageDialog sendMessageDialog, SendMsgBean sendMsgBean) {
                // 过滤文字
                String filterContent = CommonUtils.maskFilterWords(sendMsgBean.getSendMsg());
                sendMsgBean.setSendMsg(filterContent);
                TrumpetBean trumpetBean = sendMsgBean.getTrumpetBean();
                if (trumpetBean != null && !"普通发言".equals(trumpetBean.getName())) {// 如果不是普通发言，就会走通知或者弹幕接口
                    sendTrumpetMessage(sendMessageDialog, sendMsgBean);
                } else {
                    sendMessageDialog.dismiss();
                    // This path takes the @ target from the dialog's bean, not from the arguments
                    // that opened the dialog.
                    final String atName1 = sendMsgBean.getUserName();
                    final String atUserId1 = sendMsgBean.getUserId();
                    if (TextUtils.isEmpty(AgoraEngineHolder.getInstance().getSecretKey())) {
                        sendChatRoomText(filterContent, atName1, atUserId1);
                    } else {
                        checkContentAndSend(filterContent, atName1, atUserId1);
                    }
                }
            }

            @Override
            public void dismiss() {

            }
        });
    }

    private void sendTrumpetMessage(SendMessageDialog sendMessageDialog, SendMsgBean sendMsgBean) {
        TrumpetBean trumpetBean = sendMsgBean.getTrumpetBean();
        // A count of zero or less shows a toast with the trumpet's name and leaves the dialog
        // open. Otherwise the dialog closes and the trumpet is sent for this room, with the result
        // ignored.
        if (trumpetBean.getNum() <= 0) {
            String name = trumpetBean.getName();
            ToastUtils.show(context, name + "数量不足");
        } else {
            sendMessageDialog.dismiss();
            LiveApi.sendTrumpet(trumpetBean.getId(), sendMsgBean.getSendMsg(), liveItem.getRoom_id()).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<Object>(null) {
                @Override
                public void handleException(Throwable e, String code, String message) {

                }

                @Override
                public void handleResult(Object data) {

                }
            });
        }
    }


    /**
     * Keeps the button's selected state and liveItem's follow_status (1 or 0) in step.
     */
    public void setFollowStatus(boolean follow) {
        if (follow) {
            followButton.setSelected(true);
            liveItem.setFollow_status(1);
        } else {
            followButton.setSelected(false);
            liveItem.setFollow_status(0);
        }
    }

    /**
     * Delegates to the controller's user card despite the method's name.
     */
    public void sendRoomMessage(String userId, String recordId, boolean isAnchor, String roomId, boolean isAnonymous, boolean isLiveRoom) {
        liveRoomSender.showUserCard(userId, recordId, isAnchor, roomId, isAnonymous, isLiveRoom);
    }

    public void sendFromDialog(DialogTarget target, String data) {
        liveRoomSender.sendFromDialog(target, data);
    }


    public void sendRoomMessageSimple(String userId, String recordId, boolean isAnchor, String roomId, boolean isLiveRoom) {
        liveRoomSender.sendRoomMessageSimple(userId, recordId, isAnchor, roomId, isLiveRoom);
    }


    @SuppressLint("CheckResult")
    public void loadLiveBanners(String roomId) {
        // A failed request hides the banner area. An empty list leaves the area as it is and
        // banners null, so the left swipe stays inert.
        LiveApi.getLiveBanners(roomId).compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<List<LiveRoomBannerBean>>(null) {
            @Override
            public boolean isToastCommError() {
                return false;
            }

            @Override
            public boolean isToastBusinessError() {
                return false;
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                bannerDialogLayout.setVisibility(View.GONE);
            }

            @Override
            public void handleResult(List<LiveRoomBannerBean> data) {
                // 轮播图
                if (data.size() > 0) {
                    banners = data;
                    setupBanner(banner, data);
                }
            }
        });

    }

    /**
     * Shows the banner area and starts an autoplaying carousel that changes every 5000 ms; clicks
     * index into bannerList, so the list must match the images set at the end.
     */
    public void setupBanner(Banner bannerView, List<LiveRoomBannerBean> bannerList) {
        bannerDialogLayout.setVisibility(View.VISIBLE);
        bannerView.setImageLoader(new BannerImageAdapter());
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setDelayTime(5000);
        bannerView.isAutoPlay(true);
        bannerView.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        LiveRoomBannerBean bannerBean = bannerList.get(position);
                        // Banners of type 2 do nothing when tapped.
                        if (bannerBean.getType() == 2) {
                            return;
                        }
                        int jump_type = bannerBean.getJump_type();
                        FragmentActivity fragmentActivity = (FragmentActivity) context;
                        // The web dialog is built up front but is only shown for jump types 9, 10
                        // and 11, with the anchor id appended to the banner URL.
                        DialogFragment dialog = LiveRoomWebDialog.getInstance(bannerBean.getUrl() + "?anchor_id=" + liveItem.getAnchor_id());
                        switch (jump_type) {
                            // Jump type 1 opens the URL as a web page. Types 5 and 4 route to
                            // video or picture detail with jump_id as movie_id. Types 2 and 3
                            // route to VIP purchase or recharge with origin 1 and origin_id 0.
                            // Other types are ignored.
                            case 1:
                                WebNavigator.open(fragmentActivity, bannerBean.getUrl());
                                break;
                            case 5: {
                                RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/private_room/video_detail");
                                request.put("movie_id", bannerBean.getJump_id());
                                request.navigate(fragmentActivity);
                                break;
                            }
                            case 4: {// 看图
                                RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/private_room/picture_detail");
                                request.put("movie_id", bannerBean.getJump_id());
                                request.navigate(fragmentActivity);
                                break;
                            }
                            case 2: {
                                RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/pay/be_vip");
                                request.put("origin", 1);
                                request.put("origin_id", 0);
                                request.navigate(fragmentActivity);
                                break;
                            }
                            case 3: {
                                RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/pay/recharge");
                                request.put("origin", 1);
                                request.put("origin_id", 0);
                                request.navigate(fragmentActivity);
                                break;
                            }
                            case 9:
                            case 10:
                            case 11:
                                dialog.show(fragmentActivity.getSupportFragmentManager(), LiveRoomWebDialog.class.getSimpleName());
                                break;
                            default:
                                break;
                        }
                    }
                });
        bannerView.setImages(bannerList).start();
    }

    public void checkContentAndSend(String message, String atName1, String atUserId1) {
        // Builds the string to sign from the request line, host, content type, a blank line and
        // the raw message; the same message is sent as the text/plain body below, so both must
        // stay identical.
        String url = "POST /ali/textscan/handler\nHost: censor-open.qiniuapi.com\nContent-Type: text/plain\n\n" + message;
        // Signed with the engine's secret key and sent as an Authorization header of the form
        // "Qiniu accessKey:signature".
        String urlEncodedSign = CommonUtils.hmacSha1Base64(url, AgoraEngineHolder.getInstance().getSecretKey());
        String Authorization = "Qiniu " + AgoraEngineHolder.getInstance().getAccessKey() + ":" + urlEncodedSign;
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Authorization);
        headers.put("Content-Type", "text/plain");
        // A Retrofit client is built for each call; the full URL is passed explicitly to
        // uploadToQiniu.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://censor-open.qiniuapi.com/").addConverterFactory(GsonConverterFactory.create());
        LiveRoomApi api = builder.build().create(LiveRoomApi.class);
        String qiniu_url = "https://censor-open.qiniuapi.com/ali/textscan/handler";
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), message);
        api.uploadToQiniu(qiniu_url, headers, body).enqueue(new Callback<QiNiuMessageBean>() {
            @Override
            public void onResponse(Call<QiNiuMessageBean> call, Response<QiNiuMessageBean> response) {
                // A non-empty filtered text in the first data item is sent as it is, with the same
                // @ target.
                if (response.body() != null && response.body().getData().get(0) != null && !TextUtils.isEmpty(response.body().getData().get(0).getFilteredContent())) {
                    // 使用审核后过滤的内容
                    sendChatRoomText(response.body().getData().get(0).getFilteredContent(), atName1, atUserId1);
                } else {
                    // With no body or no first item the original message is sent.
                    if (response.body() == null || response.body().getData().get(0) == null) {
                        sendChatRoomText(message, atName1, atUserId1);
                        return;
                    }
                    // 查看是否通过
                    List<QiNiuMessageBean.DataEntity.ResultsEntity> entity = response.body().getData().get(0).getResults();
                    for (QiNiuMessageBean.DataEntity.ResultsEntity entity1 : entity) {
                        String suggestion = entity1.getSuggestion();
                        // Any result whose suggestion is not "pass" replaces the message with
                        // "***". If all of them pass, the original text is sent.
                        if (!suggestion.equals("pass")) {
                            // 未通过审核，发送屏蔽内容
                            sendChatRoomText("***", atName1, atUserId1);
                            return;
                        }
                    }
                    sendChatRoomText(message, atName1, atUserId1);

                }
            }

            @Override
            public void onFailure(Call<QiNiuMessageBean> call, Throwable t) {
                // A network failure sends the original message unchecked.
                sendChatRoomText(message, atName1, atUserId1);
            }
        });
    }

    /**
     * Keeps the keyboard scroll from being applied again on every layout pass while the keyboard
     * stays open.
     */
    private boolean keyboardShown = false;

    /**
     * On each global layout it measures how much of the window the keyboard covers and scrolls
     * layout so that the bottom of the target view sits 200 px above the visible area.
     */
    private void bindKeyboardScroll(View layout, View 目标view) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                layout.getWindowVisibleDisplayFrame(rect);
                int screenHeight = layout.getRootView().getHeight();

                // Covered height is the root view height minus the visible frame's bottom edge.
                int keyboardHeight = screenHeight - rect.bottom;

                // Only a covered height above navigation bar height plus 150 px counts as a
                // keyboard, so the navigation bar alone never triggers the scroll.
                if (keyboardHeight > getNavigationBarHeight() + 150) { // 键盘弹出
                    if (!keyboardShown) {
                        int[] location = new int[2];
                        目标view.getLocationInWindow(location);
                        int bottomPadding = 200;
                        // For example, with the target at y 1200, height 500 and visible bottom
                        // 1300, the offset is 1200 + 500 + 200 - 1300 = 600, so the layout scrolls
                        // up 600 px.
                        int offset = location[1] + 目标view.getHeight() + bottomPadding - rect.bottom;
                        layout.scrollTo(0, offset);
                        keyboardShown = true;
                    }
                } else {
                    // When the keyboard closes the scroll resets to 0 and the flag clears, so the
                    // next opening scrolls again.
                    layout.scrollTo(0, 0);
                    keyboardShown = false;
                }
            }
        });
    }


}
