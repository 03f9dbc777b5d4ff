/*
 * Final class implementing ExperimentSettingsFetcher without adding any members of its own.
 */
package experiments;

public final class ExperimentReporterWorkerBindingModule implements ExperimentSettingsFetcher {
}
