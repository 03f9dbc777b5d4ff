/*
 * Holds the views and formatting pieces for a deal value summary header. SummaryFormatter turns a
 * DealsValueSummary into a SummaryText of formatted total and pluralized deal count. SummaryRow
 * finds a label and a value TextView in the header's root view and tints the label. primaryRow and
 * secondaryRow start null and are not set here.
 */
package app.reporting.periods;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.currency3.ShortNumberFormatter;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CurrencyFormatter;
import com.selratia.base.util.DealsValueSummary;
import com.selratia.base.util.DecimalFormatter;
import com.google.common.base.Function;

import androidx.core.content.ContextCompat;

import formatting.DelegatingFormatter;

import java.util.Currency;

public final class SummaryHeader {
    public final FragmentActivity activity;
    public SummaryRow primaryRow;
    public final View rootView;
    public SummaryRow secondaryRow;

    /**
     * Guava Function from a DealsValueSummary to a SummaryText, with the plural resource fixed per
     * instance.
     */
    public static final class SummaryFormatter implements Function {
        public final int pluralResId;
        public final Resources resources;

        public SummaryFormatter(Resources resources, int pluralsId) {
            this.resources = resources;
            this.pluralResId = pluralsId;
        }

        @Override
        public final Object apply(Object obj) {
            DealsValueSummary dealsValueSummary2 = (DealsValueSummary) obj;
            CurrencyCode currencyCode = dealsValueSummary2.currency;
            Resources resources = this.resources;
            Intrinsics.checkNotNullParameter(resources, "resources");
            Currency currency = currencyCode.getCurrency();
            DecimalFormatter formatter;
            // A code with a java Currency gets currency formatting with two decimals; any other
            // code falls back to a short number formatter behind a delegating formatter.
            if (currency != null) {
                formatter = new CurrencyFormatter(resources, currency, 2);
            } else {
                DelegatingFormatter delegatingFormatter = new DelegatingFormatter(12, false);
                formatter = delegatingFormatter;
                delegatingFormatter.delegate = new ShortNumberFormatter(resources);
            }
            String formatDecimal = formatter.formatDecimal(dealsValueSummary2.totalValue);
            int count = dealsValueSummary2.dealsCount;
            Object[] formatArgs = {Integer.valueOf(count)};
            // The deal count picks the plural form and fills its single format argument, as in
            // DealsSummaryFunction.
            return new SummaryText(formatDecimal, resources.getQuantityString(this.pluralResId, count, formatArgs));
        }
    }

    /**
     * Inner class, so it reads the enclosing header's root view and activity, both of which are
     * set in the header's constructor.
     */
    public final class SummaryRow {
        public final TextView label;
        public final TextView value;

        public SummaryRow(int labelViewId, int valueViewId, int labelColorRes) {
            View rootLayout = SummaryHeader.this.rootView;
            // findViewById returns null for an id outside the root view, and the label tint below
            // would then throw.
            this.label = (TextView) rootLayout.findViewById(labelViewId);
            this.value = (TextView) rootLayout.findViewById(valueViewId);
            this.label.setTextColor(ContextCompat.getColor(SummaryHeader.this.activity, labelColorRes));
        }
    }

    /**
     * text carries the formatted amount and plural the count phrase; the constructor takes them in
     * that order.
     */
    public static final class SummaryText {
        public final String plural;
        public final String text;

        public SummaryText(String str, String str2) {
            this.text = str;
            this.plural = str2;
        }
    }

    public SummaryHeader(FragmentActivity fragmentActivity, View view) {
        this.rootView = view;
        this.activity = fragmentActivity;
    }
}
