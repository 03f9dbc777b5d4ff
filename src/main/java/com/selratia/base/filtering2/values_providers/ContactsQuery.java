/*
 * A one-argument function that, given a Context, creates a loader over the contacts content URI.
 * The loader reads only rows with deleted_flag 0 whose id is among the selected any/all values,
 * ordered by name. The projection is taken from the ORM's mapping of ContactInfo, and each row is
 * bound into a ContactInfo through MultiCallback and gathered by RowListFunction.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;
import android.net.Uri;

import app.filter3.FilterValues;
import app.onboarding.MultiCallback;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class ContactsQuery extends Lambda implements Function1 {

    public final FilterValues.AnyAllValues<?> selectedValues;

    public ContactsQuery(FilterValues.AnyAllValues<?> anyAllValues) {
        // The arity is 1 because invoke takes exactly one argument, the Context.
        super(1);
        selectedValues = anyAllValues;
    }

    @Override
    public Object invoke(Object value) {
        Context context = (Context) value;
        Intrinsics.checkNotNullParameter(context, "context");

        Uri uri = ProviderContract.ContactUris.CONTENT_URI;
        // No local conditions are ever added, so the loader receives an empty immutable list.
        ArrayList localConditions = new ArrayList();
        QueryBuilder query = new QueryBuilder(uri);
        MicroOrm orm = ModelRegistry.adapters;
        // Because the projection comes from the ORM, the selected columns always match
        // ContactInfo's Column annotations.
        String[] projection = orm.getProjection(ContactOrCompanyValuesProvider.ContactInfo.class);
        query.projection(Arrays.copyOf(projection, projection.length));
        query.orderBy = "name";
        query.where("deleted_flag=?", new Integer[]{0});
        // The id filter uses the selected values as given, so only contacts the user picked are
        // read.
        query.whereIn("id", (Collection) selectedValues.values);
        MultiCallback binding = new MultiCallback(orm, ContactOrCompanyValuesProvider.ContactInfo.class);
        return new QueryLoader<>(query.build(), com.google.common.collect.ImmutableList.copyOf(localConditions),
                new com.selratia.base.util.RowListFunction(binding)).createLoader(context);
    }
}
