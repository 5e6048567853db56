/*
 * Runs a timed random-match screen: it plays a searching animation, waits two seconds, asks the
 * server for a match, then slides both avatars in and fills the matched profile, and after another
 * 1.5 seconds reveals the profile card, action buttons and a looping success animation. The timing
 * goes through a handler, where message 1 starts the request and message 2 does the reveal. Each
 * message first checks that the activity can still be reached through a weak reference. The
 * matched bean is kept in one field, which the click handlers read for the voice call, the chat
 * and the profile navigation. On errors the status text shows the server message and may show a
 * retry button, which restarts the whole sequence.
 */
package com.yr.makefriend.business.quickmatch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.base.net.rx.ResponseObserver;
import com.yr.makefriend.ChatLauncher;
import com.yr.makefriend.R;
import com.yr.makefriend.api.FriendApi;
import com.yr.makefriend.bean.MatchDataRespBean;
import com.yr.router.Router;
import com.yr.router.request.RouteRequest;
import com.yr.user.UserSessionManager;
import com.yr.tool.ImageLoader;
import com.yr.uikit.handler.WeakReferenceHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description:随机页面
 */
public class QuickMatchActivity extends YRBaseActivity implements View.OnClickListener {

    /**
     * Shared by the searching animation and the error-state animation in showError; each decode
     * callback replaces whatever video item the view currently holds.
     */
    private SVGAImageView svgaImage;
    private SVGAImageView loveSvgaImage;
    private TextView matchingTagText;
    private ImageView centerManAvatar;
    private LinearLayout buttonBgLayout;
    private ImageView againErrorButton;
    private ImageView againButton;

    private LinearLayout matchInfoLayout;
    private ImageView womanAvatar;
    private ImageView manAvatar;
    private LinearLayout godnessInfoLayout;
    private TextView godnessNickname;
    private TextView godnessAge;
    private TextView godnessProfession;
    private TextView godnessCity;
    private TextView godnessTagOne;
    private TextView godnessTagTwo;
    private TextView godnessTagThree;
    /**
     * Created in initHandler before startQuickMatch runs; startQuickMatch and showMatchResult both
     * post delayed messages to it, so it must exist by then.
     */
    public WeakReferenceHandler handler;

    /**
     * Null until the first successful response. startQuickMatch does not clear it, so during a
     * retry it still holds the previous match until handleResult replaces it.
     */
    private MatchDataRespBean matchData;//匹配到的数据

