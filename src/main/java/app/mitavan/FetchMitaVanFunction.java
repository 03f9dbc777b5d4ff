/*
 * Ignores its Unit trigger and returns the owner's goalSource load for the stored company.
 * ConditionalFetchFunction's switchMap calls it once per sync emission, so each emission starts a
 * fresh load.
 */
package app.mitavan;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Lambda that loads the customer goals of the given company.
 *
 * @see CustomerGoalLoader
 */
public final class FetchMitaVanFunction extends Lambda implements Function1 {
    public final CustomerGoalLoader owner;
    public final CompanyInfo companyInfo;

    public FetchMitaVanFunction(CustomerGoalLoader owner, CompanyInfo companyInfo) {
        super(1);
        this.owner = owner;
        this.companyInfo = companyInfo;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = (Unit) o;
        return this.owner.goalSource.loadMitaVan(this.companyInfo);
    }
}
