/*
 * Wraps a video view that plays on-demand or live streams through the Tencent RTMP SDK players,
 * picking the player per URL, and turns touch drags into seek, volume and brightness changes.
 * playVideo stops any current playback and re-attaches this view as listener to both players. It
 * then starts the VOD or live player on the shared TXCloudVideoView and records which one is
 * active, so pause and resume reach it. Both onPlayEvent methods map SDK events to the integer
 * playState, the loading view and the controller, then forward each event to an optional outside
 * listener. Touch input goes through a GestureDetector: onDown records starting volume and
 * brightness, onScroll locks a gesture type on the first move and applies it step by step, and
 * onTouchEvent finishes it on release.
 */
package com.yr.player.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yr.player.callback.SimplePlayerCallback;
import com.yr.player.util.PlayUrlUtil;
import com.yr.player.R;
import com.yr.player.bean.IVideoInfo;
import com.yr.player.view.VideoControllerView;
import com.yr.player.view.VideoProgressOverlay;
import com.yr.player.view.VideoSystemOverlay;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Must be created with an Activity context, because initView casts it to reach the window for
 * brightness and throws otherwise; the view listens to both players and to its own gesture
 * detector.
 */
public class ControllerSuperPlayerView extends RelativeLayout implements ITXVodPlayListener, ITXLivePlayListener, GestureDetector.OnGestureListener {

    /**
     * Only the ordinals of VOD (1) and LIVE (2) are compared against playerType; playType holds
     * the constant itself and changes only when a start call returns 0.
     */
    private enum PlayerType {
        PLAYER_TYPE_NULL,
        PLAYER_TYPE_VOD,
        PLAYER_TYPE_LIVE,
    }

    /**
     * Locked gesture for the current touch: -1 until the first scroll decides, then 1 for seek, 2
     * for volume, 3 for brightness; onGestureEnd reads it on release.
     */
    private int gestureType;

    protected AudioManager audioManager;
    private int maxVolume;
    private int maxBrightness;
    /**
     * Kept as float and overwritten with the unrounded target after each scroll step, so small
     * steps that round to the same volume still add up over the drag.
     */
    private float startVolume;
    /**
     * On the 0..255 scale; taken at touch-down from the window or the system setting, then
     * advanced after each scroll step.
     */
    private int startBrightness;

    private TXVodPlayConfig vodConfig;
    private TXVodPlayer vodPlayer;
    private ITXVodPlayListener vodPlayListener;

    private TXLivePlayConfig livePlayConfig;
    private TXLivePlayer livePlayer;
    private ITXLivePlayListener livePlayListener;

    private Context context;
    protected Activity activity;
    private ViewGroup rootView;

    private View loadingView;
    private TXCloudVideoView videoView;
    public VideoControllerView controllerView;
    private VideoProgressOverlay progressOverlay;
    private VideoSystemOverlay systemOverlay;

    private GestureDetector gestureDetector;

    /**
     * Set to 1 after a successful start or on prepare/begin events, 2 after stopPlay or an error,
     * 3 together with the loading view, and 4 when playback completes.
     */
    private int playState = 1;
    private PlayerType playType = PlayerType.PLAYER_TYPE_NULL;
    /**
     * Set by playVideo to 1 for a VOD URL or 2 for a live URL, which equal the VOD and LIVE
     * ordinals that pausePlayer and resumePlayer compare against; it is set even if the start call
     * failed.
     */
    private int playerType;
    public int renderMode = 0;
    public boolean autoPlay = true;
    private String curUrl;
    /**
     * Only the player chosen by the last playVideo is paused; before any playVideo the field is
     * still 0, so nothing happens.
     */
    private void pausePlayer() {
        if (playerType == PlayerType.PLAYER_TYPE_VOD.ordinal()) {
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
        } else if (playerType == PlayerType.PLAYER_TYPE_LIVE.ordinal()) {
            if (livePlayer != null) {
                livePlayer.pause();
            }
        }
    }

