/*
 * Provides a stream of Operation values for a given working list.
 */
package app.hybrid2;

import rx.Observable;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Operation;

public interface OperationProvider {
    Observable<Operation> filter(WorkingList workingList);
}
