/*
 * Turns a list of UserAvatar rows into a map from user id to upload URL, as a Kotlin Function1
 * with a shared INSTANCE.
 */
package com.selratia.base.ui.mentions.picker;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AvatarMapFunction extends Lambda implements Function1 {
    public static final AvatarMapFunction INSTANCE = new AvatarMapFunction(1);

    public AvatarMapFunction(int arity) {
        super(arity);
    }

    // Maps each user id to its avatar upload URL.
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable) list;
        // Capacity is derived from the list size and raised to at least 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        // LinkedHashMap keeps the order of the list; a repeated user id keeps the URL from its
        // last row.
        Map map = new LinkedHashMap<>(initialCapacity);
        for (UserAvatar avatar : (Iterable<UserAvatar>) iterable) {
            map.put(avatar.getUserId(), avatar.getUploadUrl());
        }
        return map;
    }
}
