package app.ui.attributes;

import com.selratia.base.ui.working_add_attribute.view.AvailableAttributeViewData;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

/**
 * Shared stateless key for sorting attribute rows by name.
 */
public final class LowerCaseKeySelector extends l_2 implements ev.l_2
{
    public static final LowerCaseKeySelector INSTANCE;

    @Override
    public final Object invoke(final Object o) {
        final AvailableAttributeViewData availableAttributeViewData = (AvailableAttributeViewData)o;
        k_2.f(availableAttributeViewData, "it");
        // toLowerCase without a locale uses the device default, so the result can differ per
        // locale.
        final String s = availableAttributeViewData.name.toLowerCase();
        k_2.e(s, "toLowerCase(...)");
        return s;
    }

    static {
        INSTANCE = new LowerCaseKeySelector(1);
    }

    public LowerCaseKeySelector(final int arity) {
        super(arity);
    }
}
