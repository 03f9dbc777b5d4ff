/*
 * Builds and runs a content-provider query for a single contact, returning what the loader
 * produces for the given Context. The projection is the ORM's column list for ContactInfo, and the
 * selection matches the stored contactId. Each result row is mapped back into ContactInfo through
 * a MultiCallback wrapped in RowListFunction. The instance holds only the id, so it can be created
 * early and invoked later, once a Context exists.
 */
package app.visits.geo;

import account.QueryParams;
import android.content.Context;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

// Loads the contact with the given id as ContactInfo
public final class ContactInfoQuery extends Lambda implements Function1 {

    public final long contactId;

    public ContactInfoQuery(long contactId) {
        super(1);
        this.contactId = contactId;
    }

    @Override
    public final Object invoke(Object context) {
        Context context2 = (Context) context;
        Intrinsics.checkNotNullParameter(context2, "context");
        Uri uri = ProviderContract.ContactUris.CONTENT_URI;
        // No notification URIs are added, so the loader receives an empty list.
        ArrayList notificationUris = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        // The id is passed as a bound selection argument rather than being written into the SQL
        // text.
        selectionBuilder.where("id = ?", new Long[]{contactId});
        MultiCallback multi = new MultiCallback(microOrm, MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(notificationUris), new RowListFunction(multi)).load(context2);
    }
}
