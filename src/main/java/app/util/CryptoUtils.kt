/*
 * Signs and encrypts payloads with a single built-in app key. encrypt and decrypt are AES-CBC
 * inverses that carry the iv as the first 16 bytes of the Base64 text, and sign is an HMAC-SHA256
 * over three concatenated strings.
 */
package app.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 接口/Socket 加签与加解密：
 * - encrypt(iv, data)：AES/CBC/PKCS5Padding，密钥为应用密钥，iv 为 16 位随机串，结果为 Base64(iv + 密文)；
 * - decrypt(data)：反向操作，取前 16 字节为 iv；
 * - sign(timestamp, nonce, data)：HmacSHA256(timestamp + nonce + data)，小写十六进制。
 */
object CryptoUtils {

    private const val APP_ID = "YOUR_APP_ID"

    /** AES-128 密钥，16 字节 */
    private const val APP_SECRET = "YOUR_APP_SECRET_"

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun getAppId(): String = APP_ID

    @JvmStatic
    fun encrypt(iv: String, data: String): String {
        // The iv must come to exactly 16 UTF-8 bytes, otherwise cipher.init throws; a 16-letter
        // ASCII string meets this.
        val ivBytes = iv.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(), IvParameterSpec(ivBytes))
        val encrypted = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        // Example: 5 data bytes pad to one 16-byte block, so 32 bytes are encoded, which gives 44
        // Base64 characters.
        return Base64.encodeToString(ivBytes + encrypted, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(data: String): String {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), IvParameterSpec(bytes, 0, 16))
        // Decoded input shorter than 16 bytes fails when the iv is built; the ciphertext is
        // everything after the iv.
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    @JvmStatic
    fun sign(timestamp: String, nonce: String, data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(APP_SECRET.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        // The three parts are joined with no separator. Each of the 32 hash bytes becomes two
        // lowercase hex digits, so the result has 64 characters.
        return mac.doFinal((timestamp + nonce + data).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    private fun secretKey() = SecretKeySpec(APP_SECRET.toByteArray(Charsets.UTF_8), "AES")
}
