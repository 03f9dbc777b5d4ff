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

/**
 * Puts the user list and the distribution list into two labelled sections, paired with the
 * sales-account flag.
 */
public final class UserFilterResultMapper extends Lambda implements Function2 {
    public final Boolean salesAccountFlag;
    public final ContactFieldDataProvider model;

    public UserFilterResultMapper(Boolean bool, ContactFieldDataProvider contactEditModel) {
        super(2);
        this.salesAccountFlag = bool;
        this.model = contactEditModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Intrinsics.checkNotNull(list);
        Intrinsics.checkNotNull(list2);
        UsersSection[] userSections = new UsersSection[2];
        Context context = this.model.context;
        String string = context.getString(R.string.distributions_header);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The distributions section, built from the second list, always comes first.
        userSections[0] = new UsersSection(string, list2);
        String string2 = context.getString(R.string.filter_by_users);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        userSections[1] = new UsersSection(string2, list);
        FormSection.Sections sections = new FormSection.Sections(CollectionsKt.listOf(userSections));
        return new Pair<>(this.salesAccountFlag, sections);
    }
}
