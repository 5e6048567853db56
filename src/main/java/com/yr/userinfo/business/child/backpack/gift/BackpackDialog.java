/*
 * The item is fixed at construction, and the views are filled in onCreate once the layout is set.
 * The two buttons report back through OnOkClickListener: "use" leaves the dialog open, while
 * "preview" closes it first and then reports.
 */
package com.yr.userinfo.business.child.backpack.gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.tool.ImageLoader;
import com.yr.userinfo.R;
import com.yr.userinfo.bean.BackpackBean;

/**
 * Details of a backpack item with "use" and "preview" buttons. Preview closes the dialog so the
 * animation plays over the page.
 */
public class BackpackDialog extends Dialog {

    /**
     * Every view and callback reads this same object; it cannot be replaced after construction.
     */
    private final BackpackBean item;
    /**
     * May stay null, in which case taps do nothing beyond the dismiss on preview. It is checked at
     * each tap, so it can be set any time before one.
     */
    private OnOkClickListener onOkClickListener;

    public BackpackDialog(Context context, BackpackBean item) {
        super(context);
        this.item = item;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which return null without it.
        setContentView(R.layout.userinfo_dialog_backpack);
        ImageLoader.load(getContext(), item.getIcon(), (ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) findViewById(R.id.tv_valid)).setText(item.getValid_time());
        TextView use = (TextView) findViewById(R.id.tv_use);
        // The label depends on is_use, but the tap below still calls onUse even when the item is
        // already in use.
        use.setText(item.getIs_use() == 1 ? "使用中" : "使用");
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkClickListener != null) {
                    onOkClickListener.onUse(item);
                }
            }
        });
        findViewById(R.id.tv_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and closes even when no listener is set.
                dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.onPreview(item);
                }
            }
        });
    }

    /**
     * Both callbacks receive the dialog's own item object.
     */
    public interface OnOkClickListener {
        void onUse(BackpackBean item);

        void onPreview(BackpackBean item);
    }
}
