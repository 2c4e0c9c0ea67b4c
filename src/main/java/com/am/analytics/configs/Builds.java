/*
 * Holds a list of build parameter entries, of which only the first is used. validate passes only
 * when the list is non-empty and its first entry has a non-empty innerID. getBuildParam returns
 * that first entry, so callers should check validate first: a null list throws
 * NullPointerException and an empty list throws IndexOutOfBoundsException.
 */
package com.am.analytics.configs;

import com.am.analytics.utils.Strings;
import com.am.analytics.utils.Validator;

import java.util.List;

public class Builds implements Validator
{
    private List<BuildParams> build_params;

    public boolean validate()
    {
        // Entries after the first are never checked.
        return (build_params != null && build_params.size() > 0 && build_params.get(0).validate());
    }

    public List<BuildParams> getBuild_params()
    {
        return build_params;
    }

    public BuildParams getBuildParam()
    {
        return build_params.get(0);
    }

    public static class BuildParams implements Validator
    {

        private String bundle;
        private String innerID;
        private List<String> language;
        private String payment;
        private String platform;
        private boolean unlock;

        public String getBundle()
        {
            return bundle;
        }

        public String getInnerID()
        {
            return innerID;
        }

        public String getPlatform()
        {
            return platform;
        }

        public List<String> getLanguage()
        {
            return language;
        }

        public String getPayment()
        {
            return payment;
        }

        public boolean isUnlock()
        {
            return unlock;
        }

        /**
         * Only innerID is required; the other fields may still be null or empty.
         */
        public boolean validate()
        {
            return !Strings.isStringEmptyOrNull(innerID);
        }
    }
}
