/*
 * Groups ID and label strings for confidence, emotional score, signal and subjectivity, plus a
 * next calculation date.
 */
package com.selraren.business.bean

/**
 * When omitted, the score value defaults to 0.0 and the subjectivity value to 0.
 */
data class EmotionAnalysisData(
    val confidenceId: String?,
    val confidenceLabel: String?,
    val emotionalScoreId: String?,
    val emotionalScoreLabel: String?,
    val emotionalScoreValue: Double = 0.0,
    val emotionalSignalId: String?,
    val emotionalSignalLabel: String?,
    val nextCalculationDate: String?,
    val subjectivityId: String?,
    val subjectivityLabel: String?,
    val subjectivityValue: Int? = 0
) {

}
