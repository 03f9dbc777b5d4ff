/*
 * Checks that amounts below a thousand stay as they are, and that larger amounts get a unit suffix
 * and about three significant digits.
 */
package app.currency3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/**
 * Robolectric supplies the real application Resources that the formatter is built from.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortNumberFormatterTest {

    @Test
    public void keepsSmallAmountsPlainAndShortensLargeOnesByTheirPattern() {
        ShortNumberFormatter formatter = new ShortNumberFormatter(RuntimeEnvironment.getApplication().getResources());
        assertEquals("999.5", formatter.format(new BigDecimal("999.5")));
        // "0K": one integer digit stays, about three significant digits in all.
        assertEquals("1.23K", formatter.format(new BigDecimal("1234")));
        // "000K": 123456 becomes 123.456, shown without decimals.
        assertEquals("123K", formatter.format(new BigDecimal("123456")));
        // "00M": two integer digits, one decimal.
        assertEquals("12.3M", formatter.format(new BigDecimal("12345678")));
    }

    @Test
    public void anAmountThatRoundsUpToTheNextUnitTakesThatUnit() {
        ShortNumberFormatter formatter = new ShortNumberFormatter(RuntimeEnvironment.getApplication().getResources());
        // With no decimals, 999999 would read 1000K; the expected result moves it to the next
        // unit, 1M.
        assertEquals("1M", formatter.format(new BigDecimal("999999")));
    }
}
