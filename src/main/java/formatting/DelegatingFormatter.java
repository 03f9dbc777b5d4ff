package formatting;

import app.currency3.ShortNumberFormatter;

import com.selratia.base.util.DecimalFormatter;

import java.math.BigDecimal;

/**
 * A DecimalFormatter that hands the value to the short-number formatter set in delegate; used where
 * a currency code has no platform Currency.
 */
public final class DelegatingFormatter implements DecimalFormatter {
    public final int kind;
    public final boolean flag;
    public ShortNumberFormatter delegate;

    public DelegatingFormatter(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final String formatDecimal(BigDecimal bigDecimal) {
        return this.delegate.format(bigDecimal);
    }
}
