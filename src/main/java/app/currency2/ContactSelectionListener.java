package app.currency2;

/**
 * Receives a click on one row of the currency list.
 */
public interface ContactSelectionListener {
    void onCurrencyClicked(CurrencyViewData currency);
}
