/*
 * Builds the owner-field pair from a flag and two user lists. The flag is carried through
 * unchanged, and the sections are, in order, the distributions list under the distributions header
 * and then the users list under the filter-by-users header. LeadSaveHandler calls it with the
 * access-query results as users and the distribution ids as distributions.
 */
package app.lead.edit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FormSection;
import com.selratia.base.ui.things.edit.model.UsersSection;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SectionsBuilder extends Lambda implements Function2 {
    public final FieldValueLoader host;
    public final Boolean flag;

    public SectionsBuilder(Boolean flag, FieldValueLoader host) {
        super(2);
        this.flag = flag;
        this.host = host;
    }

    @Override
    public final Object invoke(Object users, Object distributions) {
        final List usersData = (List) users;
        final List usersDistributions = (List) distributions;
        Intrinsics.checkNotNull(usersData);
        // If either list is null, this throws NullPointerException instead of producing an empty
        // section.
        Intrinsics.checkNotNull(usersDistributions);
        return new Pair<>(flag,
                new FormSection.Sections(CollectionsKt.listOf(new UsersSection[]{
                        new UsersSection(host.context.getString(R.string.distributions_header),
                                usersDistributions),
                        new UsersSection(host.context.getString(R.string.filter_by_users),
                                usersData)})));
    }
}
