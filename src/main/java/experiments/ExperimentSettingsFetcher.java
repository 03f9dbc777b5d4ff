package experiments;

/**
 * Binding that fetches the experiment settings.
 */
public interface ExperimentSettingsFetcher {
}
