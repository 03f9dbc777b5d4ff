/*
 * Cache of one goal per company: observe it as a stream, save one, or delete by id.
 */
package app.mitavan;

import rx.Observable;

public interface CustomerGoalStore {
    void deleteGoal(long id);

    Observable<CustomerGoalCacheEntry> observeGoal(CompanyInfo companyInfo);

    void saveGoal(CompanyInfo companyInfo, CustomerGoalModel customerGoalModel);
}
