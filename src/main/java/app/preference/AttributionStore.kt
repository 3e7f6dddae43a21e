/*
 * Keeps attribution values as MmkvDelegate-backed strings, each reading as an empty string when
 * nothing is stored.
 */
package app.preference

import app.delegate.MmkvDelegate

/**
 * 归因相关本地持久化。
 */
object AttributionStore {

    var mReferralType: String by MmkvDelegate("referral_type", "")
    var mReferralValue: String by MmkvDelegate("referral_value", "")
    var mMediaSource: String by MmkvDelegate("media_source", "")

    /** 存于 "campaign" 键 */
    var afCompany: String by MmkvDelegate("campaign", "")
}
