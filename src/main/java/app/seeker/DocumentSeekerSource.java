/*
 * Loads document search results for uploads by matching seeker ids against upload_local_id and
 * skipping rows attached to the document repository type. Every row is mapped by one MultiFunction
 * that is created with the source and reused on each query.
 */
package app.seeker;

import android.content.Context;

import app.document.AttachableType;
import filter.ui.MultiFunction;
import query.QueryBuilder;

import com.selratia.base.provider.ProviderContract;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;

import java.util.List;
import java.util.Set;

public final class DocumentSeekerSource extends SeekerSource {

    public final MultiFunction cursorMapper;

    public DocumentSeekerSource() {
        super("uploads", "documents");
        this.cursorMapper = new MultiFunction(8);
    }

    @Override
    public final List queryItems(Context context, Set<Long> set) {
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.DocumentUri.CONTENT_URI);
        queryBuilder.columns("_id", "id", "file_name", "attachable_name", "local_attachable_id", "attachable_type");
        String[] excludedTypes = new String[]{AttachableType.DOCUMENT_REPOSITORY.getValue()};
        queryBuilder.where.add("attachable_type<> ?", excludedTypes);
        queryBuilder.whereIn("upload_local_id", set);
        FluentIterable mapped = queryBuilder.execute(context.getContentResolver()).mapRows(this.cursorMapper);
        Predicate notNullFilter = Predicates.notNull();
        // Rows the mapper turns into null are dropped, so the result can hold fewer items than
        // there are matching rows.
        return mapped.filter(notNullFilter).toList();
    }
}
