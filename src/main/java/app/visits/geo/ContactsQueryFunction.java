/*
 * Kotlin function that, given a Context, runs a content query on the captured contact URI and
 * returns what QueryLoader.load produces. Each row is bound to ContactInfo through the shared
 * MicroOrm instance. RelatedEntityRepository passes this function to observeLoader and reduces the
 * emitted list with FirstContactInfo.
 */
package app.visits.geo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import loaders.QueryLoader;
import binding.ModelBinding;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import java.util.ArrayList;

public final class ContactsQueryFunction extends Lambda implements Function1 {
    public final Uri $contactUri;

    public ContactsQueryFunction(Uri $contactUri) {
        super(1);
        this.$contactUri = $contactUri;
    }

    @Override
    public final Object invoke(Object obj) {
        Context it = (Context) obj;
        // The projection list comes from EngageValueFunction, while the leads query uses an empty
        // list. It is copied into an ImmutableList when the loader is built.
        ArrayList projections = EngageValueFunction.createList(it, "it");
        // Both builders are used without changes, so the query gets their default selection,
        // selection arguments and projection.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
        ModelBinding rowMapper = DispatchFunction.newBinding(orm, orm, ContactInfo.class);
        QueryParams queryParams = new QueryParams(this.$contactUri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
        return new QueryLoader<ContactInfo>(queryParams, ImmutableList.copyOf(projections), new RowListFunction(rowMapper)).load(it);
    }
}
