/*
 * Contract for loading the card data of a batch of hybrid ids for a QuadeNex, as an observable
 * list.
 */
package app.syrifen;

import rx.Observable;

import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;

import java.util.List;

import app.almetec.QuadeNex;

public interface CardDataSource {
    public Observable<? extends List<CardData>> loadCards(QuadeNex quadeNex, Iterable<HybridId> ids);
}
