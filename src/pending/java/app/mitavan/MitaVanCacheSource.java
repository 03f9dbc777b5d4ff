package app.mitavan;

public interface MitaVanCacheSource {
    /**
     * Emits a state per cache change for the given company and owner.
     */
    bx.m_2<DataLoadingState> loadCachedMitaVan(CompanyInfo companyInfo);
}
