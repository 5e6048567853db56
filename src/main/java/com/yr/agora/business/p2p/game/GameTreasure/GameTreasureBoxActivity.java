package com.yr.agora.business.p2p.game.GameTreasure;

import com.yr.agora.business.p2p.game.GameLotteryActivity;

/**
 * The treasure-box game of a room (extras anchor_id, live_scene).
 */
public class GameTreasureBoxActivity extends GameLotteryActivity {

    @Override
    protected String title() {
        return "宝箱";
    }
}
