/*
 * Zero-argument Kotlin function object, shared through INSTANCE, that returns the
 * rep_location_verification_status column of VisitGeoverificationStatusDataFetcher_visits;
 * applySortOrder calls it once per ORDER BY term it builds.
 */
package app.telderen.fetchers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerificationStatusColumnProvider extends Lambda implements Function0 {
    public static final VerificationStatusColumnProvider INSTANCE = new VerificationStatusColumnProvider(0);

    public VerificationStatusColumnProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return sql.WhereClauses.column(
                "VisitGeoverificationStatusDataFetcher_visits",
                "rep_location_verification_status");
    }
}
