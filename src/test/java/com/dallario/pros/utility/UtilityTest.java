/*
 * Checks Utility's date helpers against both the device clock and fixed dates. inDays builds date
 * strings relative to today, so the Today, Tomorrow and time-difference cases hold on any day. The
 * weekday and pretty-time cases use fixed dates and a fixed now, so their outputs are exact.
 */
package com.dallario.pros.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /**
     * Formats today plus the given days (negative for the past) in US English, for example
     * "December 17, 2026".
     */
    private static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(calendar.getTime());
    }

    @Test
    public void headersNameTodayAndTomorrowAndFormatOtherDays() throws Exception {
        long now = System.currentTimeMillis();
        assertEquals("Today", Utility.headerFormatDate(inDays(0), AppConstant.MMM_dd_yyyy, AppConstant.EEEE_MMMM_dd_yyyy, now));
        assertEquals("Tomorrow", Utility.headerFormatDate(inDays(1), AppConstant.MMM_dd_yyyy, AppConstant.EEEE_MMMM_dd_yyyy, now));
        // With now at 0, the epoch, December 17, 2026 is neither that day nor the next. It
        // therefore falls through to the long pattern, and that date is a Thursday.
        assertEquals("Thursday, December 17, 2026", Utility.headerFormatDate("December 17, 2026", AppConstant.MMM_dd_yyyy, AppConstant.EEEE_MMMM_dd_yyyy, 0));
        assertEquals("Thursday", Utility.formatDate("December 17, 2026", AppConstant.MMM_dd_yyyy, AppConstant.EEEE));
    }

    @Test
    public void diffTimeIsPositiveOnlyForDaysAhead() {
        // A date without a time two days ahead is more than a day away at any hour. At 23:00
        // today, its start is still 25 hours off.
        assertTrue(Utility.getDiffTime(inDays(2), AppConstant.MMM_dd_yyyy) > 24 * 3600 * 1000L);
        assertTrue(Utility.getDiffTime(inDays(-1), AppConstant.MMM_dd_yyyy) < 0);
        // Unparseable input yields 0 rather than an exception.
        assertEquals(0, Utility.getDiffTime("not a date", AppConstant.MMM_dd_yyyy));
    }

    @Test
    public void currentDatePlusDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        // The expected value is built the same way, so the helper must add the days to today
        // before formatting with the given pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()), Utility.getCurrentDate("yyyy-MM-dd", 30));
    }

    @Test
    public void prettyTimeUsesTheLargestWholeUnit() {
        // A fixed now keeps the results independent of the clock. 90 minutes gives "1 hour ago",
        // so partial units are dropped rather than rounded up.
        long now = 1000000000000L;
        assertEquals("just now", Utility.printDateInPretty(now - 10000, now));
        assertEquals("1 hour ago", Utility.printDateInPretty(now - 90 * 60000, now));
        assertEquals("2 days ago", Utility.printDateInPretty(now - 2 * 24 * 3600000L, now));
    }
}
