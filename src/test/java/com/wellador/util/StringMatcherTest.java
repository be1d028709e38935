/*
 * Checks that StringMatcher returns the id added for a string and the root value given to its
 * constructor for anything else.
 */
package com.wellador.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringMatcherTest {

    @Test
    public void matchGivesTheAddedIdElseTheRoot() {
        StringMatcher matcher = new StringMatcher(StringMatcher.NO_MATCH);
        matcher.addString("stories", 100);

        assertEquals(100, matcher.match("stories"));
        assertEquals(StringMatcher.NO_MATCH, matcher.match("categories"));
    }
}
