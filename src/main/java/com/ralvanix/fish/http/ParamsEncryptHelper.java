package com.ralvanix.fish.http;

import android.util.Base64;

import com.dravavik.app.sign.AESUtil;
import com.dravavik.app.sign.RSAUtil;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts one request body: the JSON with AES/ECB/PKCS5Padding under a fresh AES key (o), and the
 * raw AES key bytes with RSA/ECB/PKCS1Padding under the backend's public key (k). Both Base64
 * NO_WRAP. The matching private key lives only with the backend replacement (stubs/server).
 */
public class ParamsEncryptHelper {

    /**
     * The backend's RSA-2048 public key, X.509 (SubjectPublicKeyInfo) DER in Base64.
     */
    public static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArzj6pRcc/mzFOiGKnyIOy7S4/qVyAEs+8iMR6p0tIi/Y+Gz/efOENj6HfdZpDN8UyKL7MuE17qrG5ylpIkUCGArXjaqlnFj3bJ0DT5YBF+cWLuk4cLDMGcuSXdvS5ZpTXUx10ap0ZV3IJijQigKGA1jd6jg782oegX6lALtrlOl+gAhuDeveTTKACyDWj/4nUmSXEbmykuF0icYciXYF684XlciWSkDq07I/QZkLH/rXJ61FIEKc0dzU8ExVfIgW+gZI9RBeqajwQvoqv8hZWpfkb3uIlKW4Ltw8bg7Lk3zHTilFoyQg197Q7RPTF/C5BZxZbOvRwtpHqckJRWZ2+QIDAQAB";

    private final String aesKey;
    private final String json;

    public ParamsEncryptHelper(String aesKey, String json) {
        this.aesKey = aesKey;
        this.json = json;
    }

    public String getAesEncrypt() {
        try {
            byte[] out = AESUtil.INSTANCE.encryptAES(json.getBytes(StandardCharsets.UTF_8),
                    AESUtil.INSTANCE.getAESSecretKey(aesKey));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    public String getAESkeyRSAEncrypt() {
        try {
            byte[] out = RSAUtil.INSTANCE.encrypt(Base64.decode(aesKey, Base64.NO_WRAP),
                    RSAUtil.INSTANCE.getPublicKey(RSA_PUBLIC_KEY));
            return RSAUtil.INSTANCE.byte2Base64(out);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
