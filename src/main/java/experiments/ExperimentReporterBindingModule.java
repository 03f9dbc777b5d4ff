/*
 * Final class implementing ExperimentSettingsCache without adding any members of its own.
 */
package experiments;

public final class ExperimentReporterBindingModule implements ExperimentSettingsCache {
}
