/*
 * Wraps a non-empty user list in a UsersSection headed by the distributions_header string and
 * returns it as Optional.Present. An empty list yields Optional.Absent, so SectionMerger adds no
 * distribution section. For example, two users give Present holding a section with both of them,
 * and no users give Absent.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.UsersSection;
import com.selratia.base.util.Optional;
import java.util.List;

public final class DistributionSectionMapper extends Lambda implements Function1 {
    public final SeldeVanValueProvider provider;

    public DistributionSectionMapper(SeldeVanValueProvider seldeVanValueProvider) {
        super(1);
        this.provider = seldeVanValueProvider;
    }

    @Override
    public final Object invoke(Object x) {
        List users = (List) x;
        Intrinsics.checkNotNull(users);
        if (!users.isEmpty()) {
            String string = this.provider.context.getString(R.string.distributions_header);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new Optional.Present<>(new UsersSection(string, users));
        }
        return Optional.Absent.INSTANCE;
    }
}
