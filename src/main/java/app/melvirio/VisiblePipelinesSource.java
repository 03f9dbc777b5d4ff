/*
 * Contract for a stream of VisiblePipelines snapshots.
 */
package app.melvirio;

import rx.Observable;

public interface VisiblePipelinesSource {
	Observable<VisiblePipelinesRepository.VisiblePipelines> observeVisiblePipelines();
}
