/*
 * Loads the contact row whose id equals entityId. It queries the contact content URI with the
 * columns MicroOrm maps for ContactInfo and turns the rows into objects through MultiCallback.
 * Whatever QueryLoader.load returns for the given Context is returned unchanged;
 * RelatedEntityLoader then keeps only the first element.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ContactInfoLoader extends Lambda implements Function1 {
    /**
     * Matched against the id column; one loader serves one contact.
     */
    public final long entityId;

    public ContactInfoLoader(long j) {
        super(1);
        this.entityId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // A null Context is rejected before any query is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.ContactUris.contentUri;
        ArrayList list = new ArrayList();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] strArr2 = microOrm.getProjection(DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo.class);
        // Copies the ORM projection into the builder, so the query selects exactly the fields
        // ContactInfo maps.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(strArr2, strArr2.length));
        // One placeholder with one argument; for example, entityId 42 selects only the row whose
        // id is 42.
        selection.where("id = ?", new Long[]{this.entityId});
        final MultiCallback multiCallback = new MultiCallback(microOrm, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo.ContactInfo.class);
        // The same MicroOrm instance supplies both the projection and the row mapping, so the
        // columns and the fields stay in step.
        QueryLoader queryLoader = new QueryLoader(new QueryParams(uri, projectionBuilder.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(multiCallback));
        return queryLoader.load(context);
    }
}
