/*
 * Checks CreateOrderCheckUtils' lot arithmetic against one SymbolInfo parsed from JSON, with a
 * minimum of 0.05, a step of 0.02 and a maximum of 1.01. The expected values show that valid lots
 * are multiples of the step inside the limits, not the minimum plus steps.
 */
package jobs

import com.belrovio.base.ext.GsonUtils
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the order ticket's lot field: smallest valid lot, +/- one step inside the limits, the check before placing. */
@RunWith(RobolectricTestRunner::class)
class LotRulesTest {
    private val symbol = GsonUtils.getGson().fromJson(
        """{"minVolume":"0.05","stepVolume":"0.02","maxVolume":"1.01"}""", SymbolInfo::class.java
    )

    @Test
    fun stepsStayOnStepMultiplesWithinMinAndMax() {
        // The smallest multiple of 0.02 at or above 0.05 is 0.06. compareTo ignores scale, so
        // "0.060" would also match.
        assertEquals(0, "0.06".toBigDecimal().compareTo(CreateOrderCheckUtils.getMinLotsStep(symbol).toBigDecimal()))
        assertEquals(0, "0.08".toBigDecimal().compareTo(CreateOrderCheckUtils.getNextLots("0.07", symbol).toBigDecimal()))
        assertEquals(0, "0.06".toBigDecimal().compareTo(CreateOrderCheckUtils.getPrevLots("0.07", symbol).toBigDecimal()))
        // From 0.07 the lot moves up to 0.08 and down to 0.06. At 0.06 the previous lot stays
        // 0.06, because 0.04 is below the minimum.
        assertEquals(0, "0.06".toBigDecimal().compareTo(CreateOrderCheckUtils.getPrevLots("0.06", symbol).toBigDecimal()))
        // 1.02 would pass the 1.01 maximum, so the same string comes back.
        assertEquals("1.00", CreateOrderCheckUtils.getNextLots("1.00", symbol))
    }

    @Test
    fun checkRefusesBelowMinAboveMaxAndOffStep() {
        assertTrue(CreateOrderCheckUtils.checkLots("0.06", symbol))
        assertFalse(CreateOrderCheckUtils.checkLots("0.04", symbol))
        assertFalse(CreateOrderCheckUtils.checkLots("1.02", symbol))
        // 0.07 lies inside the limits but is not a multiple of 0.02.
        assertFalse(CreateOrderCheckUtils.checkLots("0.07", symbol))
    }
}
