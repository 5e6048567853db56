/*
 * Timed entry and trumpet strip for the live room. The first showToast inflates the toast view
 * into the container and later calls reuse it. Each call sets the text, shows the view and
 * restarts a 3-second hide timer on a main-looper handler, so back-to-back messages keep it
 * visible until 3 seconds after the last one.
 */
package com.yr.agora.liveroom.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.agora.bean.LiveRoomMsgBean;

/**
 * The strip that tells the room who came in, or shows a trumpet's text, for a few seconds.
 */
public class EnterToastView {

    /** How long one toast stays, in ms. */
    static final long SHOW_MILLIS = 3000;

    private final Context context;
    private final FrameLayout container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private View toastView;

    public EnterToastView(Context context, FrameLayout container, boolean isAnchor, String recordId, String roomId) {
        this.context = context;
        this.container = container;
    }

    public void showToast(LiveRoomMsgBean bean) {
        if (toastView == null) {
            toastView = LayoutInflater.from(context).inflate(R.layout.agora_view_enter_toast, container, false);
            container.addView(toastView);
        }
        TextView text = toastView.findViewById(R.id.tv_enter_toast);
        // A non-empty msg is rendered as HTML; without one the text falls back to the nickname
        // plus the entry phrase.
        if (!TextUtils.isEmpty(bean.getMsg())) {
            text.setText(Html.fromHtml(bean.getMsg()));
        } else {
            text.setText(bean.getUser_nickname() + " 进入直播间");
        }
        toastView.setVisibility(View.VISIBLE);
        // Dropping the pending hide first restarts the 3 seconds instead of hiding at the earlier
        // deadline.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, SHOW_MILLIS);
    }

    public void hide() {
        // Cancels the pending hide so an early hide() is not followed by a second run.
        handler.removeCallbacks(hideRunnable);
        if (toastView != null) {
            toastView.setVisibility(View.GONE);
        }
    }
}
