/*
 * String key that names a request and is compared and hashed by its id. The WorkingList
 * constructor builds the id by prefixing the list's id with smart_list_, so a list with id 42 gets
 * smart_list_42.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.WorkingList;

public final class RequestIdentifier {
    public final String id;

    public RequestIdentifier(String id) {
        // Rejects a null id, which keeps hashCode and the hashing in HybridCenterRequestItem and
        // ResponseItem from failing.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public RequestIdentifier(WorkingList workingList) {
        this("smart_list_" + workingList.getId());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestIdentifier)) {
            return false;
        }
        RequestIdentifier other = (RequestIdentifier) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return id.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestIdentifier(id=" + id + ')';
    }
}
