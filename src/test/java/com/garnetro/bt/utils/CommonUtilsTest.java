/*
 * Checks the CommonUtils and DateUtil helpers against fixed inputs; no state is shared except the
 * default time zone, which one test sets and then restores.
 */
package com.garnetro.bt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The rules of the shared utilities that the screens' checks and the logins rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void isNullTakesBlankAndTheServersNullText() {
        assertTrue(CommonUtils.isNull(null));
        assertTrue(CommonUtils.isNull("  "));
        // The literal text "null" counts as empty, while "0" does not.
        assertTrue(CommonUtils.isNull("null"));
        assertFalse(CommonUtils.isNull("0"));
    }

    @Test
    public void md5IsTheLowerCaseHexTheServerCompares() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5("abc"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CommonUtils.md5("123456"));
    }

    @Test
    public void nicknameLengthCountsChineseTwice() {
        // Each Latin letter counts one and each Chinese character two, so 1 + 1 + 2 = 4; null
        // gives 0.
        assertEquals(4, CommonUtils.TrueLength("ab中"));
        assertEquals(0, CommonUtils.TrueLength(null));
    }

    @Test
    public void dateFormatsAsTheCouponAndCommentRowsShowThem() {
        TimeZone before = TimeZone.getDefault();
        // The expected strings hold only in this zone; the finally block puts back the old default
        // so that later tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2018.03.01", DateUtil.getDateToString(1519833600000L, "yyyy.MM.dd"));
            assertEquals("2018年03月01日 00:00", DateUtil.getDateToString(1519833600000L, "yyyy年MM月dd日 HH:mm"));
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