    private void resumePlayer() {
        if (playerType == PlayerType.PLAYER_TYPE_VOD.ordinal()) {
            if (vodPlayer != null) {
                vodPlayer.resume();
            }
        } else if (playerType == PlayerType.PLAYER_TYPE_LIVE.ordinal()) {
            if (livePlayer != null) {
                livePlayer.resume();
            }
        }
    }


    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void setPlayerType(int type) {
        this.playerType = type;
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
    /**
     * Detaches this view as listener before stopping each player, so events from the stopped
     * player no longer reach onPlayEvent; playVideo re-attaches them through initVodPlayer and
     * initLivePlayer. The live branch also removes the rendering view from videoView.
     */
    private void stopPlay() {
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(false);
        }

        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(false);
            videoView.removeVideoView();
        }

        playState = 2;
        Log.e("SuperPlayer", "stopPlay");
    }

    /**
     * On later calls this only re-attaches the listener that stopPlay removed. The first call
     * creates the player with a cache folder under the app's external files directory when one
     * exists, at most 5 cached items, the current renderMode and hardware decoding.
     */
    private void initVodPlayer(Context context) {
        if (vodPlayer != null) {
            vodPlayer.setVodListener(this);
        } else {
            vodPlayer = new TXVodPlayer(context);
            vodConfig = new TXVodPlayConfig();
            File sdcardDir = context.getExternalFilesDir(null);
            if (sdcardDir != null) {
                vodConfig.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
            }
            vodConfig.setMaxCacheItems(5);
            vodPlayer.setConfig(vodConfig);
            vodPlayer.setRenderMode(renderMode);
            vodPlayer.setVodListener(this);
            vodPlayer.enableHardwareDecode(true);
        }
    }

    public ControllerSuperPlayerView(Context context) {
        super(context);
        this.initView(context);
    }

    public ControllerSuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ControllerSuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout to it, so the children can be found on
     * this directly.
     */
    private void initView(Context context) {
        this.context = context;
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.video_control_super_player_view, this);
        videoView = (TXCloudVideoView) rootView.findViewById(R.id.cloudVideoView);
        loadingView = this.findViewById(R.id.video_loading);
        controllerView = (VideoControllerView) this.findViewById(R.id.video_controller);
        systemOverlay = (VideoSystemOverlay) this.findViewById(R.id.video_system_overlay);
        progressOverlay = (VideoProgressOverlay) this.findViewById(R.id.video_progress_overlay);

        // Both players exist from here on; setMute, updateProgress and onGestureEnd call them
        // without a null check.
        initVodPlayer(context);
        initLivePlayer(context);

        controllerView.setMediaPlayer(this);
        // The check runs after the players are built; a non-Activity context still fails
        // construction with a RuntimeException.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("VideoBehaviorView context must be Activity");
        }
        gestureDetector = new GestureDetector(context.getApplicationContext(), this);
        activity = (Activity) context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 255 matches the scale of the system SCREEN_BRIGHTNESS setting read in onDown.
        maxBrightness = 255;
    }

    public boolean isControlShowing() {
        return controllerView.isShowing();
    }

    public String getCurURL() {
        return curUrl;
    }

    public TXLivePlayer getLivePlayer() {
        return livePlayer;
    }

    public int getPlayState() {
        return playState;
    }

    public PlayerType getPlayType() {
        return playType;
    }

    public TXVodPlayer getVodPlayer() {
        return vodPlayer;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // While the controller is visible the touch is left to it and no start values are taken;
        // onScroll makes the same check.
        if (isControlShowing()) {
            return false;
        }
        // Resets the locked gesture so the first scroll of this touch chooses it anew.
        gestureType = -1;
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        try {
            // A screenBrightness of -1 means the window follows the system setting, so the start
            // value is then the system brightness.
            startBrightness = (int) (activity.getWindow().getAttributes().screenBrightness * maxBrightness);
            if (startBrightness < 0) {
                startBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, maxBrightness);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    // Event codes are the player SDK's event values.
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Event 2005, which carries the progress values read below, is kept out of the log.
        if (event != 2005) {
            Log.e("SuperPlayer", "onPlayEvent event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        }
        // Each event updates playState and the UI; the loading view shown by startVodPlay is
        // hidden only on the play-begin event.
        switch (event) {
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                setPlayState(1);
                controllerView.onPrepared();
                controllerView.show();
                break;
            case 2014:
                setPlayState(1);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                if (playerCallback != null) playerCallback.onPlayBegin();
                setPlayState(1);
                hideLoading();
                break;
            case 2103:
                setPlayState(3);
                showLoading();
                break;

            case 2007:
                setPlayState(3);
                showLoading();
                break;
            case 2006:
                setPlayState(4);
                controllerView.onPlayComplete();
                if (playerCallback != null) playerCallback.onPlayEnd();
                break;
            case 2005:
                // Both values are in milliseconds and integer division cuts them to whole seconds,
                // e.g. a progress of 65400 becomes 65.
                int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                int duration = param.getInt("EVT_PLAY_DURATION_MS");
                controllerView.updateProgress(progress / 1000, duration / 1000);
                break;
            default:
                break;
        }
        // Any negative event is handled as an error after the switch has run: the VOD player is
        // stopped, state becomes 2 and the controller shows not playing.
        if (event < 0) {
            vodPlayer.stopPlay(true);
            setPlayState(2);
            controllerView.setPlaying(false);
        }
        // The outside listener gets every event after this view's own handling, errors included.
        if (vodPlayListener != null) {
            vodPlayListener.onPlayEvent(player, event, param);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isControlShowing()) {
            return false;
        }
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            // The direction is chosen once per touch from the total move since touch-down.
            // Horizontal wins ties, and vertical moves split at half the width: on a 1080-wide
            // view a start at x=540 or less adjusts brightness, beyond it volume.
            if (this.gestureType < 0) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                if (Math.abs(x) >= Math.abs(y)) {
                    // 进度
                    this.gestureType = 1;
                } else {
                    if (e1.getX() <= width >> 1) {
                        this.gestureType = 3; // 亮度
                    } else {
                        this.gestureType = 2; // 音量
                    }
                }
            }
            switch (gestureType) {
                case 1:
                    // 进度
                    float step = distanceX * 1.0f / width * 480f * 1000f;
                    int progress = (int) step;
                    updateProgress(progress);
                    break;
                case 2:
                    // 音量
                    float verticalDistance = distanceY / height;
                    float targetVolume = startVolume + (maxVolume * verticalDistance);
                    if (targetVolume <= 0) {
                        targetVolume = 0;
                    }
                    if (targetVolume >= maxVolume) {
                        targetVolume = maxVolume;
                    }
                    // Rounded only for the system call; the flag 0 sets the volume without showing
                    // the system volume UI.
                    int volume = Math.round(targetVolume);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolume(maxVolume, volume);
                    startVolume = targetVolume; // 重置手指按下的位置
                    break;
                case 3:
                    // 亮度
                    try {
                        // Writing the system brightness mode needs the WRITE_SETTINGS permission.
                        // If it throws, only the mode is left as it is; the window brightness
                        // below still changes.
                        try {
                            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Uses the same scaling as volume on the 0..255 range: with height 600 a
                        // 60-pixel upward step adds 25.5, so from 100 the value truncates to 125
                        // and the window gets 125/255, about 0.49.
                        float increase = distanceY / height * maxBrightness;
                        int brightness = (int) (startBrightness + increase);
                        if (brightness <= 0) {
                            brightness = 0;
                        }
                        if (brightness >= maxBrightness) {
                            brightness = maxBrightness;
                        }
                        // Window brightness applies only while this Activity's window is shown,
                        // unlike the system setting.
                        Window window = activity.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.screenBrightness = (float) brightness / maxBrightness;
                        window.setAttributes(lp);
                        showBrightness(maxBrightness, brightness);
                        startBrightness = brightness; // 重置手指按下的位置
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap toggles the controller's visibility.
        controllerView.toggle();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true below keeps the whole touch stream coming to this view, which the
        // detector needs to see moves and release; the gesture is finished on up, cancel or
        // outside with whatever type is locked.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                onGestureEnd(gestureType);
                break;
        }
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setITXLivePlayListener(ITXLivePlayListener listener) {
        this.livePlayListener = listener;
    }

    public void setITXVodPlayListener(ITXVodPlayListener listener) {
        this.vodPlayListener = listener;
    }

    /**
     * Returns without effect until both the live config and player exist. Type 0 lets the cache
     * time adjust between 1 and 5, type 1 pins the adjustable range to 1, and type 2 fixes the
     * cache time at 5; any other value changes nothing but still re-applies the config.
     */
    public void setLiveType(int type) {
        if (livePlayConfig == null || livePlayer == null) {
            return;
        }

        switch (type) {
            case 0:
                livePlayConfig.setAutoAdjustCacheTime(true);
                livePlayConfig.setMinAutoAdjustCacheTime(1);
                livePlayConfig.setMaxAutoAdjustCacheTime(5);
                break;
            case 1:
                livePlayConfig.setAutoAdjustCacheTime(true);
                livePlayConfig.setMinAutoAdjustCacheTime(1);
                livePlayConfig.setMaxAutoAdjustCacheTime(1);
                break;
            case 2:
                livePlayConfig.setAutoAdjustCacheTime(false);
                livePlayConfig.setCacheTime(5);
                break;
            default:
                break;
        }
        livePlayer.setConfig(livePlayConfig);
    }

    public void setMute(boolean isMute) {
        livePlayer.setMute(isMute);
        vodPlayer.setMute(isMute);
    }

    private SimplePlayerCallback playerCallback;

    public void setOnSimplePlayerCallback(SimplePlayerCallback callback) {
        this.playerCallback = callback;
    }

    /**
     * Stored for players created later and applied to the existing ones at once.
     */
    public void setRenderMode(int mRenderMode) {
        renderMode = mRenderMode;
        if (vodPlayer != null) vodPlayer.setRenderMode(renderMode);
        if (livePlayer != null) livePlayer.setRenderMode(renderMode);
    }


    /**
     * The first call builds the live player with messages enabled, cache type 0, the current
     * renderMode, no rotation and hardware decoding off; later calls only re-attach the listener.
     */
    private void initLivePlayer(Context context) {
        if (livePlayer != null) {
            livePlayer.setPlayListener(this);
            return;
        }
        livePlayer = new TXLivePlayer(context);
        livePlayConfig = new TXLivePlayConfig();
        livePlayConfig.setEnableMessage(true);
        // Must follow creation of both livePlayConfig and livePlayer, because setLiveType returns
        // early when either is null.
        setLiveType(0);
        livePlayer.setRenderMode(renderMode);
        livePlayer.setRenderRotation(0);
        livePlayer.setPlayListener(this);
        livePlayer.enableHardwareDecode(false);
    }

    public void stop() {
        stopPlay();
    }

    private void setPlayState(int state) {
        playState = state;
    }


    public void playVideo(String url, String title) {
        // Stopping first also clears both listeners, and the two init calls re-attach them; an
        // empty URL therefore just leaves playback stopped with listeners in place.
        stopPlay();

        initVodPlayer(context);
        initLivePlayer(context);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        boolean isLiveURL = PlayUrlUtil.isLiveUrl(url);
        // The chosen player is bound to the shared videoView before starting, since both players
        // render into it.
        if (isLiveURL) {
            livePlayer.setPlayerView(videoView);
            playLiveUrl(url, 0);
        } else {
            vodPlayer.setPlayerView(videoView);
            startVodPlay(url);
        }

        // 2 and 1 equal the LIVE and VOD ordinals checked by pausePlayer and resumePlayer.
        int type = PlayUrlUtil.isLiveUrl(url) ? 2 : 1;
        setPlayerType(type);

        // The controller receives the title and URL through this anonymous IVideoInfo, which
        // captures both parameters.
        IVideoInfo videoInfo = new IVideoInfo() {
            @Override
            public String getVideoTitle() {
                return title;
            }

            @Override
            public String getVideoPath() {
                return url;
            }
        };
        controllerView.setVideoInfo(videoInfo);
    }

    private void startVodPlay(String videoURL) {
        if (videoURL == null || "".equals(videoURL)) {
            return;
        }
        // curUrl is recorded before starting, so it names the URL even when startPlay fails.
        curUrl = videoURL;
        if (vodPlayer != null) {
            vodPlayer.setAutoPlay(autoPlay);
            vodPlayer.setVodListener(this);
            int result = vodPlayer.startPlay(videoURL);
            // Only a 0 result counts as started: loading is then shown until the play-begin event,
            // state becomes 1 and playType becomes VOD.
            if (result == 0) {
                showLoading();
                playState = 1;
                playType = PlayerType.PLAYER_TYPE_VOD;
            }
            Log.e("SuperPlayer", "playVodURL videoURL:" + videoURL + ",result:" + result);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Uses the same log filter as the VOD handler.
        if (event != 2005) {
            Log.e("SuperPlayer", "onPlayEvent event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        }
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                // The player has given up reconnecting and stopped.
                setPlayState(2);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                setPlayState(1);
                break;
            case 2006:
                stopPlay();
                // stopPlay sets state 2, so 4 is set after it to be the final state.
                setPlayState(4);
                break;
            case 2103:
            case 2007:
                setPlayState(3);
                break;
            case 2012:
                try {
                    // The message bytes are decoded as UTF-8 and passed on; the exception cannot
                    // occur in practice, since every JVM must support UTF-8.
                    String msg = new String(param.getByteArray("EVT_GET_MSG"), "UTF-8");
                    onReceiveMessage(msg);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                // The new width and height come in the two event params and are only logged.
                int w = param.getInt(TXLiveConstants.EVT_PARAM1);
                int h = param.getInt(TXLiveConstants.EVT_PARAM2);
                Log.e("SuperPlayer", "w：" + w + "  h：" + h);
                break;
        }
        // As with VOD, the outside listener receives each event after this view's own handling.
        if (livePlayListener != null) {
            livePlayListener.onPlayEvent(event, param);
        }
    }


    /**
     * Messages received from the live stream are ignored.
     */
    private void onReceiveMessage(final String message) {
    }


    /**
     * 开始直播视频
     */
    private void playLiveUrl(String videoURL, int pos) {
        // The second argument, always 0 from playVideo, is handed straight to startPlay.
        curUrl = videoURL;
        if (livePlayer != null) {
            int result = livePlayer.startPlay(videoURL, pos);
            // State and playType change only on a 0 result; unlike VOD, no loading view is shown
            // for live starts.
            if (result == 0) {
                playState = 1;
                playType = PlayerType.PLAYER_TYPE_LIVE;
            }
            Log.e("SuperPlayer", "playLiveURL videoURL:" + videoURL + ",result:" + result);
        }
    }

    /**
     * pause and resume act only on the player chosen by the last playVideo.
     */
    public void pause() {
        pausePlayer();
    }

    public void resume() {
        resumePlayer();
    }

    /**
     * position is the scroll step from onScroll; the overlay gets it with the current playback
     * time and duration cast to int, and keeps the target that onGestureEnd seeks to.
     */
    protected void updateProgress(int position) {
        progressOverlay.show(position, (int) vodPlayer.getCurrentPlaybackTime(), (int) vodPlayer.getDuration());
    }

    protected void showVolume(int max, int current) {
        systemOverlay.show(VideoSystemOverlay.OverlayType.VOLUME, max, current);
    }

    /**
     * Called on release with the locked type: a seek drag commits the overlay's target with
     * vodPlayer.seek and hides it, volume and brightness just hide their overlay, and -1 does
     * nothing.
     */
    protected void onGestureEnd(int type) {
        switch (type) {
            case 1:
                vodPlayer.seek(progressOverlay.getTargetProgress());
                progressOverlay.hide();
                break;
            case 2:
            case 3:
                systemOverlay.hide();
                break;
            default:
                break;
        }
    }

    protected void showBrightness(int max, int current) {
        systemOverlay.show(VideoSystemOverlay.OverlayType.BRIGHTNESS, max, current);
    }

}
