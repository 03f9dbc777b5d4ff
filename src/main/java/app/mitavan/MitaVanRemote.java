package app.mitavan;

/**
 * Interface for Customer Goals remote data retrieval.
 */
public interface MitaVanRemote {
    /**
     * Returns a stream that yields the goals of the given company when subscribed.
     */
    rx.Observable<MitaVanWithMetadata> fetchMitaVan(CompanyInfo companyInfo);
}
