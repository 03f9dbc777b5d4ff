package app.bookings;

import bx.m_2;

import java.util.List;

import ev.a_2;
import ru.n_2;

/**
 * The booking editor screen: user events come in as streams, display calls go out.
 */
public interface BookingEditView {

    m_2<n_2> observeBack();
    m_2<n_2> observeCancel();
    m_2<n_2> observeConfirm();
    m_2<n_2> observeDeleteEnabled();
    m_2<String> observeCurrency();
    m_2<n_2> observeSaveEnabled();
    m_2<ProductViewInfo> observeProductViewInfo();

    void hideLoading();
    /**
     * The save callback is set directly, not observed like the other user actions.
     */
    void setOnSaveListener(a_2<n_2> onSave);
    void showLoading();
    void showCurrency(String currency);
    void showDate(String date);
    void showDealName(String dealName);
    void showError(String errorMessage);
    void showProducts(List<ProductViewInfo> products);
    void showTitle(String id);
}
