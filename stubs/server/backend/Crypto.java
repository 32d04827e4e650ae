// Stand-in for the app's backend (which can't be had here): request decryption and signature check.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wire format (the app's ReqEncryptBody / ParamsEncryptHelper): {"o": Base64(AES/ECB/PKCS5(json, aesKey)),
 * "k": Base64(RSA/ECB/PKCS1(aesKey raw bytes, public key))}. The json is ReqBody {s, d:{r,t}, device, data}.
 * Signature (stubs/native/moon_sign.c): s = hex(HMAC-SHA256(SIGN_KEY, UTF-8(json(data) + json(device) + json(d)))).
 */
public final class Crypto {
    /** RSA-2048 private key, PKCS#8 DER Base64. The public half is ParamsEncryptHelper.RSA_PUBLIC_KEY in the app. */
    static final String PRIVATE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCvOPqlFxz+bMU6IYqfIg7LtLj+pXIASz7yIxHqnS0iL9j4bP9584Q2Pod91mkM3xTIovsy4TXuqsbnKWkiRQIYCteNqqWcWPdsnQNPlgEX5xYu6ThwsMwZy5Jd29LlmlNdTHXRqnRlXcgmKNCKAoYDWN3qODvzah6BfqUAu2uU6X6ACG4N695NMoALINaP/idSZJcRubKS4XSJxhyJdgXrzheVyJZKQOrTsj9BmQsf+tcnrUUgQpzR3NTwTFV8iBb6Bkj1EF6pqPBC+iq/yFlal+Rve4iUpbgu3DxuDsuTfMdOKUWjJCDX3tDtE9MX8LkFnFls69HC2kepyQlFZnb5AgMBAAECggEAE6EUtRdehGMPgihdRN/2G9xqR/6lQ4Kqcco7eNa0RmrpScU+Jn2A/2moWJDDMnGwPJzDesrvdYX0o9NIB5KG/kYCqUhnZpkx2J1LUGhbxX96BPXUAI3Rw4cCZdjZKqcL9Tz6SutnQC7OG/ZBDGDlfez/6Tv0/VsTQUr8dZVJY0RIb1NSlWVtTWZMTUvsNOtjAazoqIFAaKdMLmIYnezxve8rBfpMm8SOrxU3aGGGokeuBYLaVtyEIAvBxShQmUWaCDISnmcJhZFZQ4Cwy0TgdrsU+0rgoGQ4Jkzgm5qA7nW7Yk0ZC0Cer/AWqj1r9eW+6SLlOz/kJnzKngqSQK1DjQKBgQDlsenPwTfgm6nYSQJWIoKUMDtl0jgPRiZZf5Gpmurz7qWewucT7y58OghHHqoUq8uD3LYMpvdnUXk6plMFqPxaPhp9gcfHNhhKGzwqXfQJKBQfyhaWOaDPjpaugAHTA/wKxDqUmuvkhFNDc74qh28cSPyvGW4BHk2s+E6ENSMHHQKBgQDDShH2zGSsoz4iESReR2cFofEKojKebhojaS214201MYaetDPJ2jmZs8aP74D+bZ5YwHzRZLMuKM+QUcOfOF8aWxp7b3W/7ArNIGmd4OCoUzzc+vfKuec+DfpCAwm32oJfPtVxaPVMQDNbQESyReoGkYy6Mfpe7iR20Z8NZJf8jQKBgCuJa23ri7HRD4JlZEH7TJDWC4wjKmkKvN4d5fgl2v7dbxsGilIm9cKqJUOFtmswnOSjgwYm56H3uWi6eeYKv7pDJzY+0SUbRcNWIjNNl6HcrOPRpDJZPffZaQouTSo4CR/pTck5DBlGU5nnaFYbUZ4k33A4+7bOjZ6JeihpAfipAoGACt+X6nbs8BPSxNDRhpJRMSYYJrBrQxj8SZZ0nhkAnqKYTUPZUlbdOCqjVqZON1xhIa3uBTanJ13MWMvEqZvY573E1rSZCMuaulsgplK8D4M6807h9x6sum7KzVwf8WWwNp9oAP2IEuvMMDt+17I+2ojGHiPkPd7ilt8LDRLZx40CgYA9PLEkh87AvZQVkiyxOkm2j2NcZCCpjTBmVS3RAt9YnCeTvDgFPRLbv/JblD1VSBl8Z2gv69U4P+Zfn32KcH/M99+4mdc2zSBgl3avawXJGtM7zajMZ+/lIz39b/cFPPuP2C9D7Na5uogYMYNoBEDXLg6A0idA90zZh3NvS4Dvrg==";
    /** The matching public key (X.509), for tests that build requests like the app. */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArzj6pRcc/mzFOiGKnyIOy7S4/qVyAEs+8iMR6p0tIi/Y+Gz/efOENj6HfdZpDN8UyKL7MuE17qrG5ylpIkUCGArXjaqlnFj3bJ0DT5YBF+cWLuk4cLDMGcuSXdvS5ZpTXUx10ap0ZV3IJijQigKGA1jd6jg782oegX6lALtrlOl+gAhuDeveTTKACyDWj/4nUmSXEbmykuF0icYciXYF684XlciWSkDq07I/QZkLH/rXJ61FIEKc0dzU8ExVfIgW+gZI9RBeqajwQvoqv8hZWpfkb3uIlKW4Ltw8bg7Lk3zHTilFoyQg197Q7RPTF/C5BZxZbOvRwtpHqckJRWZ2+QIDAQAB";
    /** Must equal MOON_SIGN_KEY in stubs/native/moon_sign.c. */
    static final String SIGN_KEY = "moon-sign:com.ralvanix.fish:v1";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static PrivateKey privateKey;

