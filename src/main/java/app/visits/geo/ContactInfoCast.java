/*
 * Singleton Kotlin function that casts its argument to ContactInfo. A value of another type throws
 * ClassCastException, while null passes through unchanged.
 */
package app.visits.geo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo;

public final class ContactInfoCast extends Lambda implements Function1 {
    public static final ContactInfoCast instance = new ContactInfoCast(1);

    @Override
    public final Object invoke(Object obj) {
        return (ContactInfo) obj;
    }

    public ContactInfoCast(int arity) {
        super(arity);
    }
}
