/*
 * Dialog built only through its Builder, whose setters collect texts, gravities, cancelability and
 * a listener, and whose create or build passes the builder to the private constructor. The
 * constructor inflates the dialog layout, fills or hides its views from the builder's values, and
 * wires both buttons to dismiss first and then call the listener if one is set. The click handlers
 * read builder.listener at click time, so calling setListener on the same builder later changes
 * which listener they call.
 */
package com.yr.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.frmi.imrf.R;

/**
 * Message dialog with a positive and an optional negative button. Either button tells the
 * listener and closes the dialog. An empty title is hidden; no negative text leaves one button.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onPosClick();

        void onNegClick();
    }

    private ConfirmDialog(final Builder builder) {
        // Uses the dialog style resource as its theme; the content layout must provide the four
        // ids looked up below.
        super(builder.context, R.style.uikit_ConfirmDialog);
        setContentView(R.layout.uikit_dialog_confirm);
        // One flag drives both cancelling with the back key and cancelling on an outside touch.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);

        TextView titleView = findViewById(R.id.uikit_dialog_title);
        TextView messageView = findViewById(R.id.uikit_dialog_message);
        TextView positiveView = findViewById(R.id.uikit_dialog_positive);
        TextView negativeView = findViewById(R.id.uikit_dialog_negative);

        // TextUtils.isEmpty treats null and an empty string alike, so an unset title hides the
        // title view.
        if (TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(builder.title);
        }
        messageView.setText(builder.message);
        messageView.setGravity(builder.messageGravity);
        // Without positive text, the button keeps the label given in the layout.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            positiveView.setText(builder.positiveText);
        }
        // Without negative text, that button is hidden, leaving a single-button dialog.
        if (TextUtils.isEmpty(builder.negativeText)) {
            negativeView.setVisibility(View.GONE);
        } else {
            negativeView.setText(builder.negativeText);
        }

        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and the listener is then notified; when no listener is
                // set, the button only closes the dialog.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onPosClick();
                }
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onNegClick();
                }
            }
        });

        // getWindow may return null, so the gravity is applied only when a window exists; for
        // example, Gravity.BOTTOM docks the dialog at the bottom.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * Alignment of the message text inside its view; centred by default.
         */
        private int messageGravity = Gravity.CENTER;
        private int gravity = Gravity.CENTER;
        private String positiveText;
        private String negativeText;
        /**
         * By default the back key and outside taps close the dialog, and those paths never call
         * the listener.
         */
        private boolean cancelable = true;
        private ConfirmDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        /** Where the dialog sits in the window. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // Each call builds a new dialog from the builder's current values; build is an alias
            // for it.
            return new ConfirmDialog(this);
        }

        public ConfirmDialog build() {
            return create();
        }
    }
}
