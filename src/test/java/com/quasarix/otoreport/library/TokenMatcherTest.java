/*
 * Checks that TokenMatcher.isValid accepts text that is a JSON object or array, and rejects plain
 * text and empty input.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenMatcherTest {

    @Test
    public void isValidAcceptsJsonObjectsAndArraysOnly() {
        TokenMatcher matcher = new TokenMatcher();
        assertTrue(matcher.isValid("{\"id\":\"1\"}"));
        // An array of objects passes just as a single object does.
        assertTrue(matcher.isValid("[{\"id\":\"1\"}]"));
        assertFalse(matcher.isValid("no rows"));
        assertFalse(matcher.isValid(""));
    }
}
