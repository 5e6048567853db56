/*
 * Pins the expected outputs of CommonUtils helpers: HMAC-SHA1 signing, the PK share percentage,
 * count shortening and literal filter-word masking.
 */
package com.yr.agora.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.yr.base.BaseBizAppLike;
import com.yr.usermanager.model.AppInitDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void theSignatureIsOneHeaderSafeLine() {
        // HMAC-SHA1 of "abc" with key "key", base64 without line breaks.
        assertEquals("T9CyFSdu8S8rPkyOysKBFJi2Vvw=", CommonUtils.hmacSha1Base64("abc", "key"));
    }

    @Test
    public void pkShareIsClampedAndScoresShortened() {
        assertEquals(50, CommonUtils.calcRatioPercent(0, 0));
        // 1 of 10 is 10%, below the range, so it is raised to 20; 5 against 0 is 100%, lowered to
        // 80; 0 against 0 gives 50.
        assertEquals(20, CommonUtils.calcRatioPercent(1, 9));
        assertEquals(80, CommonUtils.calcRatioPercent(5, 0));
        assertEquals(60, CommonUtils.calcRatioPercent(60, 40));
        assertEquals("9999", CommonUtils.formatCount(9999));
        assertEquals("2.0w", CommonUtils.formatCount(20000));
    }

    @Test
    public void largePkScoresSplitAndShortenExactly() {
        // 30,000,000 of 40,000,000 is 75%; note that 30,000,000 times 100 exceeds
        // Integer.MAX_VALUE.
        assertEquals(75, CommonUtils.calcRatioPercent(30000000, 10000000));
        // 11300 gives 1.13w with two decimals, while 20000 above gives 2.0w.
        assertEquals("1.13w", CommonUtils.formatCount(11300));
    }

    @Test
    public void filterWordsAreMaskedAsTheyAreWritten() {
        BaseBizAppLike.getInstance().setAppInitData(new Gson().fromJson("{\"filter\":[\"a.b\",\"[x]\"]}", AppInitDataBean.class));
        // The dot and brackets are taken literally: a.b and [x] become ***, while axb and a lone x
        // stay as written.
        assertEquals("*** axb *** x", CommonUtils.maskFilterWords("a.b axb [x] x"));
        // Clearing the init data afterwards keeps this filter list out of later tests.
        BaseBizAppLike.getInstance().setAppInitData(null);
    }
}
