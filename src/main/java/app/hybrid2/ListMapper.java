/*
 * Maps a batch of inputs to an rx Observable that emits output lists.
 */
package app.hybrid2;

import java.util.List;

public interface ListMapper<TIn, TOut> {
    rx.Observable<List<TOut>> load(List<TIn> requests);
}
