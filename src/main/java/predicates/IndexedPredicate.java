package predicates;

import app.ui.tasks.InfoAdapter;

import com.google.common.base.Predicate;

/**
 * Predicates chosen by index; 27, the only index built, accepts the details rows that are no
 * phone number or e-mail address, the rows a user without the communication permission may use.
 */
public final class IndexedPredicate implements Predicate<InfoAdapter.InfoItem> {
    public final int index;

    public IndexedPredicate(int index) {
        this.index = index;
    }

    @Override
    public final boolean apply(InfoAdapter.InfoItem item) {
        return !item.isTelephone() && !item.isMailto();
    }
}
