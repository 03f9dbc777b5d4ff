/*
 * Builds the loader behind LastVisitsRepository.getByIds: a query on the last-visits-for-leads
 * path, restricted to the given resource ids, whose rows the repository's MicroOrm maps to
 * LocalVisit. The observable calls invoke with a Context when it needs the loader.
 */
package app.map.markers;

import android.content.Context;
import android.net.Uri;
import androidx.loader.content.Loader;

import account.QueryParams;
import agenda.CursorRowMapper;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.appointments.ui.SwitchFunction;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Collections2;
import com.selratia.base.util.RowListFunction;
import com.google.common.base.Functions;
import com.google.common.base.Joiner;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LeadVisitsQuery extends Lambda<Loader<Map<Long, LastVisitsRepository.LocalVisit>>> implements Function1<Context, Loader<Map<Long, LastVisitsRepository.LocalVisit>>> {
    public final List<Long> ids;
    /**
     * Kept so that invoke reads the MicroOrm from the repository each time it runs.
     */
    public final LastVisitsRepository repository;

    public LeadVisitsQuery(List<Long> list, LastVisitsRepository lastVisitsRepository) {
        super(1);
        this.ids = list;
        this.repository = lastVisitsRepository;
    }

    @Override // Function1
    public final Loader<Map<Long, LastVisitsRepository.LocalVisit>> invoke(Context context) {
        Uri appendPathToUri = CursorRowMapper.appendPathToUri(ProviderContract.Visits.CONTENT_URI, "last_visits_for_leads_ids");
        ArrayList arrayList = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        List<Long> list = this.ids;
        // The ids are written straight into the clause as decimal text joined by commas, with no
        // selection arguments; for ids [3, 7] the clause is
        // primary_visits_associations.resource_id IN (3,7).
        selectionBuilder.where("primary_visits_associations.resource_id IN (" + Joiner.on(",").join(Collections2.transform(list, Functions.toStringFunction())) + ")");
        MicroOrm microOrm = this.repository.modelFactory;
        // Rows are mapped into LocalVisit, whose Column fields name resource_id, visited_at and
        // outcome_id.
        MultiCallback rowMapper = new MultiCallback(microOrm, LastVisitsRepository.LocalVisit.class);
        return new QueryLoader<>(new QueryParams(appendPathToUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(rowMapper))
                .transform(new SwitchFunction(27)).create(context);
    }
}
