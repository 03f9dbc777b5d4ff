package app.ixtabex.state;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import rx.Observable;

import java.util.List;

import kotlin.Unit;

/**
 * View contract for the working center; the Observable streams carry user input out of the view.
 */
public interface IxtaBexView {
    void setupView(LayoutInflater inflater, ViewGroup container);

    Observable<List<IxtaBexCard>> getCards();

    Observable<IxtaBexCard> getSelectedCard();

    /**
     * Accepts any card subtype, whether a working-list card or a smart-list card.
     */
    void showCards(List<? extends IxtaBexCard> list);

    void showEmptyState();

    Observable<Unit> getActions();

    void showMessage(String message);

    void showCount(int count);

    void hideLoading();

    void setLoading(boolean isLoading);

    Observable<IxtaBexCard> getCardSelections();
}
