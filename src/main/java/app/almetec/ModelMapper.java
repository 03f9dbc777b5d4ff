/*
 * Contract for mapping a QuadeNex to another QuadeNex through an observable.
 */
package app.almetec;

import rx.Observable;

public interface ModelMapper {

    Observable<QuadeNex> load(QuadeNex model);
}
