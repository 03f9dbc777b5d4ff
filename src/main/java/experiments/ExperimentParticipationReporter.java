package experiments;

/**
 * Binding through which experiment participations are reported.
 */
public interface ExperimentParticipationReporter {
}
