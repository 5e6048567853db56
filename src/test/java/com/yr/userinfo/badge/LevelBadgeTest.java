/*
 * Checks the LevelBadge entries at the ends of the level and mount ranges. Each entry gives an
 * icon and a title, and level entries give no level text. Mount entries give the top level of
 * their band as "LV.n": MOUNT_1_5 gives "LV.5" and MOUNT_26_30 gives "LV.30".
 */
package com.yr.userinfo.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.yr.userinfo.R;

import org.junit.Test;

public class LevelBadgeTest {

    @Test
    public void mapsTheEdgeBandsOfLevelAndMount() {
        assertEquals(R.mipmap.userinfo_host_level_01_05, LevelBadge.LEVEL_1_5.getIcon());
        assertEquals("LV.1-LV.5", LevelBadge.LEVEL_1_5.getTitle());
        assertNull(LevelBadge.LEVEL_1_5.getLevel());
        assertEquals(R.mipmap.userinfo_host_level_31_35, LevelBadge.LEVEL_31_35.getIcon());
        assertEquals("LV.31-LV.35", LevelBadge.LEVEL_31_35.getTitle());
        assertNotEquals(LevelBadge.LEVEL_1_5.getIcon(), LevelBadge.LEVEL_31_35.getIcon());

        assertEquals(R.mipmap.userinfo_zuoqi_xdc, LevelBadge.MOUNT_1_5.getIcon());
        assertEquals("小单车", LevelBadge.MOUNT_1_5.getTitle());
        assertEquals("LV.5", LevelBadge.MOUNT_1_5.getLevel());
        assertEquals(R.mipmap.userinfo_zuoqi_zlbjn, LevelBadge.MOUNT_26_30.getIcon());
        assertEquals("LV.30", LevelBadge.MOUNT_26_30.getLevel());
    }
}
