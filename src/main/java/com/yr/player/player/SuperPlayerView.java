/*
 * A layout view that plays either a live stream or an on-demand video through Tencent's
 * TXLivePlayer and TXVodPlayer, drawing both into one TXCloudVideoView found in the inflated
 * layout. Both players are built in the constructor. play() stops whatever is running,
 * re-registers this view as listener, and routes the URL to the live or on-demand path according
 * to PlayUrlUtil.isLiveUrl. Player callbacks arrive in the two onPlayEvent methods, which update
 * the integer play state and then forward the event to an optional outside listener. pause and
 * resume act on whichever mode the last play() recorded.
 */
package com.yr.player.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yr.player.R;
import com.yr.player.util.PlayUrlUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class SuperPlayerView extends RelativeLayout implements ITXVodPlayListener, ITXLivePlayListener {
    private Context context;
    private ViewGroup rootView;
    private int playMode;//视频播放类型（点播/直播）
    /**
     * Integer state read through getPlayState. It is 1 after a successful start or a begin event,
     * and 2 after stopPlayer or an on-demand error; other codes are set by player events.
     */
    private int playState = 1;//视频播放状态
    /**
     * Set only when startPlay returns 0 and never reset by stopPlayer, so it reports the type of
     * the last successful start.
     */
    private PlayerType playType = PlayerType.PLAYER_TYPE_NULL;

    //直播播放用播放器
    private TXLivePlayer livePlayer;
    private TXLivePlayConfig livePlayConfig;
    /**
     * Read when each player is created during construction; a later change reaches existing
     * players only through setRenderMode, not by assigning this field.
     */
    public int renderMode = 0;//视频画面渲染模式
    /**
     * Read on every playVodURL call, so a change applies from the next play(); the live path does
     * not use it.
     */
    public boolean autoPlay = true;

    //点播播放用播放器
    private TXVodPlayer vodPlayer;
    private TXVodPlayConfig vodConfig;

    /**
     * Assigned before startPlay is tried, so it holds the last requested URL even when starting
     * failed.
     */
    private String curURL;

    // 视频渲染的View
    private TXCloudVideoView cloudVideoView;

    /**
     * Each setter replaces the previous listener, and a listener gets each event only after this
     * view has updated its own state; net-status callbacks are not forwarded.
     */
    private ITXLivePlayListener livePlayListener;
    private ITXVodPlayListener vodPlayListener;

    /**
     * Every constructor runs initView, so both players exist as soon as the view is built.
     */
    public SuperPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Applies the mute flag to both players, whichever one is playing.
     */
    public void setMute(boolean isMute){
        livePlayer.setMute(isMute);
        vodPlayer.setMute(isMute);
    }

    public TXLivePlayer getLivePlayer(){
        return livePlayer;
    }

    public TXVodPlayer getVodPlayer(){
        return vodPlayer;
    }

    /**
     * 停止播放并解除播放监听
     */
    private void stopPlayer() {
        // Listeners are detached before stopping, so events from the old playback no longer change
        // playState; play() re-attaches them through the two init methods.
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(false);
        }
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(false);
            // The render view is cleared only here, inside the livePlayer check.
            cloudVideoView.removeVideoView();
        }
        // Sets state 2 even when neither player existed.
        setPlayState(2);
        Log.e("SuperPlayer","stopPlay");
    }

    public void stop() {
        stopPlayer();
    }

    /**
     * 直播播放器
     */
    private void initLivePlayer(Context context) {
        // On a later call from play() the existing player is kept and only this view is
        // re-attached as listener, undoing the detach in stopPlayer.
        if (livePlayer != null) {
            livePlayer.setPlayListener(this);
            return;
        }
        livePlayer = new TXLivePlayer(context);
        livePlayConfig = new TXLivePlayConfig();
        livePlayConfig.setEnableMessage(true);
        // Must come after livePlayer and livePlayConfig are created, because setLiveType does
        // nothing while either is null; it also pushes the config into the player.
        setLiveType(0);
        livePlayer.setRenderMode(renderMode);
        livePlayer.setRenderRotation(0);
        livePlayer.setPlayListener(this);
        // Live playback decodes in software, while the on-demand player enables hardware decoding.
        livePlayer.enableHardwareDecode(false);
    }

    public void pause() {
        pausePlayer();
    }

    private void pausePlayer() {
        // Dispatches on the mode recorded by the last play(); before any play() playMode is 0 and
        // neither branch runs.
        if (playMode == MODE_VOD && vodPlayer != null) {
            vodPlayer.pause();
            return;
        }
        if (playMode == MODE_LIVE) {
            if (livePlayer != null) {
                livePlayer.pause();
            }
        }
    }

    public void resume() {
        resumePlayer();
    }

    private void resumePlayer() {
        if (playMode == MODE_VOD && vodPlayer != null) {
            vodPlayer.resume();
            return;
        }
        if (playMode == MODE_LIVE) {
            if (livePlayer != null) {
                livePlayer.resume();
            }
        }
    }

    /**
     * 点播播放器
     */
    private void initVodPlayer(Context context) {
        // Same reuse rule as initLivePlayer: an existing player only gets its listener
        // re-attached.
        if (vodPlayer != null) {
            vodPlayer.setVodListener(this);
            return;
        }
        vodPlayer = new TXVodPlayer(context);
        vodConfig = new TXVodPlayConfig();
        File sdcardDir = context.getExternalFilesDir(null);
        // When getExternalFilesDir returns null, no cache folder is set and only the five-item
        // limit is configured.
        if (null != sdcardDir)
            vodConfig.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
        vodConfig.setMaxCacheItems(5);
        vodPlayer.setConfig(vodConfig);
        vodPlayer.setRenderMode(renderMode);
        vodPlayer.setVodListener(this);
        vodPlayer.enableHardwareDecode(true);
    }

    /**
     * 设置直播类型：实时，极速，流畅
     */
    public void setLiveType(int LiveType){
        // Both objects are required; a call made while either is null is ignored and the type is
        // not stored.
        if (livePlayConfig != null && livePlayer != null) {
            // Example: type 0 lets the cache time float between 1.0 and 5.0, type 1 pins both
            // bounds at 1.0, and type 2 turns adjustment off with a fixed cache time of 5.
            switch (LiveType) {
                case 0:// 流畅
                    livePlayConfig.setAutoAdjustCacheTime(true);
                    livePlayConfig.setMinAutoAdjustCacheTime(1.0f);
                    livePlayConfig.setMaxAutoAdjustCacheTime(5.0f);
                    break;
                case 1:// 极速
                    livePlayConfig.setAutoAdjustCacheTime(true);
                    livePlayConfig.setMinAutoAdjustCacheTime(1.0f);
                    livePlayConfig.setMaxAutoAdjustCacheTime(1.0f);
                    break;
                case 2:// 实时
                    livePlayConfig.setAutoAdjustCacheTime(false);
                    livePlayConfig.setCacheTime(5);
                    break;
                default:
                    break;
            }
            // Any other type leaves the config unchanged, but it is still reapplied here.
            livePlayer.setConfig(livePlayConfig);
        }
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as parent, so rootView is this same view and the layout must
        // contain cloudVideoView.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.video_super_player_view, this);
        cloudVideoView = rootView.findViewById(R.id.cloudVideoView);
        initVodPlayer(context);
        initLivePlayer(context);
    }

    public String getCurURL() {
        return curURL;
    }

    public int getPlayState() {
        return playState;
    }

    private void setPlayState(int playState) {
        this.playState = playState;
    }

    public PlayerType getPlayType() {
        return playType;
    }

    /**
     * Mode constants compared by pause and resume; playMode stays 0 until the first play() with a
     * non-empty URL.
     */
    private static final int MODE_VOD = 1;
    private static final int MODE_LIVE = 2;

    private void setPlayMode(int mode) {
        playMode = mode;
    }

    /**
     * 开始播放
     */
    public void play(String url) {
        // Stopping clears both listeners, so the two init calls right after are needed to
        // re-attach them before a new start.
        stopPlayer();
        initVodPlayer(context);
        initLivePlayer(context);
        // An empty or null URL returns here with both players stopped, while playMode and curURL
        // keep their previous values.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (PlayUrlUtil.isLiveUrl(url)) {
            livePlayer.setPlayerView(cloudVideoView);
            playLiveURL(url, 0);
        } else {
            vodPlayer.setPlayerView(cloudVideoView);
            playVodURL(url);
        }
        // The mode is recorded after the start attempt even if startPlay failed, so pause and
        // resume still target the chosen player.
        setPlayMode(PlayUrlUtil.isLiveUrl(url) ? MODE_LIVE : MODE_VOD);
    }

    /**
     * 点播播放
     *
     * @param videoURL 点播URL
     */
    private void playVodURL(String videoURL) {
        if (videoURL == null || "".equals(videoURL)) {
            return;
        }
        curURL = videoURL;
        if (vodPlayer != null) {
            vodPlayer.setAutoPlay(autoPlay);
            vodPlayer.setVodListener(this);
            // Only a result of 0 updates playState and playType; the result is logged either way.
            int result = vodPlayer.startPlay(videoURL);
            if (result == 0) {
                setPlayState(1);
                playType = PlayerType.PLAYER_TYPE_VOD;
            }
            Log.e("SuperPlayer", "playVodURL videoURL:" + videoURL + ",result:" + result);
        }
    }

    /**
     * 直播播放
     *
     * @param videoUrl 直播URL
     * @param type     直播type
     */
    private void playLiveURL(String videoUrl, int type) {
        curURL = videoUrl;
        if (livePlayer != null) {
            // play() always passes type 0 here.
            int result = livePlayer.startPlay(videoUrl, type);
            if (result == 0) {
                setPlayState(1);
                playType = PlayerType.PLAYER_TYPE_LIVE;
            }
            Log.e("SuperPlayer", "playLiveURL videoURL:" + videoUrl + ",result:" + result);
        }
    }

    private enum PlayerType {
        PLAYER_TYPE_NULL,
        PLAYER_TYPE_VOD,
        PLAYER_TYPE_LIVE,
    }

    /**
     * Stores the mode for players created later and pushes it to both current players.
     */
    public void setRenderMode(int mode){
        renderMode = mode;
        if (vodPlayer != null) {
            vodPlayer.setRenderMode(renderMode);
        }
        if (livePlayer != null) {
            livePlayer.setRenderMode(renderMode);
        }
    }

    public void setAutoPlay(boolean auto){
        autoPlay = auto;
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Event 2005 is kept out of this general log and logged in its own case, with progress and
        // duration values read from the bundle.
        if (event != 2005) {
            Log.e("SuperPlayer", "onPlayEvent event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        }
        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                setPlayState(1);
                break;
            case 2006:
                setPlayState(4);
                break;
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
            case 2014:
                setPlayState(1);
                break;
            case 2007:
                setPlayState(3);
                break;
            case 2005:
                Log.e("SuperPlayer", "progress:" + param.getInt("EVT_PLAY_PROGRESS_MS") + "  duration:" + param.getInt("EVT_PLAY_DURATION_MS"));
                break;
            default:
                break;
        }

        // 负值事件为错误，停止播放
        if (event < 0) {
            vodPlayer.stopPlay(true);
            setPlayState(2);
        }

        // Forwarding comes last, so an outside listener calling getPlayState already sees the
        // state for this event.
        if (vodPlayListener != null){
            vodPlayListener.onPlayEvent(player,event,param);
        }
    }

    /**
     * On-demand net-status callbacks are ignored and not forwarded.
     */
    @Override
    public void onNetStatus(TXVodPlayer player,Bundle status) {

    }

    public void setITXVodPlayListener(ITXVodPlayListener l){
        vodPlayListener = l;
    }

    private void handleEventMessage(String message) {

    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event != 2005) {
            Log.e("SuperPlayer", "onPlayEvent event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        }
        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                setPlayState(1);
                break;
            case 2006:
                // stopPlayer sets state 2 and detaches the live listener, so state 4 is written
                // afterwards. No further live events arrive until the next play().
                stopPlayer();
                setPlayState(4);
                break;
            // The player has given up reconnecting and stopped.
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                setPlayState(2);
                break;
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                setPlayState(1);
                break;
            case 2007:
                setPlayState(3);
                break;
            case 2103:
                setPlayState(3);
                break;
            case 2012:
            {
                // Bytes under the "EVT_GET_MSG" key are decoded as UTF-8; if decoding throws, the
                // stack trace is printed and handleEventMessage is not called.
                String message = "";
                try {
                    message = new String(param.getByteArray("EVT_GET_MSG"), "UTF-8");
                    handleEventMessage(message);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            }
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
            {
                // The new width and height come from EVT_PARAM1 and EVT_PARAM2 and are only
                // logged.
                int width = param.getInt(TXLiveConstants.EVT_PARAM1);
                int height = param.getInt(TXLiveConstants.EVT_PARAM2);
                Log.e("SuperPlayer","w：" + width + "  h：" + height);
                break;
            }
            default:
                break;
        }
        // As in the on-demand handler, the outside listener is called after state handling. Unlike
        // that handler, negative events here do not stop playback, except through the cases above.
        if (livePlayListener != null){
            livePlayListener.onPlayEvent(event,param);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    public void setITXLivePlayListener(ITXLivePlayListener l){
        livePlayListener = l;
    }
}
