/*
 * Loads the user row whose id matches a stored value, as a function applied to a Context. The
 * query runs against a current-user table URI and takes its columns from the User model's ORM
 * projection. Rows are handed to a RowListFunction built on a MultiCallback for User, and the
 * result is whatever QueryLoader.load returns for that Context.
 */
package app.visits.geo;

import kotlin.collections.ArraysKt;
import android.content.Context;
import android.net.Uri;

import app.onboarding.MultiCallback;
import com.selratia.base.api.model.User;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import provider.uris.CurrentUserTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ActiveEntityQuery extends Lambda implements Function1 {
    /**
     * Row id matched by the "id = ?" condition; it is fixed at construction, so one instance
     * always queries the same user.
     */
    public final long id;

    public ActiveEntityQuery(long id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri;
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        // The URI lists ACTIVE, DEACTIVATED and DELETED, so a user in any of these three states is
        // found, not only an active one.
        uri = CurrentUserTable.buildUri(ArraysKt.asList(new CurrentUserTable.Status2[]{CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED, CurrentUserTable.Status2.DELETED}), null, null, null, 10);
        // Stays empty and is passed to the loader as its notification list.
        ArrayList notificationUris = new ArrayList();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm orm = ModelRegistry.adapters;
        List columns = Arrays.asList(orm.getProjection(User.class));
        projection.columns.addAll(columns);
        // The id is bound as a selection argument rather than written into the condition text.
        selection.where("id = ?", new Long[]{Long.valueOf(this.id)});
        MultiCallback newBinding = new MultiCallback(orm, User.class);
        return new QueryLoader(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(notificationUris), new RowListFunction(newBinding)).load(context);
    }
}
