/*
 * Writes one value of each supported type through SharedPrefsHelper and reads it back; the
 * default's type chooses how a key is read.
 */
package com.yr.agora.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {

    @Test
    public void storesEachTypeAndReadsItBack() {
        SharedPrefsHelper helper = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.putValue("s", "text");
        helper.putValue("i", 7);
        helper.putValue("b", true);
        helper.putValue("f", 1.5f);
        helper.putValue("l", 9L);
        helper.putValue("d", 2.5d);

        assertEquals("text", helper.getValue("s", ""));
        assertEquals(7, helper.getValue("i", 0));
        assertEquals(true, helper.getValue("b", false));
        assertEquals(1.5f, helper.getValue("f", 0f));
        assertEquals(9L, helper.getValue("l", 0L));
        // A double is read back as the String "2.5" when the default is a String.
        assertEquals("2.5", helper.getValue("d", ""));
        assertEquals(3, helper.getValue("missing", 3));
        // With a null default the result is null, even though s holds text.
        assertNull(helper.getValue("s", null));
    }
}
