/*
 * Queues gift and entrance animations and shows them one at a time in a FrameLayout, each for
 * PLAY_MILLIS. playAnimation adds to the queue and starts playback only when nothing is playing.
 * Each shown view then schedules its own removal and the next play on a main-thread Handler. The
 * playing field is the lock that keeps two views from being shown at once, and release ends
 * everything and turns away any later bean.
 */
package com.yr.agora.business.p2p;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.agora.bean.GiftAnimationParamBean;
import com.yr.tool.ImageLoader;

import java.util.ArrayDeque;

/**
 * Plays gift and entrance animations one after another in the room's animation layer: each shows
 * who sent what (or who came in) for a few seconds, then the next queued one follows.
 */
public class GiftAnimationController {

    /** How long one animation stays, in ms. */
    static final long PLAY_MILLIS = 3000;

    private final FrameLayout layout;
    private final ArrayDeque<GiftAnimationParamBean> queue = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The view on screen, or null when idle. A null value tells playAnimation to start the queue.
     */
    private View playing;
    private boolean released;

    public GiftAnimationController(FrameLayout layout) {
        this.layout = layout;
    }

    public void playAnimation(GiftAnimationParamBean bean) {
        if (released) {
            return;
        }
        queue.add(bean);
        if (playing == null) {
            playNext();
        }
    }

    private void playNext() {
        final GiftAnimationParamBean bean = queue.poll();
        // An empty queue ends the chain, and playing stays null until the next bean comes in.
        if (bean == null) {
            return;
        }
        playing = LayoutInflater.from(layout.getContext()).inflate(R.layout.agora_view_gift_animation, layout, false);
        TextView title = playing.findViewById(R.id.tv_gift_animation_title);
        TextView detail = playing.findViewById(R.id.tv_gift_animation_detail);
        ImageView image = playing.findViewById(R.id.iv_gift_animation_image);
        // Any non-zero enter type is an entrance. It shows the user's name and the background
        // image instead of the gift's image.
        if (bean.getEnter_type() != 0) {
            title.setText(bean.getUserName() + " 进入直播间");
            detail.setText(bean.getGiftName());
            ImageLoader.load(layout.getContext(), bean.getImages_bg(), image);
        } else {
            title.setText(bean.getTopContent());
            // For example, gift "Rose", number 3 and an empty tip give "Rose x3".
            detail.setText(bean.getGiftName() + " x" + bean.getNumber()
                    + (TextUtils.isEmpty(bean.getTip()) ? "" : "  " + bean.getTip()));
            ImageLoader.load(layout.getContext(), bean.getImgUrl(), image);
        }
        layout.addView(playing);
        // Beans played back to back follow each other every three seconds, so three beans added at
        // once finish after about nine seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.removeView(playing);
                playing = null;
                playNext();
            }
        }, PLAY_MILLIS);
    }

    public void release() {
        released = true;
        queue.clear();
        // Drops the pending removal and next play, so no view appears after release.
        handler.removeCallbacksAndMessages(null);
        if (playing != null) {
            layout.removeView(playing);
            playing = null;
        }
    }
}
