/*
 * Builds a query loader over contacts that returns rows of one kind, organisations or people,
 * chosen from the owning ContactFilterPartsProvider's attribute. Rows are sorted by name and read
 * into ContactInfo. Unlike the shared-instance loaders, each instance holds its provider, and the
 * attribute is read when invoke runs rather than at construction. The ContactInfo rows match the
 * input that IdNamePairsMapper turns into filter items.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class OrganisationLoader extends Lambda implements Function1 {

    public final ContactFilterPartsProvider provider;

    public OrganisationLoader(ContactFilterPartsProvider contactFilterPartsProvider) {
        super(1);
        this.provider = contactFilterPartsProvider;
    }

    @Override
    public final Object invoke(Object o) {
        Context context2 = (Context) o;
        Intrinsics.checkNotNullParameter(context2, "context");
        Uri uri = ProviderContract.ContactUris.CONTENT_URI;
        ArrayList arrayList = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // The projection is the column set MicroOrm reports for ContactInfo, copied into a new
        // array before it is added to the builder.
        String[] columns = microOrm.getProjection(ContactFilterPartsProvider.ContactInfo.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        // Organisations only for the deal company attribute, people otherwise.
        selectionBuilder.add("is_organisation=?",
                new Integer[]{Intrinsics.areEqual(this.provider.attribute.getIdentifier(), ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE) ? 1
                : 0});
        // Adds the deleted_flag-equals-0 condition to the same selection builder as the
        // is_organisation test.
        selectionBuilder.add("deleted_flag=?", new Integer[]{0});
        // Rows are mapped through a MultiCallback over ContactInfo instead of a ModelBinding.
        MultiCallback multiCallback = new MultiCallback(microOrm, ContactFilterPartsProvider.ContactInfo.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.build(), selectionBuilder.buildArgs(), "name", 9), ImmutableList.copyOf(arrayList),
                new RowListFunction(multiCallback)).load(context2);
    }
}
