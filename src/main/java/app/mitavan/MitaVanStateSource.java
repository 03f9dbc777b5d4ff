/*
 * Contract for streaming a company's combined goal result data.
 */
package app.mitavan;

public interface MitaVanStateSource {
    rx.Observable<CustomerGoalResultData> loadMitaVanState(CompanyInfo companyInfo);
}
