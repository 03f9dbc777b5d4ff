package com.zendesk.api2.util;

import com.zendesk.util.StringUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities for dealing with subdomains
 *
 * <p><b>Note:</b> This class is part of the Zendesk REST API implementation, and is unlikely to be directly useful.</p>
 *
 */
public class SubdomainUtil {

    private static final String HTTPS_PREFIX = "https://";
    private static final String HTTP_PREFIX = "http://";
    /**
     * Matches a dotted host whose last label starts with a letter and is not followed by a word
     * character or dot, so "help" or "a.b1" fails.
     */
    private static final Pattern FQDN_PATTERN = Pattern.compile("((?:[a-z][a-z\\.\\d\\-]+)\\.(?:[a-z][a-z\\-]+))(?![\\w\\.])", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final String SECURE_SUBDOMAIN_URL_PATTERN = HTTPS_PREFIX.concat("%s");
    private static final String SUBDOMAIN_SUFFIX = ".zendesk.com";
    private static final String SUBDOMAIN_URL_PATTERN = HTTP_PREFIX.concat("%s");

    /**
     * Allows only letters, digits, dots and hyphens; an empty string matches here, so emptiness is
     * checked by the caller.
     */
    private static final Pattern SUBDOMAIN_VALID_FORMAT_PATTERN = Pattern.compile("^[a-zA-Z0-9.-]*$");

    /**
     * Same as calling cleanupSubdomainString(subdomain, true)
     *
     * @param subdomain  a user supplied subdomain
     * @return SSL formatted url with http s
     */
    public static String cleanupSubdomainString(String subdomain) {
        return cleanupSubdomainString(subdomain, true);
    }

    /**
     * <p>Convenience method to clean up a subdomain string. This can be called with an account URL (eg. https://example.zendesk.com/),
     * an existing fqdn(eg, example.com) or an account name. If the input looks like an account url, it is trimmed regardless of the enableSsl flag.
     * FQDNs will be returned as given with the exception of a protocol if preset and not disabled via the enableSsl flag.</p>
     *
     * <li>hello.zendesk.com/ will be returned as https://hello.zendesk.com</li>
     * <li>https://hello.zendesk.com/ will be returned as https://hello.zendesk.com</li>
     * <li>http://hello.zendesk.com/ will be returned as http://hello.zendesk.com</li>
     * <li>http://www.blah.com will be returned as https://www.blah.com</li>
     * <li>help will be returned as https://help.zendesk.com</li>
     *
     * <p>The following transformations will occur if you set enableSsl to false:</p>
     * <li>www.blah.com will be returned as http://www.blah.com</li>
     * <li>www.blah.com will be returned as http://www.blah.com</li>
     * <li>hello.zendesk.com/ will be returned as http://hello.zendesk.com</li>
     * <li>https://hello.zendesk.com/ will be returned as http://hello.zendesk.com</li>
     *
     * <p>Note that non zendesk hosted domains should not call this method with enableSsl = false, as this will put
     * the sdk into http only mode.</p>
     *
     * @param subdomain  a user supplied subdomain
     * @param enableSsl Whether to prefix zendesk url supplied urls with http or https.
     * @return the formatted url, or null if the subdomain is empty
     */
    public static String cleanupSubdomainString(String subdomain, boolean enableSsl) {
        // Stays null when the input is null or empty.
        String url = null;
        if(StringUtils.hasLength(subdomain)) {
            String cleanValue = subdomain;
            // Only one trailing slash is removed, so "a.com//" keeps one slash.
            if(cleanValue.endsWith("/")) {
                //remove any trailing slashes
                cleanValue = cleanValue.substring(0,cleanValue.length()-1);
            }
            if(cleanValue.startsWith(HTTP_PREFIX)) {
                //remove any leading http
                cleanValue = cleanValue.substring(7,cleanValue.length());
            }
            if(cleanValue.startsWith(HTTPS_PREFIX)) {
                //remove any leading https
                cleanValue = cleanValue.substring(8,cleanValue.length());
            }
            // find() scans anywhere, so any FQDN-like run inside the value keeps the whole cleaned
            // value as the host.
            if(FQDN_PATTERN.matcher(cleanValue).find()) {
                //it looks like a fully qualified domain name
                if (enableSsl) {
                    url = String.format(Locale.US, SECURE_SUBDOMAIN_URL_PATTERN, cleanValue);
                } else {
                    url = String.format(Locale.US, SUBDOMAIN_URL_PATTERN, cleanValue);
                }
            } else {
                // A dotted value that is not an FQDN keeps only its first label, for example
                // "hello.x1" becomes "hello.zendesk.com".
                if(cleanValue.contains(".")) {
                    String[] parts = cleanValue.split("\\.");
                    // split drops trailing empty strings, so "." yields no parts and stays
                    // unchanged before the suffix path.
                    if(parts.length>0) {
                        cleanValue = parts[0] + SUBDOMAIN_SUFFIX;
                    }
                } else {
                    cleanValue += SUBDOMAIN_SUFFIX;
                }
                if (enableSsl) {
                    url = String.format(Locale.US, SECURE_SUBDOMAIN_URL_PATTERN, cleanValue);
                } else {
                    url = String.format(Locale.US, SUBDOMAIN_URL_PATTERN, cleanValue);
                }
            }
        }
        return url;
    }

    // no instances
    private SubdomainUtil() {
    }

    /**
     * checks if a subdomain string is an allowable value.
     *
     * @param subdomain a user supplied subdomain
     * @return true if valid otherwise false
     */
    public static boolean isValidSubdomain(String subdomain) {
        // A leading dot is rejected here because the pattern alone would accept it.
        if (StringUtils.isEmpty(subdomain) || subdomain.startsWith(".")) {
            return false;
        } else {
            Matcher matcher = SUBDOMAIN_VALID_FORMAT_PATTERN.matcher(subdomain);
            return matcher.matches();
        }
    }

    /**
     * Trims the http:// or https:// prefix from a supplied url
     *
     * @param url the url to trim
     * @return The trimmed string
     */
    public static String removeHttpPrefixFromUrl(String url) {
        // Returns an empty string, never null, for null or empty input.
        if (StringUtils.isEmpty(url)) {
            return "";
        }

        if (url.startsWith(HTTP_PREFIX)) {
            return url.substring(HTTP_PREFIX.length());
        }

        if (url.startsWith(HTTPS_PREFIX)) {
            return url.substring(HTTPS_PREFIX.length());
        }

        return url;
    }
}
