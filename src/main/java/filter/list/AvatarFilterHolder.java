/*
 * Adds avatar image URLs to the inflater and avatar names inherited from the base holder.
 */
package filter.list;

import java.util.List;

public final class AvatarFilterHolder extends FilterItemHolderBase<List<String>> {
    /**
     * Read by FilterValueAdapter at each item's original index, in step with avatarNames, so both
     * lists must cover every such index.
     */
    public List<String> avatarUrls;

    public AvatarFilterHolder() { }
}
