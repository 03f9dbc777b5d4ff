package app.melvirio;

import reactive.Observable;

import java.util.Set;

/**
 * Stream of pipeline ids that are present locally.
 */
public interface ReadOnlyPipelineIdsSource {
	Observable<Set<Long>> observePipelineIds();
}
