/*
 * Contract for Rx streams of working-list lists, either with no argument or for a given entity
 * type.
 */
package app.attributes3;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;

import rx.Observable;

import java.util.List;

public interface CardsSource {

    Observable<List<WorkingList>> getCards();
    Observable<List<WorkingList>> getCardsByType(final EntityType type);
}
