/*
 * Two shared Function1 instances told apart by variant: variant 0 unwraps a SeldeVanApiResponse to
 * its data, and any other variant reports whether an error should be retried.
 */
package lead.conversion.api;

import com.selratia.base.util.ApiResponseException;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

public final class SeldeVanFunctions extends Lambda implements Function1 {

    /**
     * Variant 0 returns getResponse() of the envelope, which can be null; a null envelope fails
     * the parameter check.
     */
    public final static SeldeVanFunctions RESPONSE_DATA_MAPPER = new SeldeVanFunctions(1, 0);

    public final static SeldeVanFunctions RETRYABLE_ERROR_PREDICATE = new SeldeVanFunctions(1, 1);

    public final int variant;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SeldeVanApiResponse response = (SeldeVanApiResponse) obj;
                Intrinsics.checkNotNullParameter(response, "data");
                return response.getResponse();
            default:
                // For example, a status of 503 yields true while 404 or 600 yields false, and any
                // IOException yields true.
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                // Retry on I/O failures and on server-side (5xx) API errors.
                return error instanceof IOException || ((error instanceof ApiResponseException) && 500 <= ((ApiResponseException) error).statusCode && ((ApiResponseException) error).statusCode < 600);
        }
    }

    public SeldeVanFunctions(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
}
