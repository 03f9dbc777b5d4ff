/*
 * Assembles https URLs from an optional host prefix, a domain given by the caller and a path
 * suffix. create sets the prefix to app.; setSuffix may run once per builder and adds a leading
 * slash; child returns a new builder with one more path segment and leaves the original untouched.
 */
package app.api;

import android.net.Uri;

import checks.Preconditions;
import com.google.common.base.Strings;

public final class ApiUrlBuilder {

    public String prefix;
    public String suffix;

    public static ApiUrlBuilder create() {
        final ApiUrlBuilder builder = new ApiUrlBuilder();
        Preconditions.checkState("Prefix is already set", builder.prefix == null);
        builder.prefix = "app.";
        return builder;
    }

    public final String buildUrl(String domain) {
        // A null prefix or suffix becomes an empty string, and the domain is inserted exactly as
        // given.
        return "https://" + Strings.nullToEmpty(prefix) + domain + Strings.nullToEmpty(suffix);
    }

    public final Uri buildUri(String domain) {
        return Uri.parse(buildUrl(domain));
    }

    public final void setSuffix(String apiPath) {
        Preconditions.checkState("Suffix is already set", this.suffix == null);
        this.suffix = "/".concat(apiPath);
    }

    public final ApiUrlBuilder child(String apiPath) {
        final ApiUrlBuilder builder = new ApiUrlBuilder();
        builder.prefix = prefix;
        builder.suffix = suffix + "/" + apiPath;
        return builder;
    }
}
