/*
 * Orders users by display name using the default locale's Collator, and breaks ties by id so users
 * with equal names still get a fixed order.
 */
package app.participation;

import com.selratia.base.api.model.User;
import kotlin.comparisons.ComparisonsKt;

import java.text.Collator;
import java.util.Comparator;

public final class ParticipantNameComparator implements Comparator<User> {
    public static final ParticipantNameComparator INSTANCE;
    public static final Comparator<User> nameThenIdComparator;

    static {
        ParticipantNameComparator participantNameComparator = new ParticipantNameComparator();
        INSTANCE = participantNameComparator;
        // Created once when the class loads, so a later change of the default locale does not
        // affect the ordering.
        final Collator collator = Collator.getInstance();
        final Comparator<User> nameComparator = new Comparator<User>() {
            @Override
            public final int compare(User p1, User p2) {
                return collator.compare(p1.name, p2.name);
            }
        };
        nameThenIdComparator = new Comparator<User>() {
            @Override
            public final int compare(User t, User t2) {
                int compare = nameComparator.compare(t, t2);
                // Only consulted when the names collate equal. For two users named Ana with ids 9
                // and 5 this gives a positive result, so id 5 comes first. compareValues treats a
                // null id as smaller.
                return compare == 0 ? ComparisonsKt.compareValues(t.id, t2.id) : compare;
            }
        };
    }

    @Override
    public final int compare(User p1, User p2) {
        return nameThenIdComparator.compare(p1, p2);
    }
}
