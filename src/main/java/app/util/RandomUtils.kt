/*
 * Builds random strings from 62 letters and digits using one shared SecureRandom.
 */
package app.util

import java.security.SecureRandom

/**
 * 随机串（字母与数字），用于加密 iv 和签名 nonce
 */
object RandomUtils {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private val random = SecureRandom()

    @JvmStatic
    fun randomString(length: Int): String {
        val sb = StringBuilder(length)
        // nextInt's bound is exclusive, so indices run from 0 to 61 and each character is equally
        // likely; a length of 0 returns an empty string.
        repeat(length) { sb.append(CHARS[random.nextInt(CHARS.length)]) }
        return sb.toString()
    }
}
