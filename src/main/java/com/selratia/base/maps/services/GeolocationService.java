/*
 * Geocodes a postal address through the API and stores the result as a row at the uri carried by
 * the intent. onCreate must run first, because it builds the API client and the reporter from the
 * service component. Each intent becomes one GeolocationResult: a success is completed with
 * session ids and inserted, an empty result or an HTTP error is sent as an issue report, and an
 * exception is logged or rethrown depending on its type.
 */
package com.selratia.base.maps.services;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.NonNullIntentService;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import app.api.ApiEndpoints;
import api.ApiClient;

import app.analytics.GatheringReporter;

import app.analytics.events.ErrorReport;

import geolocation.Geolocation;

import app.injection.SingletonProviders;

public final class GeolocationService extends NonNullIntentService {
    public CursorHelpers serviceUtils;
    public GatheringReporter interactions;
    public GeolocationApiClient geolocationApiClient;

    public static final class ContextHolder {
        public final Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    public GeolocationService() {
        super(GeolocationService.class.getName());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Builds the fields that onHandleNonNullIntent reads; that method throws if serviceUtils,
        // geolocationApiClient or interactions is still null.
        ServiceComponentImpl serviceComponentImpl = BaseApplication.serviceComponent(this);
        this.serviceUtils = new CursorHelpers();
        ApplicationComponentImpl appComponent = serviceComponentImpl.appComponent;
        this.interactions = appComponent.interactionsProvider.get();
        ApiEndpoints apiEndpoints = appComponent.createRequestInterceptor();
        ApiClient apiClient = appComponent.createSessionTracker();
        Gson gson = SingletonProviders.provideGson(appComponent.singletonModule);
        this.geolocationApiClient = new GeolocationApiClient(gson, apiEndpoints, apiClient);
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        CursorHelpers cursorHelpers = this.serviceUtils;
        if (cursorHelpers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceUtils");
            throw null;
        }
        com.selratia.base.util.CursorReader.useCrashConsumingHandler();
        // Both extras are required: _uri is the insert target and extra_postal_address is the
        // address to geocode; a missing one throws at checkNotNull.
        Parcelable parcelableExtra = intent.getParcelableExtra("_uri");
        Intrinsics.checkNotNull(parcelableExtra);
        Uri uri = (Uri) parcelableExtra;
        Parcelable parcelableExtra2 = intent.getParcelableExtra("extra_postal_address");
        Intrinsics.checkNotNull(parcelableExtra2);
        PostalAddress postalAddress = (PostalAddress) parcelableExtra2;
        GeolocationApiClient geolocationApiClient = this.geolocationApiClient;
        if (geolocationApiClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("geolocationApiClient");
            throw null;
        }
        GeolocationResult geolocationResult;
        // An unsuccessful status gives GlonassError with its code; a successful null or empty body
        // gives EMPTY, as does a body Gson parses to null such as the JSON literal null; otherwise
        // Success. Any exception from the request or the parse becomes ExceptionFailure, so the
        // branches below see every outcome.
        try {
            ApiClient.ApiResponse response = geolocationApiClient.geocode(postalAddress);
            if (response.isSuccessful()) {
                String body = response.body();
                if (body == null || body.length() == 0) {
                    body = null;
                }
                if (body != null) {
                    Geolocation geolocation = geolocationApiClient.gson.fromJson(body, Geolocation.class);
                    if (geolocation != null) {
                        geolocationResult = new GeolocationResult.Success(geolocation);
                    } else {
                        geolocationResult = GeolocationResult.Failure.EmptyGeocoding.EMPTY;
                    }
                } else {
                    geolocationResult = GeolocationResult.Failure.EmptyGeocoding.EMPTY;
                }
            } else {
                geolocationResult = new GeolocationResult.Failure.GlonassError(response.code());
            }
        } catch (Exception e) {
            geolocationResult = new GeolocationResult.Failure.ExceptionFailure(e);
        }
        if (geolocationResult instanceof GeolocationResult.Success) {
            Geolocation geolocation2 = ((GeolocationResult.Success) geolocationResult).geolocation;
            // The permissions holder and account are filled from the current session only when the
            // response left them null; values the server sent are kept.
            if (geolocation2.getPermissionsHolderId() == null) {
                Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                geolocation2.setPermissionsHolderId(SessionPreferences.getPermissionsHolderId());
            }
            if (geolocation2.getAccountId() == null) {
                Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                geolocation2.setAccountId(SessionPreferences.getCurrentAccountId());
            }
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = ModelRegistry.adapters.toContentValues(geolocation2);
            // The resource link keys are removed before inserting, so the row written to uri
            // carries none of the resource id or type from the response.
            contentValues.remove("resource_id");
            contentValues.remove("resource_type");
            contentResolver.insert(uri, contentValues);
            return;
        }
        if (geolocationResult instanceof GeolocationResult.Failure) {
            GeolocationResult.Failure failure = (GeolocationResult.Failure) geolocationResult;
            // Matches the shared EMPTY instance, by identity since EmptyGeocoding has no equals of
            // its own.
            if (Intrinsics.areEqual(failure, GeolocationResult.Failure.EmptyGeocoding.EMPTY)) {
                GatheringReporter gatheringReporter = this.interactions;
                if (gatheringReporter != null) {
                    gatheringReporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.GEOLOCATIONS_EMPTY_GEOCODING, null, null));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("interactions");
                    throw null;
                }
            }
            if (failure instanceof GeolocationResult.Failure.GlonassError) {
                int i = ((GeolocationResult.Failure.GlonassError) failure).code;
                GatheringReporter gatheringReporter2 = this.interactions;
                if (gatheringReporter2 != null) {
                    // The HTTP status goes into the report under status_code, so a 503 response
                    // produces a map of status_code to 503.
                    gatheringReporter2.buildIssueReport(new ErrorReport(ErrorReport.EventType.GEOLOCATIONS_GLONASS_ERROR, ImmutableMap.of("status_code", Integer.valueOf(i)), null));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("interactions");
                    throw null;
                }
            }
            if (failure instanceof GeolocationResult.Failure.ExceptionFailure) {
                Exception exc = ((GeolocationResult.Failure.ExceptionFailure) failure).exception;
                // I/O errors and missing auth tokens are only logged, so the intent ends quietly;
                // any other exception is rethrown unchanged out of the service.
                if (exc instanceof IOException) {
                    Log.e("GeolocationService", "Error in instant geolocation", exc);
                    return;
                } else if (exc instanceof NullAuthTokenException) {
                    Log.e("GeolocationService", "Error in instant geolocation", exc);
                    return;
                } else {
                    throw sneakyThrow(exc);
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased cast: throws the original exception as is, and the RuntimeException return type
        // exists only so the caller can write throw.
        throw (T) thrown;
    }
}
