/*
 * Loads task search results for a set of local ids from the tasks view, reading content, related
 * item name and due date. Each row is mapped with an ActionDispatcher given this source and the
 * context.
 */
package app.seeker;

import android.content.Context;

import query.QueryBuilder;
import app.handlers.ActionDispatcher;

import com.selratia.base.provider.ProviderContract;

import java.util.List;
import java.util.Set;

public final class TaskSeekerSource extends SeekerSource {

    public TaskSeekerSource() {
        super("tasks", "tasks");
    }

    @Override
    public final List queryItems(Context context, Set<Long> set) {
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.TaskUris.CONTENT_URI);
        queryBuilder.columns("_id", "id", "content", "related_item_name", "due_date");
        queryBuilder.whereIn("view_tasks._id", set);
        return queryBuilder.execute(context.getContentResolver()).mapRows(new ActionDispatcher(13, this, context)).toList();
    }
}
