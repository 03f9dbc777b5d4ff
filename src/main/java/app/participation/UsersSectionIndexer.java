/*
 * Groups users into section headers for the picker's sectioned list, using a
 * CollaborationMenuListener built from the sections and the natural order of the String section
 * keys. Headers are produced only when more than one section is given.
 */
package app.participation;

import android.util.SparseArray;

import app.cards.CollaborationMenuListener;

import com.selratia.base.api.model.User;
import com.selratia.base.ui.collaboration.UsersSection;
import com.selratia.base.util.SectionGrouper;
import com.google.common.collect.Ordering;

import java.util.List;

public final class UsersSectionIndexer extends SectionGrouper<User, String> {

    public final List<UsersSection> sections;

    public UsersSectionIndexer(final List<UsersSection> sections) {
        super(new CollaborationMenuListener(sections), Ordering.natural());
        this.sections = sections;
    }

    @Override
    public final SparseArray<String> groupIntoSections(List<? extends User> items) {
        // With zero or one section, an empty SparseArray is returned and the list shows no
        // headers.
        if (sections.size() > 1) {
            return super.groupIntoSections(items);
        }
        return new SparseArray<>();
    }

}
