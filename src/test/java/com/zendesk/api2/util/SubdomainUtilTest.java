/*
 * Checks how SubdomainUtil turns the user's text into an account URL, and which subdomains it
 * accepts.
 */
package com.zendesk.api2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The sign-in flow's subdomain lookup turns what the user typed into the account's URL. */
public class SubdomainUtilTest {
    @Test
    public void turnsWhatTheUserTypedIntoTheAccountUrl() {
        // A bare name gets the zendesk.com domain. A full host keeps its own domain, loses a
        // trailing slash, and has http raised to https.
        assertEquals("https://help.zendesk.com", SubdomainUtil.cleanupSubdomainString("help"));
        assertEquals("https://hello.zendesk.com", SubdomainUtil.cleanupSubdomainString("http://hello.zendesk.com/"));
        assertEquals("https://www.blah.com", SubdomainUtil.cleanupSubdomainString("http://www.blah.com"));
        // With false as the second argument, the scheme is http instead of https.
        assertEquals("http://www.blah.com", SubdomainUtil.cleanupSubdomainString("www.blah.com", false));
        // Empty input gives null, not a URL.
        assertNull(SubdomainUtil.cleanupSubdomainString(""));
    }

    @Test
    public void acceptsOnlyLettersDigitsDotsAndHyphens() {
        assertTrue(SubdomainUtil.isValidSubdomain("my-team.2"));
        // A leading dot fails even though dots are allowed inside the name. A space fails, and so
        // does empty text.
        assertFalse(SubdomainUtil.isValidSubdomain(".team"));
        assertFalse(SubdomainUtil.isValidSubdomain("my team"));
        assertFalse(SubdomainUtil.isValidSubdomain(""));
    }
}
