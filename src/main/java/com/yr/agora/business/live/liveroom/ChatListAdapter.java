/*
 * Builds each live-room chat row as one styled text in a single TextView, choosing the layout of
 * the line by the entity's type. buildLine assembles the text from the helpers appendTags,
 * appendSender, link and append. The helpers share one SpannableStringBuilder per row, and each
 * span covers only the text appended with it. Taps on names and action words reach the
 * OnChatItemClickListener, which is looked up only when a tap happens.
 */
package com.yr.agora.business.live.liveroom;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yr.agora.R;
import com.yr.agora.bean.YRChatEntity;
import com.yr.usermanager.model.ChatTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-room chat: one line per entity, built by its type, with tappable names and links.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

    /**
     * Callbacks for the tappable parts of a line; each ClickableSpan built by link calls one of
     * these.
     */
    public interface OnChatItemClickListener {
        void onEntityClick(YRChatEntity entity);

        void onGiftClick();

        void onTreasureBoxClick();

        void onSendText(String userId);

        void onLotteryClick();
    }

    /**
     * Name spans use this colour, system notices the next one, and every ClickableSpan draws in
     * the link colour.
     */
    private static final int NAME_COLOR = Color.parseColor("#FFD36E");
    private static final int NOTICE_COLOR = Color.parseColor("#7CF3C6");
    private static final int LINK_COLOR = Color.parseColor("#FF6FA8");

    /**
     * The caller's list is kept as is rather than copied, so later changes to it appear only after
     * a notify call or setEntities.
     */
    private List<YRChatEntity> entities;
    private final Context context;
    private OnChatItemClickListener listener;

    public ChatListAdapter(ArrayList<YRChatEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    /**
     * Swaps the whole list and rebinds every row; null is accepted and shows an empty chat.
     */
    public void setEntities(List<YRChatEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnChatItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.agora_item_chat_list, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        holder.content.setText(buildLine(entities.get(position)));
        // Without a LinkMovementMethod the TextView ignores taps on ClickableSpans, so names and
        // action words would not respond.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        // Guards the null list that setEntities allows.
        return entities == null ? 0 : entities.size();
    }

    /** The text of one chat line. */
    CharSequence buildLine(final YRChatEntity entity) {
        SpannableStringBuilder line = new SpannableStringBuilder();
        // Each case returns straight away. Types 1, 2, 4, 6 and 7 have their own layout, and every
        // other type falls to the default user-text line.
        switch (entity.getType()) {
            case 1:
                // A notice has no sender and no tags, only the content in the notice colour.
                append(line, entity.getContent(), new ForegroundColorSpan(NOTICE_COLOR));
                return line;
            case 4:
                appendSender(line, entity);
                // For example, sender "A", receiver "B", content "2" and gift name "Rose" read as
                // "A", the literal, "B", a space, "2Rose", a space, then the gift link.
                line.append(" 送给 ");
                append(line, entity.getReceiveName(), new ForegroundColorSpan(NAME_COLOR));
                line.append(" ").append(text(entity.getContent())).append(text(entity.getGift_name())).append(" ");
                // The gift action word becomes a link that calls onGiftClick.
                append(line, "送礼", link(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGiftClick();
                    }
                }));
                return line;
            case 2:
                appendSender(line, entity);
                line.append(" ").append(text(entity.getContent())).append(" ");
                // The lottery action word calls onLotteryClick.
                append(line, "去抽奖", link(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLotteryClick();
                    }
                }));
                return line;
            // A plain sender line: the tappable name, then the content, with no action.
            case 6:
                appendSender(line, entity);
                line.append(" ").append(text(entity.getContent()));
                return line;
            case 7:
                appendSender(line, entity);
                line.append(" ").append(text(entity.getContent())).append(" ");
                // The treasure-box action word calls onTreasureBoxClick.
                append(line, "开宝箱", link(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTreasureBoxClick();
                    }
                }));
                return line;
            default:
                // 0 user text, 5 follow, 8 PK start
                appendTags(line, entity);
                appendSender(line, entity);
                // Type 5 joins the content straight after the name, while the other default types
                // put a full-width colon between them.
                line.append(entity.getType() == 5 ? "" : "：");
                if (entity.getAt_userInfo_bean() != null) {
                    // The user id is read when the line is built, so a later tap sends the id
                    // shown on that line.
                    final String atUserId = entity.getAt_userInfo_bean().getUserId();
                    append(line, "@" + entity.getAt_userInfo_bean().getNickName() + " ", link(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSendText(atUserId);
                        }
                    }));
                }
                line.append(text(entity.getContent()));
                return line;
        }
    }

    private void appendTags(SpannableStringBuilder line, YRChatEntity entity) {
        // Roles are compared as strings. "3" and "2" get a tag each, and any other value,
        // including null, gets none.
        if ("3".equals(entity.getUser_roles())) {
            line.append("[主播] ");
        } else if ("2".equals(entity.getUser_roles())) {
            line.append("[女神] ");
        }
        // A non-empty grade "12" adds "Lv12 ", and an empty or null grade adds nothing.
        if (!TextUtils.isEmpty(entity.getUser_grade())) {
            line.append("Lv").append(entity.getUser_grade()).append(" ");
        }
        ChatTagBean tag = entity.getChat_tag();
        // With no chat tag there is no VIP or manager tag. Each flag counts only when it equals
        // "1".
        if (tag != null) {
            if ("1".equals(tag.getVip_status())) {
                line.append("[VIP] ");
            }
            if ("1".equals(tag.getManager_status())) {
                line.append("[管理] ");
            }
        }
    }

    private void appendSender(SpannableStringBuilder line, final YRChatEntity entity) {
        // A null sender name becomes an empty, zero-length link, and the line still goes on.
        append(line, text(entity.getSenderName()), link(new Runnable() {
            @Override
            public void run() {
                listener.onEntityClick(entity);
            }
        }));
    }

    /**
     * The listener is checked on each tap rather than when the line is built, so it may be set or
     * changed after the lines are made, and a tap with no listener does nothing.
     */
    private ClickableSpan link(final Runnable action) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    action.run();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link look, giving the link colour with no underline.
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        };
    }

    private static void append(SpannableStringBuilder line, String text, Object span) {
        // The start is taken before appending, so the span covers only this piece.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended later from taking on the colour or the
        // link.
        int start = line.length();
        line.append(text(text));
        line.setSpan(span, start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Turns null into an empty string so that appending never writes the word "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        final TextView content;

        ChatViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_chat_content);
        }
    }
}
