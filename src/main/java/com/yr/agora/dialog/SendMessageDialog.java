/*
 * Bottom-anchored chat input for the live room. show(atName, atUserId, callback) stores the target
 * and the callback, shows the window, sets the hint and fetches the user's trumpets until one
 * fetch succeeds. The trumpet label cycles trumpetIndex through -1 (plain) and each loaded
 * trumpet. Send trims the text, packs it with the chosen trumpet into a SendMsgBean, clears the
 * field and hands the bean to onSend, or to onSendToUser when a user id is set. Every dismissal is
 * reported to the callback's dismiss().
 */
package com.yr.agora.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.agora.api.LiveApi;
import com.yr.agora.bean.SendMsgBean;
import com.yr.agora.bean.TrumpetBean;
import com.yr.base.net.rx.ApiCallback;
import com.yr.base.net.rx.ApiSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's input: a text, optionally addressed to a user, sent as a plain chat message or
 * through one of the user's trumpets (tapping the trumpet label cycles through them).
 */
public class SendMessageDialog extends Dialog {

    /**
     * Receives what send() builds; which send method runs depends only on whether atUserId is
     * empty.
     */
    public interface SendMessageCallback {
        void onSend(SendMessageDialog sendMessageDialog, SendMsgBean sendMsgBean);

        void onSendToUser(SendMessageDialog sendMessageDialog, SendMsgBean sendMsgBean);

        void dismiss();
    }

    private static final String PLAIN = "普通发言";

    private final List<TrumpetBean> trumpets = new ArrayList<>();
    /** -1 = plain message, else the index of the chosen trumpet. */
    private int trumpetIndex = -1;
    /**
     * Set only when a load succeeds, so a failed request is tried again on the next show().
     */
    private boolean trumpetsLoaded;
    private EditText input;
    private TextView trumpetText;
    private String atName;
    private String atUserId;
    private SendMessageCallback callback;

    public SendMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.agora_dialog_send_message);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        input = findViewById(R.id.et_send_message);
        trumpetText = findViewById(R.id.tv_trumpet);
        trumpetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles -1, 0, ..., size-1 and back to -1; with 2 trumpets the taps go -1→0→1→-1,
                // and with none the index stays -1.
                trumpetIndex = trumpetIndex + 1 < trumpets.size() ? trumpetIndex + 1 : -1;
                showTrumpet();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // A Dialog dismiss listener runs on every close, including back press and outside touch,
        // so the callback hears about each one.
        setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.dismiss();
            }
        });
    }

    /** Shows the input, addressed to atName when atUserId is not empty. */
    public void show(String atName, String atUserId, SendMessageCallback callback) {
        this.atName = atName;
        this.atUserId = atUserId;
        this.callback = callback;
        // show() must come first: onCreate runs during the first show() and creates input and
        // trumpetText, which the next lines use.
        show();
        input.setHint(TextUtils.isEmpty(atUserId) ? "来说点啥..." : "@" + atName);
        showTrumpet();
        if (!trumpetsLoaded) {
            loadTrumpets();
        }
    }

    private void loadTrumpets() {
        // The label is not redrawn when the list arrives; the loaded trumpets appear on the next
        // tap or the next show().
        LiveApi.getHornNum().compose(ApiSchedulers.applySchedulers()).subscribe(new ApiCallback<List<TrumpetBean>>(null) {
            @Override
            public void handleResult(List<TrumpetBean> data) {
                trumpetsLoaded = true;
                trumpets.clear();
                if (data != null) {
                    trumpets.addAll(data);
                }
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
            }
        });
    }

    private void showTrumpet() {
        if (trumpetIndex < 0) {
            trumpetText.setText(PLAIN);
        } else {
            TrumpetBean trumpet = trumpets.get(trumpetIndex);
            trumpetText.setText(trumpet.getName() + "(" + trumpet.getNum() + ")");
        }
    }

    private void send() {
        String text = input.getText().toString().trim();
        // Empty or whitespace-only text, or no callback yet, sends nothing and leaves the field as
        // it is.
        if (TextUtils.isEmpty(text) || callback == null) {
            return;
        }
        SendMsgBean bean = new SendMsgBean();
        bean.setSendMsg(text);
        // A null trumpet marks a plain chat message.
        bean.setTrumpetBean(trumpetIndex < 0 ? null : trumpets.get(trumpetIndex));
        input.setText("");
        if (TextUtils.isEmpty(atUserId)) {
            callback.onSend(this, bean);
        } else {
            bean.setUserName(atName);
            bean.setUserId(atUserId);
            callback.onSendToUser(this, bean);
        }
    }
}
