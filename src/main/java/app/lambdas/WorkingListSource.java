/*
 * Converts a working list into a QuadeNex spec, either once or as an observable stream.
 */
package app.lambdas;

import com.selratia.base.api.model.WorkingList;

import app.almetec.QuadeNex;
import rx.Observable;

public interface WorkingListSource {
    Observable<QuadeNex> observe(WorkingList workingList);

    QuadeNex resolve(WorkingList workingList);
}
