package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps user info to named items with avatar; removed flag is always false.
 */
public final class UserItemsMapper extends fv.l_2 implements ev.l_2 {
    public static final UserItemsMapper INSTANCE = new UserItemsMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        Iterable<UsersFilterUiPartsProvider.UserInfo> iterable = list;
        ArrayList arrayList = new ArrayList<>(su.m_2.p(iterable, 10));
        for (UsersFilterUiPartsProvider.UserInfo userInfo : iterable) {
            Long remoteId = userInfo.getRemoteId();
            String name = userInfo.getName();
            String avatarUrl = userInfo.getAvatarUrl();
            // Name must be non-null; a null name throws here rather than inside the item.
            fv.k_2.f(name, "text");
            arrayList.add(new FilterItem.NamedItem(remoteId, name, avatarUrl, false));
        }
        return arrayList;
    }

    public UserItemsMapper(int i) {
        super(i);
    }
}
