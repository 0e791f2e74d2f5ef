/*
 * Checks the AppUtil text helpers on small examples: the longest shared substring, and the longest
 * end of the left text that starts the right text, for both the normal and the DEBUG variant.
 * Every call runs under a preemptive 10-second limit on its own thread, so a call that never
 * returns fails the test instead of hanging the build.
 */
package com.quavavo.textfindreplace.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class AppUtilTest {

    @Test
    void similarTextIsTheLongestSharedRunOrEmpty() {
        assertEquals("abc", AppUtil.getSimilarText("abc", "xabcy"));
        // With no shared character, or with an empty input, the result is "", not null.
        assertEquals("", AppUtil.getSimilarText("q", "abc"));
        assertEquals("", AppUtil.getSimilarText("", "abc"));
    }

    /**
     * Repeated characters and empty texts once made these searches loop for ever, so each call
     * must end.
     */
    @Test
    void intersectionsEndWithTheLongestOverlap() {
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            assertEquals("lo", AppUtil.getIntersectLastLeftAndStartRightText("hello", "lowest"));
            assertEquals("aa", AppUtil.getIntersectLastLeftAndStartRightText("aa", "aab"));
            // The longest end of "xbab" that starts "babab" is "bab"; the whole of "xbab" does not
            // qualify because the right text does not begin with "x".
            assertEquals("bab", AppUtil.getIntersectLastLeftAndStartRightText("xbab", "babab"));
            assertEquals("ab", AppUtil.getIntersectLastLeftAndStartRightText("ab", "abab"));
            // An empty left text gives null here, unlike getSimilarText, which gives "".
            assertNull(AppUtil.getIntersectLastLeftAndStartRightText("", "abc"));

            assertEquals("aa", AppUtil.getIntersectLastLeftAndStartRightTextDEBUG("aa", "aab"));
            // The end "ba" is not a start of "aba", but "a" is, so the result is "a".
            assertEquals("a", AppUtil.getIntersectLastLeftAndStartRightTextDEBUG("ba", "aba"));
            assertNull(AppUtil.getIntersectLastLeftAndStartRightTextDEBUG("", "abc"));

            // Only the return counts here: the result for equal texts is not checked.
            AppUtil.getIntersectStartLeftAndStartRightText("ab", "ab");
            assertNull(AppUtil.getIntersectStartLeftAndStartRightText("", "abc"));
        });
    }
}