    private Crypto() {
    }

    static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null)
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        return privateKey;
    }

    /** Decrypts an {o,k} body into the ReqBody JSON. */
    public static String decrypt(String o, String k) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey());
        byte[] key = rsa.doFinal(Base64.getDecoder().decode(k.trim()));
        if (key.length != 16 && key.length != 24 && key.length != 32) // also accept the key's Base64 text
            key = Base64.getDecoder().decode(new String(key, StandardCharsets.UTF_8).trim());
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(aes.doFinal(Base64.getDecoder().decode(o.trim())), StandardCharsets.UTF_8);
    }

    /** Encrypts a ReqBody JSON the way the app does; returns the {o,k} wire JSON. */
    public static String encrypt(String json) throws Exception {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String o = Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, pub);
        String k = Base64.getEncoder().encodeToString(rsa.doFinal(key));
        return "{\"o\":\"" + o + "\",\"k\":\"" + k + "\"}";
    }

    /** The digest libmoon-sign returns for this content. */
    public static String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] h = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks s against the raw JSON text of the top-level "data", "device" and "d" values of the
     * decrypted body, in that order (an absent or null data counts as ""). The app serialises each part
     * with the same Gson it uses for the whole body, so the raw substrings are exactly what it signed.
     */
    public static boolean verify(String json) {
        String s = rawString(topLevel(json, "s"));
        if (s == null || s.isEmpty()) return false;
        String data = topLevel(json, "data"), device = topLevel(json, "device"), d = topLevel(json, "d");
        if (device == null || d == null) return false;
        if (data == null || data.equals("null")) data = "";
        return s.equalsIgnoreCase(sign(data + device + d));
    }

    private static String rawString(String raw) {
        if (raw == null || raw.length() < 2 || raw.charAt(0) != '"') return null;
        return com.google.gson.JsonParser.parseString(raw).getAsString();
    }

    /** Raw text of the value of a top-level key of a JSON object, or null. */
    static String topLevel(String json, String key) {
        int i = skipWs(json, 0);
        if (i >= json.length() || json.charAt(i) != '{') return null;
        i++;
        while (true) {
            i = skipWs(json, i);
            if (i >= json.length() || json.charAt(i) == '}') return null;
            int ks = i, ke = skipValue(json, i);
            String name = com.google.gson.JsonParser.parseString(json.substring(ks, ke)).getAsString();
            i = skipWs(json, ke);
            if (i >= json.length() || json.charAt(i) != ':') return null;
            int vs = skipWs(json, i + 1), ve = skipValue(json, vs);
            if (name.equals(key)) return json.substring(vs, ve);
            i = skipWs(json, ve);
            if (i < json.length() && json.charAt(i) == ',') i++;
        }
    }

    private static int skipWs(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    private static int skipValue(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            for (i++; i < s.length(); i++) {
                if (s.charAt(i) == '\\') i++;
                else if (s.charAt(i) == '"') return i + 1;
            }
            return i;
        }
        if (c == '{' || c == '[') {
            int depth = 0;
            for (; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '"') { i = skipValue(s, i) - 1; continue; }
                if (ch == '{' || ch == '[') depth++;
                else if ((ch == '}' || ch == ']') && --depth == 0) return i + 1;
            }
            return i;
        }
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        return i;
    }
}
