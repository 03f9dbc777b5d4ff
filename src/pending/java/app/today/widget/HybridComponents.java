package app.today.widget;

/**
 * Holder that groups the fetcher with the dashboard, refresh and response sources.
 */
public final class HybridComponents {
    public final PipelineSourcePair fetcher;
    public final RecordBase dashboardSource;
    public final PreferencesStore refreshSource;
    public final PreferencesHolder responseSource;

    public HybridComponents(PipelineSourcePair pipelineSourcePair, RecordBase dashboard, PreferencesStore store, PreferencesHolder holder) {
        this.fetcher = pipelineSourcePair;
        this.dashboardSource = dashboard;
        this.refreshSource = store;
        this.responseSource = holder;
    }
}
