/*
 * Contract for loading a company's goal as a stream of loading states.
 */
package app.mitavan;

public interface MitaVanRepository {
    rx.Observable<DataLoadingState> loadMitaVan(CompanyInfo companyInfo);
}
