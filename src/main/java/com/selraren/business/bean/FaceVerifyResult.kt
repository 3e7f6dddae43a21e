/*
 * Carries a certify id and URL alongside a QR code id and URL.
 */
package com.selraren.business.bean

data class FaceVerifyResult(
    var certify_id: String,
    var certify_url: String,
    var qr_code_id: String,
    var qr_code_url: String,
)
