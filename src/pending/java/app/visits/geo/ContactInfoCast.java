package app.visits.geo;

import com.selratia.base.ui.visits.geo.MilaTroMvp$Model.ModelState.RelatedEntityInfo.ContactInfo;

public final class ContactInfoCast extends fv.l_2 implements ev.l_2 {
    public static final ContactInfoCast instance = new ContactInfoCast(1);

    @Override
    public final Object invoke(Object obj) {
        // Cast only. A value that is not a ContactInfo throws ClassCastException, and null passes
        // through.
        return (ContactInfo) obj;
    }

    public ContactInfoCast(int arity) {
        super(arity);
    }
}
