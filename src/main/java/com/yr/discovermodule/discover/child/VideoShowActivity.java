/*
 * Plays one user post's video in a loop and lays the poster's details over it: like and comment
 * counts, online state and a contact button. All of this is read from a serialized UserDynamicData
 * passed in the launching Intent. initView, reached once through initEventAndData, wires every
 * view from that one shared object. If the extra is missing, it stops right after creating the
 * player. Clicks either open other screens through Router or call DiscoverApi to follow, like,
 * unlike or delete, and like and unlike also post a Flags event on EventBus when the server
 * answers with code 200. The player is paused, resumed and released together with the activity
 * lifecycle.
 */
package com.yr.discovermodule.discover.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yr.base.live.LiveInviteChecker;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.discovermodule.Navigator;
import com.yr.discovermodule.R;
import com.yr.discovermodule.api.DiscoverApi;
import com.yr.player.video.LivePlayer;
import com.yr.router.Router;
import com.yr.router.request.RouteRequest;
import com.yr.tool.ImageLoader;
import com.yr.uikit.IconTextView;
import com.yr.uikit.dialog.ConfirmDialog;
import com.yr.user.UserSessionManager;
import com.yr.user.value.Flags;
import com.yr.usermanager.model.BaseNewRespBean;
import com.yr.usermanager.model.BaseRespBean;
import com.yr.usermanager.model.GetUserDynamicDataRespBean;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click listener only for the back icon; every other view gets an anonymous
 * listener inside initView.
 */
public class VideoShowActivity extends YRBaseActivity implements View.OnClickListener, LiveInviteChecker {

    private FrameLayout videoViewParent;
    private ImageView likeIcon;
    private LivePlayer videoPlayer;
    private TextView likeNumText;
    private ImageView followIcon;
    private SVGAImageView svgaImage;

    /**
     * Read from the Intent extra "type" with default 0; only the value 1 changes behaviour, at the
     * end of initView.
     */
    private int type = 0;

    /**
     * The single source of state for every handler; the follow, like and praise-count handlers
     * write back into it, so later clicks see the updated status and count.
     */
    private GetUserDynamicDataRespBean.UserDynamicData dynamicData;


    @Override
    protected int getLayoutId() {
        return R.layout.discover_activity_video_show;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // All setup happens in initView, so views and listeners exist only once this base-class
        // hook has run.
        initView();
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; every network call goes straight through DiscoverApi's static
        // methods.
        return null;
    }

