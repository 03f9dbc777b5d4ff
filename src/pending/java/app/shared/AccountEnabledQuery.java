package app.shared;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;
import loading.QueryLoader;
import selection.ProjectionBuilder;
import selection.SelectionBuilder;
import sorting.SortOrder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds a one-column loader over the account preferences table, created on the owning source's
 * context.
 */
public final class AccountEnabledQuery extends fv.l_2 implements ev.l_2 {
    public final AccountEnabledSourceImpl owner;

    public AccountEnabledQuery(AccountEnabledSourceImpl accountEnabledSourceImpl) {
        super(1);
        this.owner = accountEnabledSourceImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // The passed context is only null-checked; the owner's context is used to create the
        // loader.
        fv.k_2.f(context, "it");
        Uri uri = ProviderContract.AccountPreferencesTable.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Only the enabled column is projected; the extractor reads a single flag from these rows.
        String[] strArr = {"enabled"};
        Collections.addAll(projectionBuilder.columns, strArr);
        // No selection is added, so all preference rows are loaded, ordered by the enabled column.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), i1_2.p(list), new v2_2(new SortOrder("enabled", 3))).createLoader(this.owner.context);
    }
}
