package klinestyle

import klinebase.IndicatorStyle

/**
 * The default indicator look: the renderer's own paints, as set through its setters.
 */
class DefaultIndicatorStyle : IndicatorStyle
