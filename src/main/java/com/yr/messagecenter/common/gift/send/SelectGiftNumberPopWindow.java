/*
 * Builds a fixed-size popup with one row per preset gift count, and each row shows the count and
 * its name. A tap on a row passes that row's count string to the registered listener, if one is
 * set, and then dismisses the popup. The listener is read at tap time, so it can be set any time
 * before the user taps.
 */
package com.yr.messagecenter.common.gift.send;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yr.messagecenter.R;
import com.yr.messagecenter.bean.AvchatGiftData;
import com.yr.tool.DensityUtil;

import java.util.List;

/**
 * Popup listing a gift's preset counts; a pick reports the count and closes the popup.
 */
public class SelectGiftNumberPopWindow extends PopupWindow {

    private OnItemSelectListener mOnItemSelectListener;

    public SelectGiftNumberPopWindow(Activity context, List<AvchatGiftData.Quantities> quantities) {
        // The size is 140dp by 200dp, and the last argument makes the popup focusable, so it takes
        // key events such as back.
        super(LayoutInflater.from(context).inflate(R.layout.msgcenter_pop_select_gift_number, null),
                DensityUtil.dip2px(context, 140), DensityUtil.dip2px(context, 200), true);
        // A touch outside the popup can dismiss it only when a non-null background is set together
        // with outside-touchable.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        LinearLayout numbers = (LinearLayout) getContentView().findViewById(R.id.ll_numbers);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Rows follow the list's order, and an empty list gives an empty popup.
        for (final AvchatGiftData.Quantities quantity : quantities) {
            // Inflating against the container with attachToRoot false gives the row the
            // container's layout params without adding it; addView below adds it.
            View item = inflater.inflate(R.layout.msgcenter_item_gift_number, numbers, false);
            ((TextView) item.findViewById(R.id.tv_number)).setText(quantity.getNum());
            ((TextView) item.findViewById(R.id.tv_number_name)).setText(quantity.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelect(quantity.getNum());
                    }
                    // The popup closes whether or not a listener is set.
                    dismiss();
                }
            });
            numbers.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    /**
     * The listener receives the count as the row shows it, as a string.
     */
    public interface OnItemSelectListener {
        void onItemSelect(String selectNumber);
    }
}
