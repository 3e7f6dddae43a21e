package ops

import java.math.BigDecimal

/**
 * BigDecimal helpers used by the trade calculations.
 */
object BigDecimalOps {

    /** The smaller of the two values (a when they compare equal). */
    fun min(a: BigDecimal, b: BigDecimal): BigDecimal = if (a <= b) a else b
}
