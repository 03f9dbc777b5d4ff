package app.mitavan;

public interface MitaVanRepository {
    /**
     * Emits IDLE with the goal on success, FAILED on any error.
     */
    bx.m_2<DataLoadingState> loadMitaVan(CompanyInfo companyInfo);
}
