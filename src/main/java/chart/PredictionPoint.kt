package chart

/**
 * A price prediction shown over the K-line chart: the prediction's id, the predicted price (null
 * when it does not parse) and whether it predicts a rise.
 */
data class PredictionPoint(
    val time: String,
    val value: Float?,
    val isUpward: Boolean
)
