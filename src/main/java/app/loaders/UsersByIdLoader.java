/*
 * Loads the User whose id equals entityId when invoked with a Context. It queries a user table URI
 * built to include active, deactivated and deleted users, so an id still resolves after the user
 * has left. Only the columns the adapter maps for User are requested, and each row comes back as a
 * User.
 */
package app.loaders;

import kotlin.collections.SetsKt;
import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.onboarding.MultiCallback;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import provider.uris.CurrentUserTable;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class UsersByIdLoader extends Lambda implements Function1 {
    public final long entityId;

    public UsersByIdLoader(long j) {
        super(1);
        this.entityId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        // All three statuses are listed, so an id lookup does not miss users who were deactivated
        // or deleted.
        Uri buildUri = CurrentUserTable.buildUri(SetsKt.setOf(new CurrentUserTable.Status2[]{CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED, CurrentUserTable.Status2.DELETED}), null, null, null, 10);
        // This list is never filled, so an empty immutable copy is what reaches QueryLoader.
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] columnsFor = microOrm.getProjection(DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User.class);
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columnsFor, columnsFor.length));
        selectionBuilder.where("id = ?", new Long[]{Long.valueOf(this.entityId)});
        // The same adapter supplies both the projection and the row mapping, so every column the
        // callback reads is requested.
        return new QueryLoader<>(new QueryParams(buildUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(new MultiCallback(microOrm, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User.class))).load(context);
    }
}
