/*
 * Builds random strings from lowercase letters and digits with SecureRandom; ReqBody.D uses it for
 * request nonces.
 */
package com.ralvanix.fish.sign;

import java.security.SecureRandom;
import java.util.Random;

public class SignUtil {

    public static String getRandomStringByLength(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(36) picks an index from 0 to 35 with equal chance. A length of 0 or less
            // gives an empty string.
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