    /**
     * Sends a follow request for the given user id, passed to the API as a string. The server
     * message is toasted whatever the code. Only code 200 sets follow_status to 1 and selects the
     * icon, which also stops the follow click handler from sending again. Errors end in the empty
     * onError with no change to the view.
     */
    private void followUser(int userId) {
        DiscoverApi.follow(String.valueOf(userId)).subscribe(new Observer<BaseRespBean>() {
            @Override
            public void onSubscribe(@NotNull Disposable disposable) {

            }

            @Override
            public void onNext(@NotNull BaseRespBean baseRespBean) {
                toastMessage(baseRespBean.getMessage());
                if (baseRespBean.getCode() == 200) {
                    dynamicData.setFollow_status(1);
                    followIcon.setSelected(true);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the whole screen from dynamicData: video, owner-only controls, text and counts,
     * online-state styling, avatar, and the listeners for comment, chat, follow, call or live, and
     * like.
     */
    private void initView() {
        videoViewParent = findViewById(R.id.video_view_parent);
        findViewById(R.id.head_left_icon).setOnClickListener(this);
        svgaImage = findViewById(R.id.svga_image);
        videoPlayer = new LivePlayer(this);
        // Looping plus mode 1 are set on the player before play is called, so they apply from the
        // first frame.
        videoPlayer.getOptions().setLoop(true);
        videoPlayer.setMode(1);
        type = getIntent().getIntExtra("type", 0);
        dynamicData = (GetUserDynamicDataRespBean.UserDynamicData) getIntent().getSerializableExtra("data");
        // Without the "data" extra the player exists but nothing plays, and likeIcon, likeNumText
        // and followIcon stay null; the lifecycle methods touch only videoPlayer.
        if (dynamicData == null) return;
        videoPlayer.play(videoViewParent, dynamicData.getVideo());
        View ll_talk = findViewById(R.id.ll_talk);
        View ll_delete = findViewById(R.id.ll_delete);
        // The session id is a String and user_id an int, so the int is turned into text by
        // concatenation before equals; for example 42 becomes "42". A match means the viewer owns
        // this post: chat is hidden and delete is shown.
        if (UserSessionManager.getInstance(this).getUserId().equals(dynamicData.getUser_id() + "")){
            ll_talk.setVisibility(View.GONE);
            ll_delete.setVisibility(View.VISIBLE);
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion happens only after the confirm dialog's positive button; the
                    // negative button does nothing.
                    final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(VideoShowActivity.this);
                    builder.setMessage("要删除这一条吗?");
                    builder.setGravity(Gravity.CENTER);
                    builder.setPositiveText("确定");
                    builder.setNegativeText("取消");
                    builder.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onPosClick() {
                            DiscoverApi.deleteDynamic(String.valueOf(dynamicData.getDynamic_id())).subscribe(new Observer<BaseRespBean>() {
                                @Override
                                public void onSubscribe(@NotNull Disposable disposable) {

                                }

                                @Override
                                public void onNext(@NotNull BaseRespBean baseRespBean) {
                                    // On code 200 the activity is finished first. The message is
                                    // toasted in every case, so a failed delete still shows the
                                    // server's text.
                                    if (baseRespBean.getCode() == 200){
                                        finish();
                                    }
                                    toastMessage(baseRespBean.getMessage());

                                }

                                @Override
                                public void onError(@NotNull Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }


                        @Override
                        public void onNegClick() {

                        }
                    });
                    builder.build().show();
                }
            });
        }else {
            ll_talk.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
        }
        TextView self_dec = findViewById(R.id.self_dec);
        TextView name = findViewById(R.id.name);
        self_dec.setText(dynamicData.getDescribe());
        name.setText(dynamicData.getNickname());
        likeIcon = findViewById(R.id.iv_like);
        // The heart's selected state mirrors is_praise, where 1 means the viewer has already liked
        // the post.
        if (dynamicData.getIs_praise() == 1) {
            likeIcon.setSelected(true);
        } else {
            likeIcon.setSelected(false);
        }
        likeNumText = findViewById(R.id.tv_like_num);
        TextView commentNumText = findViewById(R.id.tv_comment_num);
        TextView stateText = findViewById(R.id.text_state);
        // The praise count is used as text here and parsed as an int in the like handler, so it
        // must hold a plain number for counting to work.
        likeNumText.setText(dynamicData.getPraise_num());
        commentNumText.setText(dynamicData.getComment_num());
        ImageView headView = findViewById(R.id.avatar);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openProfile(mContext, dynamicData.getUser_id() + "");
            }
        });
        // Styling depends on online_status. Values 1 and 4 get a label, the head animation and the
        // SVGA ring; 2 and 3 get only a label and background; any other value leaves the layout's
        // defaults.
        if (dynamicData.getOnline_status() == 1) {
            stateText.setText("空闲");
            stateText.setBackgroundResource(R.drawable.discover_godness_state_bg);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dismodule_animation_head_online);
            headView.startAnimation(animation);
            svgaImage.setVisibility(View.VISIBLE);
            // The asset is parsed asynchronously, so the result may come after the view is gone;
            // the null check keeps it from being applied to a missing view.
            new SVGAParser(this).parse("head_online.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    if (svgaImage != null) {
                        svgaImage.setVideoItem(videoItem);
                        // Moves to frame 0 with the play flag on, starting the ring animation from
                        // its start.
                        svgaImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else if (dynamicData.getOnline_status() == 4){
            stateText.setText("直播中");
            stateText.setBackgroundResource(R.drawable.discover_bg_live_state);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dismodule_animation_head_online);
            headView.startAnimation(animation);
            svgaImage.setVisibility(View.VISIBLE);
            new SVGAParser(this).parse("head_online.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    if (svgaImage != null) {
                        svgaImage.setVideoItem(videoItem);
                        svgaImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else if (dynamicData.getOnline_status() == 2){
            stateText.setText("离线");
            stateText.setBackgroundResource(R.drawable.discover_bg_off_line_state);
        } else if (dynamicData.getOnline_status() == 3){
            stateText.setText("繁忙");
            stateText.setBackgroundResource(R.drawable.discover_bg_buzy_state);
        }else if (dynamicData.getOnline_status() == 4){
            stateText.setText("直播中");
            stateText.setBackgroundResource(R.drawable.discover_bg_live_state);
        }

        // Runs after the status branches: when audio, video and live statuses are all 2, the label
        // is hidden whatever online_status set.
        if (dynamicData.getAudio_status() == 2 && dynamicData.getVideo_status() == 2 && dynamicData.getLive_status() == 2){
            stateText.setVisibility(View.GONE);
        }
        followIcon = findViewById(R.id.avchat_video_ing_follow_yes);
        if (dynamicData.getFollow_status() == 1) {
            followIcon.setSelected(true);
        } else {
            followIcon.setSelected(false);
        }

        // The default header image is shown until the avatar finishes loading, and also when it
        // fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.uikit_ic_default_user_header_01);

        ImageLoader.load(mContext, dynamicData.getAvatar(), headView, requestOptions);
        findViewById(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment list for this post; type 3 and the dynamic id are what that
                // route receives.
                RouteRequest builder = Router.getInstance().build("miyueapp://m.miyue.com/private_room/allcomment");
                builder.putExtra("type", 3);
                builder.putExtra("id", dynamicData.getDynamic_id());
                builder.start(mContext);

            }
        });
        findViewById(R.id.talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkInteractAllowed returns true when the action is blocked, so a true result
                // ends the click here.
                if (checkInteractAllowed("发消息")) {
                    return;
                }
                Navigator.openChat(VideoShowActivity.this, dynamicData.getYunxin_accid());
            }
        });
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInteractAllowed("关注")) {
                    return;
                }
                // A request is sent only while follow_status is 2; with status 1 the click does
                // nothing, so there is no unfollow from this screen.
                if (dynamicData.getFollow_status() == 2) {
                    followUser(dynamicData.getUser_id());
                }
            }
        });
        // Only one action button is set up, in this order of precedence: live room when
        // online_status is 4, else a video call when video_status is 1, else a voice call when
        // audio_status is 1, else the button is hidden.
        if (dynamicData.getOnline_status() == 4) {
            IconTextView itv_live = findViewById(R.id.itv_live);
            itv_live.setTextMsg("进入直播间");
            itv_live.setIconResId(R.mipmap.uikit_ic_wave_wihte);
            itv_live.setBackgroundResource(R.mipmap.uikit_btn_live_bg);
            itv_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/av_chat/live_room");
                    request.putExtra("record_id", dynamicData.getLive_record_id());
                    // CLEAR_TOP means that if the live room activity is already in the task, the
                    // activities above it are closed rather than a second copy being stacked.
                    request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    request.start(mContext);

                }
            });
        } else if (dynamicData.getVideo_status() == 1) {


            IconTextView itv_live = findViewById(R.id.itv_live);
            itv_live.setTextMsg("与TA视频");
            itv_live.setIconResId(R.mipmap.uikit_icon_video);
            itv_live.setBackgroundResource(R.mipmap.uikit_btn_video_04);
            itv_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkInteractAllowed("视频通话")) {
                        return;
                    }
                    RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/av_chat/p2p_av_chat");
                    // The p2p chat route gets type 1 for video here; the voice branch below sends
                    // 2 to the same route.
                    request.putExtra("type", 1);
                    request.putExtra("remote_uid", dynamicData.getUser_id());
                    request.start(VideoShowActivity.this);
                }
            });
        } else if (dynamicData.getAudio_status() == 1) {
            IconTextView itv_live = findViewById(R.id.itv_live);
            itv_live.setTextMsg("与TA语音");
            itv_live.setIconResId(R.mipmap.uikit_icon_voice);
            itv_live.setBackgroundResource(R.mipmap.uikit_btn_voice_05);
            itv_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkInteractAllowed("语音通话")) {
                        return;
                    }
                    RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/av_chat/p2p_av_chat");
                    request.putExtra("type", 2);
                    request.putExtra("remote_uid", dynamicData.getUser_id());
                    request.start(VideoShowActivity.this);
                }
            });
        } else {
            findViewById(R.id.itv_live).setVisibility(View.GONE);
        }

        // Toggles the like on the screen before the server replies. For example, count "12" and
        // is_praise 0 becomes 13, the heart is selected, is_praise is set to 1 and likeDynamic is
        // called. With count "abc" the parse fails and the toggle still happens, but the count is
        // not changed.
        findViewById(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stays -1 when the current count can't be read, so the shown count is left alone
                int praseNum = -1;
                try {
                    // Liking one's own post is refused before anything changes, and the early
                    // return skips the toggle and both requests.
                    if (UserSessionManager.getInstance(VideoShowActivity.this).getUserId().equals(String.valueOf( dynamicData.getUser_id() ))){
                        toastMessage(String.format("不能对自己点赞"));
                        return;
                    }
                    praseNum = Integer.parseInt(dynamicData.getPraise_num());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dynamicData.getIs_praise() == 1) {
                    if (praseNum != -1) {
                        praseNum--;
                    }
                    likeIcon.setSelected(false);
                    dynamicData.setIs_praise(0);
                    cancelLikeDynamic(dynamicData.getDynamic_id());
                } else {
                    if (praseNum != -1) {
                        praseNum++;
                    }
                    likeIcon.setSelected(true);
                    dynamicData.setIs_praise(1);
                    likeDynamic(dynamicData.getDynamic_id());
                }

                // Negative results are never written back. For example, count "0" with is_praise 1
                // gives -1, so the stored value and the text stay "0".
                if (praseNum >= 0) {
                    dynamicData.setPraise_num(praseNum + "");
                    likeNumText.setText(praseNum + "");
                }

            }
        });

        // launched with type 1: open the comment list right away
        if (type == 1) {
            RouteRequest builder = Router.getInstance().build("miyueapp://m.miyue.com/private_room/allcomment");
            builder.putExtra("type", 3);
            builder.putExtra("id", dynamicData.getDynamic_id());
            builder.start(mContext);
        }
    }

    /**
     * Removes the viewer's like: the request runs on the io scheduler and is observed on the main
     * thread so the toast can touch the UI. On code 200 it posts Flags(false, id) for any EventBus
     * subscriber, and it toasts the message in every case.
     */
    public void cancelLikeDynamic(int dynamicId) {
        DiscoverApi.cancelPraise(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseNewRespBean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NotNull BaseNewRespBean baseNewRespBean) {
                        if (baseNewRespBean.getCode() == 200) {
                            // The id is read again from dynamicData rather than taken from the
                            // parameter; both are the same value when called from the like
                            // handler.
                            EventBus.getDefault().post(new Flags(false, dynamicData.getDynamic_id()));
                        }
                        toastMessage(baseNewRespBean.getMessage());
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds a like for the given post. It toasts the server message, then on code 200 posts
     * Flags(true, id) so subscribers can mark the post as liked.
     */
    public void likeDynamic(int dynamicId) {
        DiscoverApi.praise(dynamicId).subscribe(new Observer<BaseRespBean>() {
            @Override
            public void onSubscribe(@NotNull Disposable disposable) {

            }

            @Override
            public void onNext(@NotNull BaseRespBean baseRespBean) {
                toastMessage(baseRespBean.getMessage());
                if (baseRespBean.getCode() == 200) {
                    EventBus.getDefault().post(new Flags(true, dynamicData.getDynamic_id()));
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and it simply closes the screen.
        if (v.getId() == R.id.head_left_icon) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers teardown when the player was never created. Releasing here ends
        // playback together with the activity.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops looped playback while the screen is hidden; onResume below continues it.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    @Override
    public boolean isAllowShowLiveInvite(HashMap<String, String> map) {
        return false;
    }

    /**
     * Returns true, after toasting a reason built from the action text, when the interaction must
     * be blocked. The first check is whether the current user is marked as a goddess in the
     * session; the second is whether the post belongs to the viewer, compared the same way as in
     * initView. Returns false when neither applies.
     */
    private boolean checkInteractAllowed(String action) {
        if (UserSessionManager.getInstance(this).isGoddess()) {
            toastMessage(String.format("女神不能对女神%s", action));
            return true;
        }
        if (UserSessionManager.getInstance(this).getUserId().equals(dynamicData.getUser_id() + "")) {
            toastMessage(String.format("不能对自己%s", action));
            return true;
        }
        return false;
    }
}
