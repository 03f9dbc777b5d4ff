package operations;

import com.selratia.base.permissions.inverse.InversePermissionQueryParams;
import com.selratia.base.permissions.inverse.InversePermissionsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Looks up each inverse permission check in the repository's cache, in the order given, so the
 * query handler can tell fresh, stale and missing results apart. The kind names the call site.
 */
public final class EngageOperation implements Callable<List<Object>> {
    public final int kind;
    public final List<InversePermissionQueryParams> queries;
    public final InversePermissionsRepository repository;

    public EngageOperation(int kind, List<InversePermissionQueryParams> queries, InversePermissionsRepository repository) {
        this.kind = kind;
        this.queries = queries;
        this.repository = repository;
    }

    @Override
    public final List<Object> call() {
        ArrayList<Object> results = new ArrayList<>(queries.size());
        for (InversePermissionQueryParams query : queries) {
            results.add(repository.cache.get(query));
        }
        return results;
    }
}
