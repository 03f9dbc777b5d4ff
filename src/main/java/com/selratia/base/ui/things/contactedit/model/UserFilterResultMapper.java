/*
 * Combines the latest owner users and distribution items into the pair the owner picker receives:
 * the flag given to the constructor plus two labelled sections. Distribution items come first
 * under the distributions header, followed by users under the filter-by-users header. Both headers
 * are read from the model's context resources.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FormSection;
import com.selratia.base.ui.things.edit.model.UsersSection;

import java.util.List;

public final class UserFilterResultMapper extends Lambda implements Function2 {
    public final Boolean salesAccountFlag;
    public final ContactFieldDataProvider model;

    public UserFilterResultMapper(Boolean isSalesAccount, ContactFieldDataProvider contactEditModel) {
        super(2);
        this.salesAccountFlag = isSalesAccount;
        this.model = contactEditModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the users list and the second is the distribution list. A null in
        // either throws before anything is built.
        List users = (List) obj;
        List distributionItems = (List) obj2;
        Intrinsics.checkNotNull(users);
        Intrinsics.checkNotNull(distributionItems);
        // The section order is fixed: index 0 holds distributions and index 1 holds users.
        UsersSection[] userSections = new UsersSection[2];
        Context context = this.model.context;
        String distributionsHeader = context.getString(R.string.distributions_header);
        Intrinsics.checkNotNullExpressionValue(distributionsHeader, "getString(...)");
        userSections[0] = new UsersSection(distributionsHeader, distributionItems);
        String usersHeader = context.getString(R.string.filter_by_users);
        Intrinsics.checkNotNullExpressionValue(usersHeader, "getString(...)");
        userSections[1] = new UsersSection(usersHeader, users);
        FormSection.Sections sections = new FormSection.Sections(CollectionsKt.listOf(userSections));
        // The flag is returned unchanged. When PotentialOwnersLoader builds this mapper on its
        // true branch, every emitted pair carries true.
        return new Pair<>(this.salesAccountFlag, sections);
    }
}
