package com.am.analytics.utils;

/**
 * A config that can tell whether it holds what the analytics needs.
 */
public interface Validator
{
    boolean validate();
}
