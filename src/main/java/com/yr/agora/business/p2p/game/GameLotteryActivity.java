/*
 * Shows a room game screen: the title text comes from title(), the room line joins the anchor_id
 * extra with the live_scene extra (0 when absent), and the close button finishes the activity.
 */
package com.yr.agora.business.p2p.game;

import android.os.Bundle;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.base.mvp.BasePresenter;
import com.yr.base.mvp.YRBaseActivity;

/**
 * The luck game of a room (extras anchor_id, live_scene).
 */
public class GameLotteryActivity extends YRBaseActivity<BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.agora_activity_game;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_game_title)).setText(title());
        ((TextView) findViewById(R.id.tv_game_room)).setText("房间 " + getIntent().getStringExtra("anchor_id")
                + " · 场景 " + getIntent().getIntExtra("live_scene", 0));
        findViewById(R.id.iv_game_close).setOnClickListener(v -> finish());
    }

    /**
     * Hook for the title text; the treasure-box screen overrides only this to reuse the same
     * layout and room line.
     */
    protected String title() {
        return "幸运抽奖";
    }
}
