package experiments;

/**
 * Binding that holds the experiment settings.
 */
public interface ExperimentSettingsCache {
}
