/*
 * Checks the code-to-enum lookups. Gender falls back to UnSelect on an unknown code, while
 * OriginType and SexStatus give null. MainTab matches its type string exactly and gives null for
 * null.
 */
package com.yr.user.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.frmi.imrf.R;
import com.yr.main.home.contract.tab.MainTab;

import org.junit.Test;

public class CodeLookupTest {

    @Test
    public void genderFallsBackToUnselected() {
        assertEquals(Gender.Man, Gender.getInstanceByType(1));
        assertEquals(Gender.WuMan, Gender.getInstanceByType(2));
        assertEquals(Gender.UnSelect, Gender.getInstanceByType(9));
    }

    @Test
    public void originTypeAndSexStatusAnswerNullForUnknownCodes() {
        assertEquals(OriginType.ORIGIN_BY_LiveList, OriginType.getInstance(8));
        assertNull(OriginType.getInstance(0));
        assertEquals(SexStatus.HaveSelectSex, SexStatus.getInstanceByType(1));
        assertNull(SexStatus.getInstanceByType(2));
    }

    @Test
    public void mainTabMatchesTypeExactly() {
        assertEquals(MainTab.Live, MainTab.getInstanceByType("LIVE"));
        assertEquals(R.drawable.main_ic_bottom_live_selected, MainTab.Live.getSelectImageResId());
        // Lower case does not match, so the lookup is case-sensitive.
        assertNull(MainTab.getInstanceByType("live"));
        assertNull(MainTab.getInstanceByType(null));
    }
}
