/*
 * Supplies the string by which the collating comparator orders items. The kind field chooses one
 * of three naming rules: currency codes, currency ISO values, or languages. The delegate holds
 * whatever source of names that rule needs.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.res.Resources;

import translations.Language;
import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.internal.Intrinsics;
import app.shared.DataHolder2;
import app.currency2.CurrencyIso;
import app.currency2.CurrencyNameResolver;
import app.languagesettings.SupportedLanguages;

import java.text.Collator;

public final class LocalizedNameComparator extends CollatingComparator {
    public final int kind;
    /**
     * Must match kind: a CurrencyUiPartsProvider for 0, a DataHolder2 whose first element is a
     * CurrencyNameResolver for 1, and a SupportedLanguages otherwise. A mismatch throws
     * ClassCastException in keyOf.
     */
    public final Object delegate;

    public LocalizedNameComparator(int kind, Object delegate) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * This form passes the collator to the superclass and fixes kind to 1, so its delegate must be
     * the DataHolder2.
     */
    public LocalizedNameComparator(DataHolder2 dataHolder2, Collator collator) {
        super(collator, 1);
        this.kind = 1;
        this.delegate = dataHolder2;
    }

    @Override
    public final String keyOf(Object item) {
        switch (this.kind) {
            case 0:
                {
                    CurrencyCode currency = (CurrencyCode) item;
                    Intrinsics.checkNotNullParameter(currency, "item");
                    Resources resources = ((CurrencyUiPartsProvider) delegate).context.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    return currency.getDisplayName(resources);
                }
            case 1:
                {
                    CurrencyIso iso = (CurrencyIso) item;
                    Intrinsics.checkNotNullParameter(iso, "item");
                    return ((CurrencyNameResolver) ((DataHolder2) delegate).first).formatCurrencyName(iso);
                }
            // Any kind other than 0 or 1 lands here, so the item must be a Language.
            default:
                {
                    Language language = (Language) item;
                    Intrinsics.checkNotNullParameter(language, "language");
                    String string = ((SupportedLanguages) delegate).context.getString(language.getNameRes());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                }
        }
    }
}