    /**
     * Hides every result and error view, then shows only the searching animation and status text.
     * The request itself is not made here; it follows from the delayed message 1 posted at the
     * end.
     */
    private void startQuickMatch() {
        matchInfoLayout.setVisibility(View.GONE);
        buttonBgLayout.setVisibility(View.GONE);
        againErrorButton.setVisibility(View.GONE);
        againButton.setVisibility(View.GONE);
        godnessInfoLayout.setVisibility(View.GONE);
        loveSvgaImage.setVisibility(View.GONE);
        svgaImage.setVisibility(View.VISIBLE);
        matchingTagText.setVisibility(View.VISIBLE);
        centerManAvatar.setVisibility(View.GONE);
        matchingTagText.setText("正在寻找适合您的女神...");
        new SVGAParser(mContext).decodeFromAssets("make_friend_quick_matching.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity item) {
                if (svgaImage != null) {
                    svgaImage.setVideoItem(item);
                    svgaImage.stepToFrame(0, true);
                    // Plays the animation 99 times from frame 0.
                    svgaImage.setLoops(99);
                }
            }

            @Override
            public void onError() {

            }
        });
        // The 2000 ms delay keeps the searching animation on screen before message 1 leads to
        // requestMatchData.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Binds views and listeners, builds the handler, then starts the first match. initHandler has
     * to run before startQuickMatch, because startQuickMatch posts to the handler.
     */
    private void initView() {
        svgaImage = findViewById(R.id.svga_image);

        womanAvatar = findViewById(R.id.user_woman_avator);
        manAvatar = findViewById(R.id.user_man_avator);

        loveSvgaImage = findViewById(R.id.svga_love_image);
        matchingTagText = findViewById(R.id.tv_matching_tag);

        centerManAvatar = findViewById(R.id.svg_center_man_avator);
        buttonBgLayout = findViewById(R.id.ll_button_bg);
        againErrorButton = findViewById(R.id.im_btn_again_error);
        againButton = findViewById(R.id.im_btn_again);

        matchInfoLayout = findViewById(R.id.rl_match_info_bg);
        godnessInfoLayout = findViewById(R.id.ll_godness_info);
        godnessNickname = findViewById(R.id.tv_godness_nickname);
        godnessAge = findViewById(R.id.tx_match_godness_age);
        godnessProfession = findViewById(R.id.tx_match_godness_profession);
        godnessCity = findViewById(R.id.tx_match_godness_city);
        godnessTagOne = findViewById(R.id.tx_match_godness_tags1);
        godnessTagTwo = findViewById(R.id.tx_match_godness_tags2);
        godnessTagThree = findViewById(R.id.tx_match_godness_tags3);

        findViewById(R.id.bt_send_message).setOnClickListener(this);
        findViewById(R.id.bt_send_voide).setOnClickListener(this);
        againButton.setOnClickListener(this);
        againErrorButton.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        initHandler();
        startQuickMatch();
    }

    /**
     * 请求匹配
     */
    private void requestMatchData() {
        // Both toast flags return false so the observer itself stays silent, leaving
        // handleException to choose how each error code is shown.
        FriendApi.doMatch()
                .subscribe(new ResponseObserver<MatchDataRespBean>(this) {
                    @Override
                    public boolean isToastCommError() {
                        return false;
                    }

                    @Override
                    public boolean isToastBusinessError() {
                        return false;
                    }

                    @Override
                    public void handleResult(MatchDataRespBean bean) {
                        // Stored before showMatchResult runs, because that method returns early
                        // when matchData is null.
                        matchData = bean;
                        showMatchResult();
                    }

                    @Override
                    public void handleException(Throwable t, String code, String error) {
                        // Code "0" shows the message in the status text without a retry button.
                        // Code "1" shows it with the retry button. Any other code shows a toast
                        // and also the message with the retry button.
                        if ("0".equals(code)) {
                            showError(error, false);
                        } else if ("1".equals(code)) {
                            showError(error, true);
                        } else {
                            toastMessage(error);
                            showError(error, true);
                        }
                    }
                });
    }

    /**
     * The handler holds the activity weakly; each message case fetches it and does nothing if it
     * is gone, so a late delayed message after the screen closes has no effect.
     */
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new WeakReferenceHandler<QuickMatchActivity>(this) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        QuickMatchActivity activity = mWeakReferenceObject.get();
                        if (activity != null) {
                            activity.requestMatchData();//请求后台匹配
                        }
                        break;

                    case 2:
                        QuickMatchActivity activity2 = mWeakReferenceObject.get();
                        if (activity2 != null) {
                            activity2.showMatchSuccess();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.makefriend_activity_quickmatch;
    }


    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the activity calls the API and updates views itself.
        return null;
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Returns without drawing anything, and without posting message 2, when there is no data or
     * the activity is finishing. Running avatar animations are cleared first so that a retry
     * replays the slide-in from the start.
     */
    public void showMatchResult() {
        if (matchData == null || mContext == null || mContext.isFinishing()) {
            return;
        }
        svgaImage.setVisibility(View.GONE);
        matchingTagText.setVisibility(View.GONE);
        againErrorButton.setVisibility(View.GONE);
        matchInfoLayout.setVisibility(View.VISIBLE);

        if (womanAvatar.getAnimation() != null) {
            womanAvatar.clearAnimation();
        }
        if (manAvatar.getAnimation() != null) {
            manAvatar.clearAnimation();
        }
        Animation rightAnimation = AnimationUtils.loadAnimation(this, R.anim.makefriend_head_right_goin_animation);
        womanAvatar.startAnimation(rightAnimation);

        Animation leftAnimation = AnimationUtils.loadAnimation(this, R.anim.makefriend_head_left_goin_animation);
        manAvatar.startAnimation(leftAnimation);
        // The local user's avatar from the session goes on the man view, and the matched user's
        // avatar goes on the woman view.
        ImageLoader.load(mContext, UserSessionManager.getInstance(mContext).getUserInfo().getAvatar(), manAvatar);
        ImageLoader.load(mContext, matchData.getAvatar(), womanAvatar);
        womanAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest request = Router.getInstance().build("sampleapp://m.sample.example/user_info/personal_center");
                // The id is turned into a string by concatenation here, while the voice-call route
                // below receives it as returned by getId.
                request.put("uid", "" + matchData.getId());
                request.navigate(mContext);
            }
        });
        // Each text field is shown only when its value is non-empty and is hidden otherwise, so
        // text left from an earlier match never stays visible.
        String age = matchData.getAge();
        if (!TextUtils.isEmpty(age)) {
            godnessAge.setText(age);
            godnessAge.setVisibility(View.VISIBLE);
        } else {
            godnessAge.setVisibility(View.GONE);
        }

        String nickname = matchData.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            godnessNickname.setText(nickname);
            godnessNickname.setVisibility(View.VISIBLE);
        } else {
            godnessNickname.setVisibility(View.GONE);
        }
        String profession = matchData.getProfession_tags();
        if (!TextUtils.isEmpty(profession)) {
            godnessProfession.setText(profession);
            godnessProfession.setVisibility(View.VISIBLE);
        } else {
            godnessProfession.setVisibility(View.GONE);
        }
        String city = matchData.getCity();
        if (!TextUtils.isEmpty(city)) {
            godnessCity.setText(city);
            godnessCity.setVisibility(View.VISIBLE);
        } else {
            godnessCity.setVisibility(View.GONE);
        }

        // At most the first three tags are shown, each by its position. For example, ["a", "",
        // "c"] shows the first and third tag and hides the second. A null list hides all three,
        // and a list of five shows only the first three.
        List<String> tags = matchData.getTags();
        if (tags != null) {
            if (tags.size() > 0 && !TextUtils.isEmpty(tags.get(0))) {
                godnessTagOne.setText(tags.get(0));
                godnessTagOne.setVisibility(View.VISIBLE);
            } else {
                godnessTagOne.setVisibility(View.GONE);
            }

            if (tags.size() > 1 && !TextUtils.isEmpty(tags.get(1))) {
                godnessTagTwo.setText(tags.get(1));
                godnessTagTwo.setVisibility(View.VISIBLE);
            } else {
                godnessTagTwo.setVisibility(View.GONE);
            }

            if (tags.size() > 2 && !TextUtils.isEmpty(tags.get(2))) {
                godnessTagThree.setText(tags.get(2));
                godnessTagThree.setVisibility(View.VISIBLE);
            } else {
                godnessTagThree.setVisibility(View.GONE);
            }
        } else {
            godnessTagOne.setVisibility(View.GONE);
            godnessTagTwo.setVisibility(View.GONE);
            godnessTagThree.setVisibility(View.GONE);
        }

        // Message 2 after 1500 ms lets the avatar slide-in play before showMatchSuccess reveals
        // the card.
        handler.sendEmptyMessageDelayed(2, 1500);
    }

    /**
     * Shows the card and buttons over the profile already filled in by showMatchResult. It reads
     * no data itself and is reached only through message 2, which showMatchResult posts after its
     * guard.
     */
    public void showMatchSuccess() {
        godnessInfoLayout.setVisibility(View.VISIBLE);
        againButton.setVisibility(View.VISIBLE);
        buttonBgLayout.setVisibility(View.VISIBLE);
        loveSvgaImage.setVisibility(View.VISIBLE);
        // Same decode pattern as the searching animation, but on the separate love view, so the
        // success animation overlays the result instead of replacing the hidden searching view.
        new SVGAParser(mContext).decodeFromAssets("make_friend_quick_match_success.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity item) {
                if (loveSvgaImage != null) {
                    loveSvgaImage.setVideoItem(item);
                    loveSvgaImage.stepToFrame(0, true);
                    loveSvgaImage.setLoops(99);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both retry buttons restart the full sequence, including the two-second wait before a new
        // request.
        if (id == R.id.im_btn_again || id == R.id.im_btn_again_error) {
            startQuickMatch();

        } else if (id == R.id.close) {
            finish();

        } else if (id == R.id.bt_send_voide) {
            // The call and chat buttons ignore taps until a match has loaded.
            if (matchData == null) {
                return;
            }
            RouteRequest voiceRequest = Router.getInstance().build("sampleapp://m.sample.example/av_chat/p2p_av_chat");
            voiceRequest.put("type",1);
            voiceRequest.put("remote_uid",matchData.getId());
            voiceRequest.navigate(mContext);

        } else if (id == R.id.bt_send_message) {
            if (matchData == null) {
                return;
            }
            // The chat is opened with the match's chat account id, not the user id used by the
            // call and profile routes.
            ChatLauncher.openChat(mContext, matchData.getYunxin_accid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the status text visible and puts the error message in it, shows the user's own avatar
     * in the center, and loads a different looping animation into svgaImage. svgaImage is not
     * hidden here, so the new animation replaces the searching one in place. The flag only decides
     * whether the retry button is shown.
     */
    private void showError(String error, boolean showAgainBtn) {
        if (showAgainBtn) {
            againErrorButton.setVisibility(View.VISIBLE);
        } else {
            againErrorButton.setVisibility(View.GONE);
        }
        matchingTagText.setText(error);
        centerManAvatar.setVisibility(View.VISIBLE);

        // Reads the avatar from the session user info, just as showMatchResult does for the man
        // view.
        ImageLoader.load(mContext, UserSessionManager.getInstance(mContext).getUserInfo().getAvatar(), centerManAvatar);
        new SVGAParser(mContext).decodeFromAssets("make_friend_quick_match_home.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity item) {
                if (svgaImage != null) {
                    svgaImage.setVideoItem(item);
                    svgaImage.stepToFrame(0, true);
                    svgaImage.setLoops(99);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
