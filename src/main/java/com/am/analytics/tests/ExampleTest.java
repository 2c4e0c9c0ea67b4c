/*
 * Placeholder instrumentation test whose single assertion always passes.
 */
package com.am.analytics.tests;

import android.test.InstrumentationTestCase;

public class ExampleTest extends InstrumentationTestCase
{

    public void test() throws Exception
    {
        assertNotSame(1, 5);
    }
}
