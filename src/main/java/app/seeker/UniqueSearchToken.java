/*
 * Identifies a search result by model class plus server id. Value equality lets tokens deduplicate
 * results across sources, and the of factory maps a SearchableDataType to its model class.
 */
package app.seeker;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Attachment;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.Task2;
import com.selratia.base.seeker.SearchableDataType;

import com.selratia.base.api.model.engage.Enrollment;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class UniqueSearchToken {

    public final Class<?> clazz;
    public final long serverId;

    public UniqueSearchToken(Class<?> cls, long serverId) {
        this.clazz = cls;
        this.serverId = serverId;
    }

    /**
     * Contact and sales account both map to Account2, so either kind with the same id gives equal
     * tokens; any constant outside the listed cases throws NoWhenBranchMatchedException.
     */
    public static final UniqueSearchToken of(long l, final SearchableDataType type) {
        Class<?> cls;
        switch (type) {
            case CONTACT:
            case SALES_ACCOUNT:
                cls = Account2.class;
                break;
            case LEAD:
                cls = Lead2.class;
                break;
            case TASK:
                cls = Task2.class;
                break;
            case NOTE:
                cls = Note2.class;
                break;
            case DEAL:
                cls = Deal.class;
                break;
            case ATTACHMENT:
                cls = Attachment.class;
                break;
            case ENROLLMENT:
                cls = Enrollment.class;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new UniqueSearchToken(cls, l);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UniqueSearchToken)) {
            return false;
        }
        UniqueSearchToken other = (UniqueSearchToken) obj;
        // Classes are compared first, and the id decides the result only once they match.
        if (!Objects.equals(this.clazz, other.clazz)) {
            return false;
        }
        return this.serverId == other.serverId;
    }

    @Override
    public final int hashCode() {
        // For example, server id 5 hashes to 5 plus 31 times the class hash, so equal tokens share
        // a hash.
        return Long.hashCode(this.serverId) + (this.clazz.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Example output: UniqueSearchToken(clazz=class followed by the class name, serverId=5).
        return new StringBuilder("UniqueSearchToken(clazz=").append(this.clazz).append(", serverId=")
                .append(this.serverId).append(')').toString();
    }
}
