/*
 * Creates random AES keys as Base64 text, turns such text back into a SecretKey, and encrypts or
 * decrypts whole byte arrays in one doFinal call. The Base64 string from getAESKey must go through
 * getAESSecretKey before it can be passed to encryptAES or decryptAES.
 */
package com.dravavik.app.sign

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AESUtil {
    /**
     * PKCS5 padding pads the output up to the next 16-byte multiple: 20 bytes of input become 32,
     * and 16 bytes also become 32 because a full padding block is added.
     */
    const val KEY_AES_ALGORITHM_MODE = "AES/ECB/PKCS5Padding"

    fun getAESKey(): String {
        val keyGenerator = KeyGenerator.getInstance("AES")
        // 128 bits gives a 16-byte key, which NO_WRAP encodes as a 24-character Base64 string.
        keyGenerator.init(128)
        val key = keyGenerator.generateKey()
        return byte2Base64(key.encoded)
    }

    /**
     * 将base64 encoded key字符串转换成实际的密钥对象；
     */
    @Throws(Exception::class)
    fun getAESSecretKey(aesKey: String): SecretKey {
        val decodedKey: ByteArray = Base64.decode(aesKey, Base64.NO_WRAP)
        return SecretKeySpec(decodedKey, "AES")
    }

    @Throws(Exception::class)
    fun encryptAES(source: ByteArray, secretKey: SecretKey): ByteArray {
        val cipher: Cipher = Cipher.getInstance(KEY_AES_ALGORITHM_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher.doFinal(source)
    }

    @Throws(Exception::class)
    fun decryptAES(source: ByteArray, key: SecretKey): ByteArray {
        val cipher: Cipher = Cipher.getInstance(KEY_AES_ALGORITHM_MODE)
        cipher.init(Cipher.DECRYPT_MODE, key)
        return cipher.doFinal(source)
    }

    private fun byte2Base64(bytes: ByteArray?): String {
        return if (bytes != null) {
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } else {
            ""
        }
    }
}
