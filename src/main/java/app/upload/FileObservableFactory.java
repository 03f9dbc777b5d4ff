/*
 * Contract for producing a deduplicated stream of updates for one remote file id.
 */
package app.upload;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public interface FileObservableFactory {

    FlowableDistinctUntilChanged observeFile(long remoteId);
}
