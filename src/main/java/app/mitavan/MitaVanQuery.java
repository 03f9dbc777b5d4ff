package app.mitavan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import account.QueryParams;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lambda that makes the query on the local data storage in order to retrieve the
 * stored {@link CustomerGoalCacheEntry} of a company and user.
 */
public final class MitaVanQuery extends Lambda implements Function1 {
    /**
     * Loader query for the cached goal of one company and owner.
     */
    public final CompanyInfo companyInfo;
    public final ContentProviderMitaVanStore store;

    public MitaVanQuery(CompanyInfo companyInfo, ContentProviderMitaVanStore store) {
        super(1);
        this.companyInfo = companyInfo;
        this.store = store;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Context) o, "it");
        Uri uri = ProviderContract.MitaVan.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;

        // Projection to be aligned with database fields.
        String[] columns = microOrm.getProjection(CustomerGoalCacheEntry.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);

        Long[] userArgs = new Long[1];
        Long[] companyArgs = new Long[1];
        CompanyInfo info = this.companyInfo;
        companyArgs[0] = info.companyId;
        // Each where call adds a condition, so rows must match both company and owner.
        selection.where("company_id=?", companyArgs);
        userArgs[0] = info.ownerId;
        selection.where("user_id=?", userArgs);

        // A {@link MultiCallback} in order to parse the DB columns into an object.
        MultiCallback callback = new MultiCallback(microOrm, CustomerGoalCacheEntry.class);

        // A {@link QueryLoader} initialized with the current params.
        return new QueryLoader<>(
                new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(),
                        null, 9),
                ImmutableList.copyOf(list),
                new RowListFunction(callback)
        ).load(this.store.context);
    }
}
