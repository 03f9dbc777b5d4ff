/*
 * Builds the loader that reads a booking's deals. DealQueryProvider creates it with itself as the
 * argument when its lazy stream is first built, then hands it to the loader. On invoke it reads
 * the provider's cached booking id and context and passes the id through checkId. It then queries
 * all MicroOrm-mapped Deal columns under the booking's edit URI and maps each row to a Deal.
 */
package app.bookings.deals;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.bookings.model.BookingDetailsModelParams;
import app.onboarding.MultiCallback;

import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class DealQueryFunction extends Lambda implements Function1 {
    /**
     * The provider's cacheKey and context are read only when invoke runs, not when this function
     * is constructed.
     */
    public final DealQueryProvider provider;

    public DealQueryFunction(DealQueryProvider dealQueryProvider) {
        super(1);
        this.provider = dealQueryProvider;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Object) ((Context) obj), "it");
        DealQueryProvider dealQueryProvider = this.provider;
        BookingDetailsModelParams bookingDetailsModelParams = dealQueryProvider.cacheKey;
        Uri uri = ProviderContract.BookingEditUri.CONTENT_URI;
        long bookingId = bookingDetailsModelParams.bookingId;
        // Only this query runs the booking id through ProviderContract.checkId before putting it
        // in a URI; the other providers in this package build their URIs without it.
        ProviderContract.checkId(bookingId);
        Uri bookingUri = ProviderContract.BookingEditUri.withId(bookingId);
        Class<?> cls = Deal.class;
        Uri dealsUri = ProviderContract.forModel(bookingUri, cls);
        ArrayList list = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] projection = microOrm.getProjection(cls);
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
        MultiCallback rowMapper = new MultiCallback(microOrm, cls);
        // The loader yields the full Deal list; choosing the first deal happens afterwards, in
        // DealQueryProvider's mapping.
        return new QueryLoader(new QueryParams(dealsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9), ImmutableList.copyOf(list), new RowListFunction(rowMapper)).build(dealQueryProvider.context);
    }
}
