/*
 * Keeps a subtree relation provider and a SQLite database, both null-checked at construction.
 * Alongside them are a HashMultimap cache that starts empty and a count that starts at zero.
 */
package com.selratia.base.util;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.k4_2;
import filters.SubtreeRelationProvider;

public final class SubtreeCollection<T> extends k4_2<T> {

    /**
     * HashMultimap keeps each key-value pair once, so putting the same pair again leaves the cache
     * unchanged.
     */
    public HashMultimap cache;
    public int count;
    public final SQLiteDatabase database;

    public final SubtreeRelationProvider relationProvider;

    public SubtreeCollection(final SubtreeRelationProvider subtreeRelationProvider, final SQLiteDatabase sqLiteDatabase) {
        Intrinsics.checkNotNullParameter(subtreeRelationProvider, "subtreeRelationProvider");
        Intrinsics.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");
        this.relationProvider = subtreeRelationProvider;
        this.database = sqLiteDatabase;
        this.cache = HashMultimap.create();
    }

}
