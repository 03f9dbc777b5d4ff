/*
 * Builds a cursor loader that totals a contact's deals into one summary line. The fetcher id
 * chooses both the pipeline stages and the plural text: 3 selects won stages with the deals-won
 * summary, and 4 selects active stages with the potential-deals summary. Any other id throws. The
 * revenue fragment passes this function to observeLoader with the same number as loader id and
 * fetcher id.
 */
package app.reporting.periods;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import loaders.CursorQueryLoader;
import app.mapping.MappingChain;
import query.QueryBuilder;

import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.MappingFunction;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RevenueFetcherFunction extends Lambda implements Function1 {
    public final Uri $uri;
    public final int $fetcherId;
    public final RevenueFetcher $fetcher;

    public RevenueFetcherFunction(final Uri uri, final int fetcherId, final RevenueFetcher fetcher) {
        super(1);
        this.$uri = uri;
        this.$fetcherId = fetcherId;
        this.$fetcher = fetcher;
    }

    @Override
    public final Object invoke(final Object o) {
        // The incoming context is only null-checked; the loader is built with the fetcher's own
        // context.
        Intrinsics.checkNotNullParameter((Context) o, "it");
        // Targets the deals beneath the contact URI and reads only the normalized_scope column.
        final Uri uri = ProviderContract.ContactUris.dealsUri(this.$uri);
        // Stays empty, so each loader gets an empty immutable source list.
        final ArrayList list = new ArrayList<>();
        final QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.select("normalized_scope");
        // MappingFunction sums the deals cursor into a value summary for any kind it has no case
        // for, 8 among them.
        final MappingFunction mapper = new MappingFunction(8);
        final int i = this.$fetcherId;
        final RevenueFetcher fetcher = this.$fetcher;
        CursorQueryLoader loader;
        // Won deals: stage ids come from the repository's won set, and the text uses the
        // deals_won_summary plurals.
        if (i == 3) {
            queryBuilder.whereIn("pipeline_stage_id", PipelineRepository.stageIds().won());
            final QueryParams querySpec = queryBuilder.build();
            final ImmutableList sources = ImmutableList.copyOf(list);
            final ImmutableList mappers = ImmutableList.of(mapper);
            final SummaryHeader.SummaryFormatter formatter = new SummaryHeader.SummaryFormatter(fetcher.context.getResources(), R.plurals.deals_won_summary);
            final MappingChain mappingChain = new MappingChain(mappers, ImmutableList.of(formatter));
            final Context context = fetcher.context;
            loader = new CursorQueryLoader<>(context, querySpec, sources, mappingChain);
        }
        else {
            // Any id other than 3 or 4, for example 7, throws IllegalArgumentException with the
            // message invalid fetcher id: 7.
            if (i != 4) {
                final StringBuilder sb = new StringBuilder("invalid fetcher id: ");
                sb.append(i);
                throw new IllegalArgumentException(sb.toString());
            }
            // Potential deals: same query shape, but restricted to active stages and formatted
            // with deals_potential_summary.
            queryBuilder.whereIn("pipeline_stage_id", PipelineRepository.stageIds().active());
            final QueryParams querySpec = queryBuilder.build();
            final ImmutableList sources = ImmutableList.copyOf(list);
            final ImmutableList mappers = ImmutableList.of(mapper);
            final SummaryHeader.SummaryFormatter formatter = new SummaryHeader.SummaryFormatter(fetcher.context.getResources(), R.plurals.deals_potential_summary);
            final MappingChain mappingChain = new MappingChain(mappers, ImmutableList.of(formatter));
            final Context context = fetcher.context;
            loader = new CursorQueryLoader<>(context, querySpec, sources, mappingChain);
        }
        return loader;
    }
}
