/*
 * Turns a string into layered Base64 text and back; decode undoes encode's steps in reverse order,
 * decoding, reversing, decoding, reversing and decoding again. Null or empty input gives "" in
 * both directions.
 */
package app.upload;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

// Base64-encodes three times, reversing the text between the rounds
public class StringCodec {
    public static String encode(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Base64.DEFAULT wraps long output in line breaks and ends it with a newline, so those
            // characters are reversed into the text too and become input to the next round.
            String res = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
            res = new StringBuilder(res).reverse().toString();
            res = Base64.encodeToString(res.getBytes(), Base64.DEFAULT);
            res = new StringBuilder(res).reverse().toString();
            res = Base64.encodeToString(res.getBytes(), Base64.DEFAULT);
            return res;
        } else {
            return "";
        }
    }
    public static String decode(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                byte[] res = Base64.decode(content, Base64.DEFAULT);
                String tmp = new String(res, "UTF-8");
                tmp = new StringBuilder(tmp).reverse().toString();
                res = Base64.decode(tmp.getBytes(), Base64.DEFAULT);
                tmp = new String(res, "UTF-8");
                tmp = new StringBuilder(tmp).reverse().toString();
                res = Base64.decode(tmp, Base64.DEFAULT);
                tmp = new String(res, "UTF-8");
                return tmp;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }
}
