/*
 * Singleton function that returns an attribute row's name in lower case; CollatorComparator uses
 * it as the sort key.
 */
package app.ui.attributes;

import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.working_add_attribute.view.AvailableAttributeViewData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LowerCaseKeySelector extends Lambda implements Function1
{
    public static final LowerCaseKeySelector INSTANCE;

    @Override
    public final Object invoke(final Object o) {
        final AvailableAttributeViewData availableAttributeViewData = (AvailableAttributeViewData)o;
        Intrinsics.checkNotNullParameter(availableAttributeViewData, "it");
        // toLowerCase() with no argument uses the default locale, so keys can differ between
        // devices. Under a Turkish locale, for example, "I" becomes dotless "ı".
        final String s = availableAttributeViewData.name.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(s, "toLowerCase(...)");
        return s;
    }

    static {
        INSTANCE = new LowerCaseKeySelector(1);
    }

    public LowerCaseKeySelector(final int arity) {
        super(arity);
    }
}
