/*
 * Wraps the set of merge tags that still need values. Equality and hash delegate to the set, so
 * requests naming the same tags are equal whatever the set's iteration order.
 */
package galsara;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import app.mailmerge.tags.MergeTag;

public final class MergeTagsFillRequest
{
    
    public final Set<MergeTag> missingMergeTags;

    public MergeTagsFillRequest(Set<? extends MergeTag> missingMergeTags)
    {
        super();
        // The unchecked cast only narrows the wildcard. The caller's set is stored as is, so
        // changing it later changes this request's equality and hash.
        this.missingMergeTags = (Set<MergeTag>) missingMergeTags;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        else if (!(o instanceof MergeTagsFillRequest)) {
            return false;
        }

        MergeTagsFillRequest that = (MergeTagsFillRequest)(o);
        return Intrinsics.areEqual(this.missingMergeTags, that.missingMergeTags);
    }

    @Override
    public int hashCode()
    {
        return missingMergeTags.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("MergeTagsFillRequest(missingMergeTags=");
        sb.append(missingMergeTags);
        sb.append(')');
        return sb.toString();
    }

}
