/*
 * Contract for a stream of pipeline id sets.
 */
package app.melvirio;

import rx.Observable;

import java.util.Set;

public interface ReadOnlyPipelineIdsSource {
	Observable<Set<Long>> observePipelineIds();
}
