/*
 * Answers an overlay lookup by checking the cache first. On a miss with a network connection, it
 * queries the caller identification endpoint. The number is normalized into national number,
 * country code and extension, turned into a query URI, and fetched through ApiClient. The JSON
 * body is parsed into a GsmCallOverlayResponse, and its first item becomes the result. A found
 * item is cached under the original number string and logged. Offline, failed, empty or
 * unparseable responses yield null.
 */
package app.calloverlay2;

import android.net.Uri;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.voice.call_overlay.model.remote.CallOverlayInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.analytics.GatheringReporter;
import app.analytics.events.AppEvent;
import app.analytics.events.ErrorReport;
import app.analytics.events.NoteEntryEvent;
import app.api.ApiEndpoints;
import kotlin.jvm.internal.Intrinsics;
import checks.Preconditions;

import java.io.IOException;

import api.ApiClient;

import kotlin.collections.CollectionsKt;

public final class RemoteCallOverlayLookup implements CallOverlayLookup {
    public final CallOverlayCache cache;
    public final ApiClient httpClient;
    public final GatheringReporter interactions;
    public final Gson gson;
    public final PhoneNumberNormalizer numberLookup;
    public final ConnectivityMonitor networkInfoProvider;
    public final ApiEndpoints serverConfig;

    /**
     * Only the connectivity monitor, cache and reporter are null-checked here; the other
     * dependencies are stored as given.
     */
    public RemoteCallOverlayLookup(PhoneNumberNormalizer phoneNumberNormalizer, ApiClient httpClient, ApiEndpoints serverConfig, Gson gson, ConnectivityMonitor connectivityMonitor, CallOverlayCache cache, GatheringReporter gatheringReporter) {

        Intrinsics.checkNotNullParameter(connectivityMonitor, "networkInfoProvider");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.numberLookup = phoneNumberNormalizer;
        this.httpClient = httpClient;
        this.serverConfig = serverConfig;
        this.gson = gson;
        this.networkInfoProvider = connectivityMonitor;
        this.cache = cache;
        this.interactions = gatheringReporter;
    }

    @Override
    public final CallOverlayInfo lookup(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        CallOverlayCache callOverlayCache = this.cache;
        CallOverlayInfo callOverlayInfo = callOverlayCache.get(phoneNumber);

        GatheringReporter gatheringReporter = this.interactions;
        // A cache hit returns at once without touching the network or the normalizer.
        if (callOverlayInfo != null) {
            gatheringReporter.logEvent(new NoteEntryEvent(0));
        } else {
            boolean connected = networkInfoProvider.isConnected();
            callOverlayInfo = null;
            // When offline, the result stays null and nothing is cached, so the next call for this
            // number tries the network again.
            if (connected) {
                try {
                    PhoneNumberNormalizer.NormalizedNumber normalizedNumber = this.numberLookup.normalize(phoneNumber);

                    String uri = buildLookupUri(normalizedNumber, phoneNumber);
                    ApiClient.ApiResponse response = this.httpClient.get(uri);

                    if (response.isSuccessful()) {
                        // The request asks for a single item with limit=1. firstOrNull yields null
                        // for an empty list, which leaves the result null and caches nothing.
                        CallOverlayInfo firstItem = CollectionsKt.firstOrNull(this.gson.fromJson(response.body(), GsmCallOverlayResponse.class).getItems());

                        if (firstItem != null) {
                            gatheringReporter.logEvent(new AppEvent(0));
                            // The cache key is the raw phoneNumber, the same key used for the read
                            // above, not the normalized form.
                            callOverlayCache.put(phoneNumber, firstItem);
                            callOverlayInfo = firstItem;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported as an issue, while the errors caught below are
                    // dropped. Both leave the result null, and any other runtime exception
                    // propagates to the caller.
                    gatheringReporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.HYBRID_CALL_OVERLAY_INVALID_JSON, null, e));
                } catch (IOException | NumberNormalizationException | NullAuthTokenException e) {
                    // Network, normalization and auth failures leave the lookup without a result.
                }
            }
        }
        return callOverlayInfo;
    }

    /**
     * Builds the query URI on the endpoint's domain. For example, national number 5550100, country
     * code 1, no extension and full number "+15550100" give
     * national_number=5550100&country_code=%2B1&full_number=%2B15550100&limit=1, because
     * Uri.Builder percent-encodes the plus sign.
     */
    public final String buildLookupUri(PhoneNumberNormalizer.NormalizedNumber normalizedNumber, String fullNumber) {
        String nationalNumber = String.valueOf(normalizedNumber.getNationalNumber());
        Integer countryCode = normalizedNumber.getCountryCode();
        // The country code gets a leading plus and is left out entirely when the normalizer
        // returns none.
        String countryCodeParam = countryCode != null ? "+" + countryCode.intValue() : null;
        String extension = normalizedNumber.getExtension();
        Preconditions.checkNotNullWithMessage(nationalNumber, "National number is required");
        Uri.Builder builder = ApiEndpoints.callerIdentification.buildUri(this.serverConfig.getDomain()).buildUpon().appendQueryParameter("national_number", nationalNumber);

        if (countryCodeParam != null) {
            builder = builder.appendQueryParameter("country_code", countryCodeParam);
        }
        if (extension != null) {
            builder = builder.appendQueryParameter("extension", extension);
        }
        if (fullNumber != null) {
            builder = builder.appendQueryParameter("full_number", fullNumber);
        }
        String uri = builder
                .appendQueryParameter("limit", String.valueOf(1))
                .toString();

        Intrinsics.checkNotNullExpressionValue(uri, "with(...)");
        return uri;
    }

}
