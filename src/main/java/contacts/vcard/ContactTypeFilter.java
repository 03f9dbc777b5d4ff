/*
 * Predicates over the TEL parameter types of a vCard phone entry, with one shared instance per
 * variant: other, cell and fax. Invoking one with a list of types returns a Boolean.
 */
package contacts.vcard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.sourceforge.cardme.vcard.types.params.TelParamType;

import java.util.List;

public final class ContactTypeFilter extends Lambda implements Function1 {

    public static final ContactTypeFilter IS_OTHER = new ContactTypeFilter(1, 0);

    public static final ContactTypeFilter IS_CELL = new ContactTypeFilter(1, 1);

    public static final ContactTypeFilter IS_FAX = new ContactTypeFilter(1, 2);

    /**
     * Selects the predicate: 0 is other, 1 is cell, and any other value is fax.
     */
    public final int variant;

    public ContactTypeFilter(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.variant) {
            case 0:
                List typesForOther = (List) obj;
                Intrinsics.checkNotNullParameter(typesForOther, "it");
                // Other means neither fax nor cell. A list with only HOME, or an empty list,
                // counts as other; a list holding both CELL and FAX matches cell and fax but not
                // other.
                return !typesForOther.contains(TelParamType.FAX) && !typesForOther.contains(TelParamType.CELL);
            case 1:
                List typesForCell = (List) obj;
                Intrinsics.checkNotNullParameter(typesForCell, "it");
                return typesForCell.contains(TelParamType.CELL);
            default:
                List typesForFax = (List) obj;
                Intrinsics.checkNotNullParameter(typesForFax, "it");
                return typesForFax.contains(TelParamType.FAX);
        }
    }
}
