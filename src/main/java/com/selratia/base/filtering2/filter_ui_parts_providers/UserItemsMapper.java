/*
 * Converts loaded UserInfo records into NamedItem options, one per record in input order. Each
 * item holds the record's remote id, name and avatar URL.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

public final class UserItemsMapper extends Lambda implements Function1 {
    public static final UserItemsMapper INSTANCE = new UserItemsMapper(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterable<UsersFilterUiPartsProvider.UserInfo> iterable = list;
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (UsersFilterUiPartsProvider.UserInfo userInfo : iterable) {
            Long remoteId = userInfo.getRemoteId();
            String name = userInfo.getName();
            String avatarUrl = userInfo.getAvatarUrl();
            // A null name fails here, reported under the parameter name "text", and stops the
            // whole mapping.
            Intrinsics.checkNotNullParameter(name, "text");
            // Loaded users get false as the last flag, while MultiSelectFilterUiPartsMapper builds
            // placeholders for unknown ids with true.
            arrayList.add(new FilterItem.NamedItem(remoteId, name, avatarUrl, false));
        }
        return arrayList;
    }

    public UserItemsMapper(int i) {
        super(i);
    }
}
