package app.notes.loaders;

import com.selratia.base.ui.notes.details.Association;
import java.util.List;

/**
 * Maps a query result list to its first Deal association, or to Empty if the list has no first
 * element.
 */
public final class FirstDealNoteOrDefault extends fv.l_2 implements ev.l_2 {
    public static final FirstDealNoteOrDefault INSTANCE = new FirstDealNoteOrDefault(1);

    public FirstDealNoteOrDefault(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        // The cast expects Deal items. A list of another association type throws
        // ClassCastException.
        Association association = (Association.Deal) su.q_2.X(list);
        return association == null ? Association.Empty.INSTANCE : association;
    }
}
