package app.mitavan;

public interface MitaVanStateSource {
    bx.m_2<CustomerGoalResultData> loadMitaVanState(CompanyInfo companyInfo);
}
