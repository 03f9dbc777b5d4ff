package app.mitavan;

import bx.m_2;

/**
 * Persistence for one cached goal per company.
 */
public interface CustomerGoalStore {
    void deleteGoal(long id);

    m_2<CustomerGoalCacheEntry> observeGoal(CompanyInfo companyInfo);

    void saveGoal(CompanyInfo companyInfo, CustomerGoalModel customerGoalModel);
}
