/*
 * Bundles four data sources, given to the constructor and kept in public final fields, so they can
 * be passed around as one value; it holds no logic of its own.
 */
package app.today.widget;

public final class HybridComponents {
    public final PipelineSourcePair fetcher;
    public final GroupStatsSource dashboardSource;
    public final PreferencesStore refreshSource;
    public final PreferencesHolder responseSource;

    public HybridComponents(PipelineSourcePair pipelineSourcePair, GroupStatsSource dashboard, PreferencesStore store, PreferencesHolder holder) {
        this.fetcher = pipelineSourcePair;
        this.dashboardSource = dashboard;
        this.refreshSource = store;
        this.responseSource = holder;
    }
}
