package app.bookings3;

import com.selratia.base.api.model.Deal;
import com.selratia.base.util.CurrencyCode;

public final class DealCurrencyFunction extends fv.l_2 implements ev.l_2 {
    public static final DealCurrencyFunction INSTANCE = new DealCurrencyFunction(1);

    public DealCurrencyFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Deal deal = (Deal) obj;
        String currency = deal.currency;
        fv.k_2.e(currency, "currency");
        return CurrencyCode.Factory.of(currency);
    }
}
