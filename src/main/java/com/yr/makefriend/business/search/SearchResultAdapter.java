/*
 * Binds each search result row. The avatar is loaded through ImageLoader, the first occurrence of
 * the highlight keyword in the nickname is coloured, and the profession falls back to a fixed
 * label when empty. The signature text is set, and the live badge is shown only for online status
 * 4. SearchActivity sets the keyword before handing over new data.
 */
package com.yr.makefriend.business.search;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.makefriend.R;
import com.yr.makefriend.bean.GetSearchDataRespBean;
import com.yr.tool.ImageLoader;

public class SearchResultAdapter extends BaseQuickAdapter<GetSearchDataRespBean.SearchData, BaseViewHolder> {
    private String highlightKeyword; // 用于高亮显示的关键字

    public SearchResultAdapter(Context context, RecyclerView recyclerView) {
        super(R.layout.makefriend_item_search_result);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSearchDataRespBean.SearchData item) {
        ImageView imageView = helper.getView(R.id.avatar);
        ImageLoader.loadImage(mContext, item.getAvatar(), imageView);

        // 高亮显示昵称中的关键字
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF408D"));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getNickname());
        // indexOf finds only the first, case-sensitive match. For example, nickname "abcab" with
        // keyword "ab" gives index 0, so only characters 0 to 2 are coloured. A null keyword gives
        // -1 and plain text.
        int index = highlightKeyword == null ? -1 : item.getNickname().indexOf(highlightKeyword);
        if (index != -1) {
            spannableStringBuilder.setSpan(foregroundColorSpan, index, index + highlightKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.nickname, spannableStringBuilder);
        } else {
            helper.setText(R.id.nickname, item.getNickname());
        }

        // 设置职业
        if (TextUtils.isEmpty(item.getProfession_tags())) {
            // Shown when the profession tags are null or empty.
            helper.setText(R.id.profession, "自由职业");
        } else helper.setText(R.id.profession, item.getProfession_tags());
        // 设置简介
        if (!TextUtils.isEmpty(item.getPer_sign()))
            helper.setText(R.id.content, item.getPer_sign());
        else helper.setText(R.id.content, "");
        // 显示或隐藏直播中的tv
        if (item.getOnline_status() == 4) helper.getView(R.id.itv_live).setVisibility(View.VISIBLE);
        else helper.getView(R.id.itv_live).setVisibility(View.GONE);
    }

    // 设置用于高亮显示的关键字
    public void setHighlightKeyword(String keyword) {
        // The value is only stored here. Rows pick it up the next time they are bound, so the
        // caller must refresh the data afterwards.
        highlightKeyword = keyword;
    }
}
