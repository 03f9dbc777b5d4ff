/*
 * Builds the cursor loader that reads one deal's rows. It derives the deal URI from the owner's
 * deal id and projects every column the ORM maps for Deal. The selection comes from a
 * SelectionBuilder with no clauses added. All of this goes into a QueryLoader whose row function
 * is built from the ORM and Deal.class, and the loader is created against the owner's context.
 */
package app.deals3;

import account.QueryParams;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import loaders.QueryLoader;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class DealsLoaderFactory extends Lambda implements Function1 {
    public final DealRepositoryImpl owner;

    public DealsLoaderFactory(DealRepositoryImpl dealRepositoryImpl) {
        super(1);
        this.owner = dealRepositoryImpl;
    }

    @Override
    public final Object invoke(Object o) {
        // The Context argument is only null-checked; the loader is created with the owner's
        // context instead.
        Intrinsics.checkNotNullParameter((Context) o, "it");

        DealRepositoryImpl deal = this.owner;

        Uri dealDetailsUri = ProviderContract.BookingInsertUri.uriFor(deal.dealUris.dealId);
        ArrayList list = new ArrayList<>();

        SelectionBuilder associationWhere = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm adapters = ModelRegistry.adapters;

        String[] columns = adapters.getProjection(Deal.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);

        // The projection contains exactly the ORM's column list for Deal, in the ORM's order.
        Collections.addAll(projection.columns, columnsCopy);
        MultiCallback multiCallback = new MultiCallback(adapters, Deal.class);

        QueryParams params = new QueryParams(dealDetailsUri, projection.build(), associationWhere.selection(), associationWhere.selectionArgs(), null, 9);

        Object cursorLoader = new QueryLoader<>(
                params, ImmutableList.copyOf(list), new RowListFunction(multiCallback))
                .createLoader(deal.context);

        return cursorLoader;
    }
}
