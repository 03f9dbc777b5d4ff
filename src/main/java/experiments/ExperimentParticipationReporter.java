package experiments;

/**
 * Binding through which experiment participations are reported.
 */
public interface ExperimentParticipationReporter {
    /** Reports that the user takes part in the experiment in the given variant (its group). */
    void reportParticipation(String experimentUuid, String groupName);
}
