/*
 * Collects statistics for one HTTP request. The constructor records the URL, method, start time,
 * body length and a declared uncompressed length. The caller later sets endTime, statusCode and
 * exception before the metadata is built. addMetadata nests everything in a request_stats object
 * and derives the round-trip time from the two timestamps.
 */
package app.analytics.events;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestStatsEvent extends BaseAnalyticsEvent {
    /**
     * Must be set before addMetadata, because round_trip_time is computed as endTime minus
     * startTime.
     */
    public long endTime;
    /**
     * Stays null when no status was recorded and is then written as JSON null.
     */
    public Integer statusCode;
    public IOException exception;
    public final String url;
    public final String method;
    public final long startTime;
    public final Long contentLength;
    public final Long uncompressedContentLength;

    public RequestStatsEvent(Request request, long startTime) {
        this.url = request.url().toString();
        this.method = request.method();
        this.startTime = startTime;
        Long parsedLength = null;
        RequestBody body = request.body();
        Long bodyLength = null;
        if (body != null) {
            // OkHttp reports -1 for a body of unknown length, and that value is kept. An
            // IOException, like a request with no body, leaves the length null.
            try {
                bodyLength = Long.valueOf(body.contentLength());
            } catch (IOException unused) {
            }
        }
        this.contentLength = bodyLength;
        // A missing header becomes an empty string, which skips the parse and leaves the length
        // null.
        String header = Strings.nullToEmpty(request.header("X-Uncompressed-Content-Length"));
        // Parses the header as a decimal long, leaving null on malformed input or overflow
        if (!header.isEmpty()) {
            int start = 0;
            // A leading '-' is skipped, so "-5" parses to -5. A lone "-" fails the next check and
            // stays null. A '+' sign is not accepted, so "+5" stays null.
            if (header.charAt(0) == '-') {
                start = 1;
            }
            if (start != header.length()) {
                int index = start + 1;
                char firstChar = header.charAt(start);
                byte digit;
                // Only ASCII characters are passed to Character.digit in radix 36. The range check
                // then keeps only 0 to 9, so a letter such as 'a' (digit 10) or a non-ASCII digit
                // is rejected.
                if (firstChar < '\u0080') {
                    digit = (byte) Character.digit(firstChar, 36);
                } else {
                    digit = -1;
                }
                if (digit >= 0 && digit < 10) {
                    // Accumulates as a negative number so Long.MIN_VALUE, which has no positive
                    // counterpart, can still be reached. For example, "123" builds -1, then -12,
                    // then -123.
                    long accumulator = -digit;
                    long radix = 10;
                    // Any accumulator below this limit would overflow when multiplied by 10, so it
                    // is checked before each multiplication.
                    long limit = Long.MIN_VALUE / radix;
                    while (true) {
                        if (index >= header.length()) {
                            // At the end of the input, a negative sign returns the accumulator as
                            // is. Otherwise it is negated, unless it is Long.MIN_VALUE, whose
                            // negation would overflow, so "9223372036854775808" gives null.
                            if (start != 0) {
                                parsedLength = accumulator;
                                break;
                            }
                            if (accumulator == Long.MIN_VALUE) {
                                break;
                            }
                            parsedLength = -accumulator;
                            break;
                        }
                        int nextIndex = index + 1;
                        char currentChar = header.charAt(index);
                        byte currentDigit;
                        if (currentChar < '\u0080') {
                            currentDigit = (byte) Character.digit(currentChar, 36);
                        } else {
                            currentDigit = -1;
                        }
                        // Any non-digit anywhere, for example in "12a" or "1 2", abandons the
                        // parse and leaves null rather than a partial number.
                        if (currentDigit < 0 || currentDigit >= 10 || accumulator < limit) {
                            break;
                        }
                        long shifted = accumulator * radix;
                        long digitValue = currentDigit;
                        // Catches overflow from subtracting the final digit, so
                        // "-9223372036854775809" stays null.
                        if (shifted < digitValue + Long.MIN_VALUE) {
                            break;
                        }
                        accumulator = shifted - digitValue;
                        index = nextIndex;
                    }
                }
            }
        }
        this.uncompressedContentLength = parsedLength;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        String stackTrace;
        JsonObject requestStats = new JsonObject();
        requestStats.addProperty("url", this.url);
        requestStats.addProperty("method", this.method);
        requestStats.addProperty("content_length", this.contentLength);
        requestStats.addProperty("uncompressed_content_length", this.uncompressedContentLength);
        // Reported in whatever unit the caller used for both timestamps.
        requestStats.addProperty("round_trip_time", this.endTime - this.startTime);
        requestStats.addProperty("status_code", this.statusCode);
        IOException ioException = this.exception;
        if (ioException == null) {
            stackTrace = null;
        } else {
            // A failed request sends its full stack trace as text, and a request without an
            // exception sends JSON null.
            stackTrace = Throwables.getStackTraceAsString(ioException);
        }
        requestStats.addProperty("exception_stacktrace", stackTrace);
        // All request fields sit under one nested request_stats key, not at the top level of the
        // metadata.
        metadata.add("request_stats", requestStats);
    }

    @Override
    public final String name() {
        return "RequestStats";
    }
}
