package app.ixtabex.state;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bx.m_2;

import java.util.List;

import ru.n_2;

/**
 * View contract for the working center; the m_2 streams carry user input out of the view.
 */
public interface IxtaBexView2 {
    void setupView(LayoutInflater inflater, ViewGroup container);

    m_2<List<IxtaBexCard>> getCards();

    m_2<IxtaBexCard> getSelectedCard();

    /**
     * Accepts any card subtype, whether a working-list card or a smart-list card.
     */
    void showCards(List<? extends IxtaBexCard> list);

    void showEmptyState();

    m_2<n_2> getActions();

    void showMessage(String message);

    void showCount(int count);

    void hideLoading();

    void setLoading(boolean isLoading);

    m_2<IxtaBexCard> getCardSelections();
}
