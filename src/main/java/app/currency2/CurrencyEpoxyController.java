package app.currency2;

import com.airbnb.epoxy.EpoxyController;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one row per currency of the currency change list; each row reports its click to the
 * listener.
 */
public final class CurrencyEpoxyController extends EpoxyController {
    private final ContactSelectionListener clickHandler;
    private List<CurrencyViewData> currencies = Collections.emptyList();

    public CurrencyEpoxyController(ContactSelectionListener clickHandler) {
        Intrinsics.checkNotNullParameter(clickHandler, "clickHandler");
        this.clickHandler = clickHandler;
    }

    /**
     * Replaces the rows with the given currencies, in their order, and rebuilds the list.
     */
    public final void setCurrencies(List<CurrencyViewData> currencies) {
        Intrinsics.checkNotNullParameter(currencies, "currencies");
        this.currencies = currencies;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        for (CurrencyViewData currency : this.currencies) {
            add(new CurrencyEpoxyModel(currency, this.clickHandler));
        }
    }
}
