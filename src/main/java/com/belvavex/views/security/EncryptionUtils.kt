/*
 * Provides an MD5 hex digest and AES-CBC string encryption with a single fixed derived key. Every
 * encrypt output carries its own random IV ahead of the cipher text, and decrypt splits it back
 * off.
 */
package com.belvavex.views.security

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptionUtils {

    /**
     * PKCS5 padding accepts any input length, and CBC needs the per-message IV stored with the
     * output.
     */
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    /**
     * The AES block size; decrypt treats exactly this many leading bytes as the IV.
     */
    private const val IV_SIZE = 16

    // AES-128 key: the first 16 bytes of the SHA-256 of the app's package-scoped passphrase
    private val key: SecretKeySpec by lazy {
        val digest = MessageDigest.getInstance("SHA-256").digest("com.belvavex.views:pref-store".toByteArray())
        SecretKeySpec(digest.copyOf(16), "AES")
    }

    fun getHashMd5FromString(input: String): String {
        // Every byte becomes two lowercase hex digits, so the result is always 32 characters; for
        // example, byte 10 gives 0a and byte -1 gives ff.
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** Base64 of a random IV followed by the AES-CBC cipher text. */
    fun encrypt(plain: String): String {
        // A fresh IV on every call, so the same input encrypts differently each time.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(encrypted: String): String {
        // If fewer than IV_SIZE bytes decode, IvParameterSpec throws.
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, IV_SIZE))
        // Decrypts everything after the IV, so 48 decoded bytes yield 32 cipher bytes; both the
        // String constructor and toByteArray use UTF-8.
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }
}
