/*
 * Final class implementing ExperimentParticipationReporter without adding any members of its own.
 */
package experiments;

public final class ExperimentReporterModule implements ExperimentParticipationReporter {
}
