/*
 * Contract for reading the reported experiment UUIDs and recording one more.
 */
package experiments;

import java.util.Set;

public interface ExperimentReportStore {
    Set<String> getReportedUuids();

    void markReported(String uuid);
}
