package klinebase

/**
 * The look an indicator renderer starts from (IndicatorRenderer.createStyle).
 */
interface IndicatorStyle
