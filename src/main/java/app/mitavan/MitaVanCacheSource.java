/*
 * Contract for reading a company's cached goal as a stream of loading states.
 */
package app.mitavan;

public interface MitaVanCacheSource {
    rx.Observable<DataLoadingState> loadCachedMitaVan(CompanyInfo companyInfo);
}
