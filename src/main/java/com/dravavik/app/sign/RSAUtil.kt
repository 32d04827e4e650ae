/*
 * Loads RSA keys from Base64 text and runs single-block RSA encryption and decryption with PKCS#1
 * v1.5 padding. Public keys are read as X.509-encoded bytes and private keys as PKCS#8 bytes;
 * string2PublicKey and getPublicKey take the same steps. The key objects they return go to encrypt
 * or publicEncrypt (public key) and privateDecrypt (private key). byte2Base64 and base642Byte turn
 * cipher bytes to and from text with NO_WRAP, so the text has no line breaks.
 */
package com.dravavik.app.sign

import android.util.Base64
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtil {
    /**
     * Each doFinal handles one block. With a 2048-bit key, encryption input is capped at 256 - 11
     * = 245 bytes, so a 16-byte AES key fits easily, while longer input throws.
     */
    const val KEY_RSA_ALGORITHM_MODE = "RSA/ECB/PKCS1Padding"

    /**
     * 将base64编码的字符串转换成公钥对象；
     */
    @Throws(Exception::class)
    fun string2PublicKey(pubStr: String): PublicKey {
        val keyBytes: ByteArray = base642Byte(pubStr)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    /**
     * 将base64编码的字符串转换成私钥对象；
     */
    @Throws(Exception::class)
    fun string2PrivateKey(priStr: String): PrivateKey {
        val keyBytes: ByteArray = base642Byte(priStr)
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec)
    }

    fun base642Byte(base64Key: String): ByteArray {
        return Base64.decode(base64Key, Base64.NO_WRAP)
    }

    /**
     * A null array gives an empty string instead of throwing.
     */
    fun byte2Base64(bytes: ByteArray?): String {
        return if (bytes != null) {
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } else {
            ""
        }
    }

    @Throws(Exception::class)
    fun getPublicKey(pub: String): PublicKey {
        val keyBytes: ByteArray
        val spec: X509EncodedKeySpec
        val keyFactory: KeyFactory
        val publicKey: PublicKey
        keyBytes = Base64.decode(pub, Base64.NO_WRAP)
        spec = X509EncodedKeySpec(keyBytes)
        keyFactory = KeyFactory.getInstance("RSA")
        publicKey = keyFactory.generatePublic(spec)
        return publicKey
    }

    @Throws(Exception::class)
    fun encrypt(aesKey: ByteArray, publicKey: PublicKey): ByteArray {
        val cipher: Cipher = Cipher.getInstance(KEY_RSA_ALGORITHM_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(aesKey)
    }

    @Throws(Exception::class)
    fun privateDecrypt(content: ByteArray, privateKey: PrivateKey): ByteArray {
        val cipher = Cipher.getInstance(KEY_RSA_ALGORITHM_MODE)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return cipher.doFinal(content)
    }

    @Throws(Exception::class)
    fun publicEncrypt(content: ByteArray, publicKey: PublicKey): ByteArray {
        val cipher = Cipher.getInstance(KEY_RSA_ALGORITHM_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(content)
    }
}
