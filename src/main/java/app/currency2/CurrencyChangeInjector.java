/*
 * Declares one method that is handed a CurrencyChangeFragment to inject.
 */
package app.currency2;

import com.selratia.base.ui.settings.currency.CurrencyChangeFragment;

public interface CurrencyChangeInjector {
    public void injectCurrencyChangeFragment(CurrencyChangeFragment _fragment);
}
