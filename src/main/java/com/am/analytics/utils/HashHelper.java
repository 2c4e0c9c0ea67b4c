/*
 * Hashes a string to 32 lower-case hex characters, two per digest byte through %02x, which pads
 * values below 16 with a leading zero. A missing MD5 provider is rethrown unchecked, so callers
 * need no try.
 */
package com.am.analytics.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashHelper
{
    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes.
     */
    public static String MD5(String value)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
            {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
