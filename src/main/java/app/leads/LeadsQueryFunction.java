/*
 * Builds the loader behind CursorLeadsSource.observeLeads: called with a Context, it creates a
 * query over the lead status table that projects the columns the MicroOrm mapper expects for
 * LeadStatus and maps each row back to a LeadStatus. It uses the entity mapper of the
 * CursorLeadsSource passed in, so this loader and getLeads read the same columns.
 */
package app.leads;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.Loader;

import account.QueryParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;

import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import loaders.QueryLoader;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class LeadsQueryFunction extends Lambda<Loader<List<LeadStatus>>> implements Function1<Context, Loader<List<LeadStatus>>> {
    public final CursorLeadsSource source;

    public LeadsQueryFunction(CursorLeadsSource cursorLeadsSource) {
        super(1);
        this.source = cursorLeadsSource;
    }

    @Override
    public Loader<List<LeadStatus>> invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.LeadStatusUris.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = this.source.entityMapper.getProjection(LeadStatus.class);
        Object[] copyOf = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, (String[]) copyOf);
        // Unlike getLeads, rows here are sorted by the position column, so observers receive
        // statuses in that order.
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "position", 9);
        MicroOrm entityMapper = this.source.entityMapper;
        // Maps each row to LeadStatus with the same mapper that gave the projected columns, so columns
        // and fields agree.
        MultiCallback multiCallback = new MultiCallback(entityMapper, LeadStatus.class);
        // Only builds the Loader for the given Context; this method neither subscribes to it nor
        // reads its results.
        return new QueryLoader<>(queryParams, ImmutableList.copyOf(list), new RowListFunction(multiCallback)).build(context);
    }
}
