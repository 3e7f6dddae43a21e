/*
 * Pins PriceFormatter's rules for rounding, cutting, division and comparison with fixed inputs.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class PriceFormatterTest {
    @Test
    fun formatCutsToTheSymbolDigitsAndKeepsNonNumbers() {
        // Digits beyond the count are cut, not rounded: 1.234567 to 5 places gives 1.23456, not
        // 1.23457, while shorter values are padded.
        assertEquals("1.23456", PriceFormatter.format("1.234567", 5))
        assertEquals("2000.10", PriceFormatter.format("2000.1", 2))
        assertEquals("--", PriceFormatter.format("--", 2))
        assertEquals("", PriceFormatter.format(null, 2))
    }

    @Test
    fun roundAndChangeRoundHalfUp() {
        assertEquals("1.24", PriceFormatter.round("1.235", 2))
        // The change is first minus second: 1.1005 - 1.1135 = -0.013 at 3 places.
        assertEquals("-0.013", PriceFormatter.formatChange("1.1005", "1.1135", 3))
        assertEquals("1.3", PriceFormatter.format(1.25, 1, true))
        // With the flag false, 1.25 to one place drops to 1.2 instead of rounding up.
        assertEquals("1.2", PriceFormatter.format(1.25, 1, false))
    }

    @Test
    fun divideByZeroGivesZeroAndStopLevelsNeedAPositiveNumber() {
        assertEquals(BigDecimal.ZERO, PriceFormatter.divide("5", "0"))
        // compareTo ignores scale, so a result of 2.5 or 2.50 both match.
        assertEquals(0, BigDecimal("2.5").compareTo(PriceFormatter.divide("5", "2")))
        assertFalse(PriceFormatter.isValid("0"))
        assertFalse(PriceFormatter.isValid("abc"))
        assertTrue(PriceFormatter.isValid("0.01"))
    }

    /** The order screen sends the order unless the margin is beyond the free margin (isWithin true: deposit guide). */
    @Test
    fun isWithinTellsAMarginBeyondTheFreeMargin() {
        assertFalse(PriceFormatter.isWithin("100", "100"))
        assertTrue(PriceFormatter.isWithin("100.01", "100"))
    }
}
