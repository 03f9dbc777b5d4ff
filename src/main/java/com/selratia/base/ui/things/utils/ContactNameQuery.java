/*
 * Reads the name column for one hybrid id from a content URI, optionally skipping rows flagged as
 * deleted, and returns the first mapped value as a String.
 */
package com.selratia.base.ui.things.utils;

import android.net.Uri;

import query.QueryBuilder;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.things.velrafen.model.DealHybridIdHelper;
import com.selratia.base.ui.things.velrafen.model.ItemNameLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import cursors.SafeCursor;

public final class ContactNameQuery extends Lambda implements Function1 {
    public final Uri uri;
    public final HybridId id;
    public final ItemNameLoader model;
    public final boolean excludeDeleted;

    public ContactNameQuery(Uri uri, HybridId id, ItemNameLoader model, boolean excludeDeleted) {
        super(1);
        this.uri = uri;
        this.id = id;
        this.model = model;
        this.excludeDeleted = excludeDeleted;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Unit and otherwise unused; each call runs a fresh query.
        Unit unit = (Unit) obj;
        QueryBuilder builder = new QueryBuilder(this.uri);
        // DealHybridIdHelper adds the selection for id before any extra condition.
        DealHybridIdHelper.applyHybridIdSelection(builder, this.id);
        if (this.excludeDeleted) {
            builder.where("deleted_flag=?", new Integer[]{0});
        }

        builder.select(new String[]{"name"});
        SafeCursor cursor = builder.execute(this.model.resolver);
        FieldMapper nameMapper = new FieldMapper(1, 4);
        // Only the first row of the cursor is mapped, and the result is cast to String.
        return (String) cursor.mapFirst(new BooleanMapper(1, nameMapper), null);
    }
}
