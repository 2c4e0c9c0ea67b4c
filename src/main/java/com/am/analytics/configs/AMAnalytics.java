/*
 * Holds stat_url, filled by field name from JSON, as the tests do with Gson. validate passes only
 * for a non-null, non-empty value.
 */
package com.am.analytics.configs;

import com.am.analytics.utils.Strings;
import com.am.analytics.utils.Validator;

/**
 * am_analytics_config.txt: where the statistics are sent.
 */
public class AMAnalytics implements Validator
{
    private String stat_url;

    public String getStatUrl()
    {
        return stat_url;
    }

    public boolean validate()
    {
        return !Strings.isStringEmptyOrNull(stat_url);
    }
}
