/*
 * Converts between sp and dp through a piecewise-linear lookup table of paired sp and dp values.
 * Both conversions share one interpolate routine, only swapping which array is the source and
 * which is the target. Inputs are handled by magnitude, and the sign is reapplied at the end.
 * equals, hashCode and toString work on the array contents, not on array identity.
 */
package app.fontscale

import android.content.res.FontScaleConverter
import android.util.MathUtils
import java.util.Arrays

/**
 * @see FontScaleConverter
 */
class FontScaleConverterImpl(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : FontScaleConverter {

  /**
   * Both arrays are indexed in parallel, so a length mismatch would make interpolate read past the
   * shorter one.
   */
  init {
    require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
        "Array lengths must match and be nonzero"
    }
  }

  override fun convertDpToSp(dp: Float): Float {
    return interpolate(dp, toDpValues, fromSpValues)
  }

  override fun convertSpToDp(sp: Float): Float {
    return interpolate(sp, fromSpValues, toDpValues)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is FontScaleConverterImpl) return false

    return fromSpValues.contentEquals(other.fromSpValues) &&
        toDpValues.contentEquals(other.toDpValues)
  }

  override fun hashCode(): Int {
    var result = fromSpValues.contentHashCode()
    result = 31 * result + toDpValues.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "FontScaleConverter{" +
        "fromSpValues=" + fromSpValues.contentToString() +
        ", toDpValues=" + toDpValues.contentToString() +
        "}"
  }

  companion object {
    /**
     * Arrays.binarySearch needs srcValues sorted ascending. For example, with fromSp [8,10,12] and
     * toDp [8,12,16], sp 11 gives insertionPoint 2 and copyIndex 1, and maps between 10→12 and
     * 12→16 to give 14.
     */
    private fun interpolate(value: Float, srcValues: FloatArray, dstValues: FloatArray): Float {
      val absScaledPixels = Math.abs(value)
      val signum = Math.signum(value)
      val srcIndex = Arrays.binarySearch(srcValues, absScaledPixels)

      val result = if (srcIndex >= 0) {
        dstValues[srcIndex]
      } else {
        // binarySearch returns -(insertionPoint)-1 on a miss, so this recovers the index of the
        // first larger entry.
        val insertionPoint = (-srcIndex) - 1
        val copyIndex = insertionPoint - 1
        // With the table above, sp 20 gives copyIndex 2 and returns 20*(16/12), about 26.67. The
        // return skips the signum multiply because value already carries its sign.
        if (copyIndex >= srcValues.size - 1) {
          // Past the last entry: scale the signed value by the last ratio
          val maxSrcSp = srcValues[srcValues.size - 1]
          val maxDstDp = dstValues[dstValues.size - 1]
          return if (maxSrcSp == 0f) 0f
          else value * (maxDstDp / maxSrcSp)
        } else {
          val srcSpBefore: Float
          val srcSpAfter: Float
          val dstDpBefore: Float
          val dstDpAfter: Float
          // Below the first entry, the value is mapped linearly from the origin (0,0) to the first
          // table pair.
          if (copyIndex == -1) {
            srcSpBefore = 0f
            srcSpAfter = srcValues[0]
            dstDpBefore = 0f
            dstDpAfter = dstValues[0]
          } else {
            srcSpBefore = srcValues[copyIndex]
            srcSpAfter = srcValues[insertionPoint]
            dstDpBefore = dstValues[copyIndex]
            dstDpAfter = dstValues[insertionPoint]
          }
          // Linearly maps absScaledPixels from the source segment onto the matching target
          // segment.
          MathUtils.constrainedMap(
              dstDpBefore,
              dstDpAfter,
              srcSpBefore,
              srcSpAfter,
              absScaledPixels)
        }
      }

      // Restores the sign, so negative inputs mirror the positive table.
      return signum * result
    }
  }
}
