package com.m3839.sdk.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Stand-in for the SDK's common library. */
public class VerifyUtils {
    /** Lowercase hex MD5 of the values joined in the order given. */
    public static String getVerifySign(String... values) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.join("", values).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
