package app.mitavan;

/**
 * Lambda that loads the customer goals of the given company.
 *
 * @see CustomerGoalLoader
 */
public final class FetchMitaVanFunction extends fv.l_2 implements ev.l_2 {
    /**
     * The loader whose goal source does the fetch.
     */
    public final CustomerGoalLoader owner;
    public final CompanyInfo companyInfo;

    public FetchMitaVanFunction(CustomerGoalLoader owner, CompanyInfo companyInfo) {
        super(1);
        this.owner = owner;
        this.companyInfo = companyInfo;
    }

    @Override
    public final Object invoke(Object o) {
        // The value is only a trigger; each signal starts a fresh load.
        ru.n_2 unit = (ru.n_2) o;
        return this.owner.goalSource.loadMitaVan(this.companyInfo);
    }
}
