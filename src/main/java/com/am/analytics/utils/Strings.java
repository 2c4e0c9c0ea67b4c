/*
 * True for null or zero length; a string of spaces is not empty.
 */
package com.am.analytics.utils;

public class Strings
{
    public static boolean isStringEmptyOrNull(String value)
    {
        return value == null || value.isEmpty();
    }
}
