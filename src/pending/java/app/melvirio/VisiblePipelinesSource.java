package app.melvirio;

import reactive.Observable;

/**
 * Stream of visible pipeline snapshots.
 */
public interface VisiblePipelinesSource {
	Observable<VisiblePipelinesRepository.VisiblePipelines> observeVisiblePipelines();
}
