/*
 * Holds tag comparators: a name comparator built from the given Collator with mode 1, and
 * IdsFirstComparator. IdsFirstComparator splits tags into those whose ids are listed and all
 * others, and lets a base comparator order the tags within each group.
 */
package app.notes.filters;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.notes.details.TagData;

import java.text.Collator;
import java.util.Comparator;
import java.util.Set;

public final class TagComparators {
    public final LowerCaseNameCollator nameComparator;

    // Orders tags whose ids are in idsToShowFirst before the others, then by the base comparator.
    public static final class IdsFirstComparator implements Comparator {
        public final Comparator<TagData> baseComparator;
        public final Set<Long> idsToShowFirst;

        public IdsFirstComparator(Comparator<TagData> comparator, Set<Long> set) {
            Intrinsics.checkNotNullParameter(set, "idsToShowFirst");
            this.baseComparator = comparator;
            this.idsToShowFirst = set;
        }

        @Override
        public final int compare(Object obj, Object obj2) {
            TagData tagData = (TagData) obj;
            TagData tagData2 = (TagData) obj2;
            Intrinsics.checkNotNullParameter(tagData, "a");
            Intrinsics.checkNotNullParameter(tagData2, "b");
            // Example with idsToShowFirst = {7}: ids 7 and 3 give -1, ids 3 and 7 give 1, and ids
            // 3 and 4, or 7 and 7, fall through to baseComparator. Each id is boxed to Long for
            // the set lookup.
            boolean contains = this.idsToShowFirst.contains(tagData.getId());
            Set<Long> set = this.idsToShowFirst;
            return (contains && !set.contains(Long.valueOf(tagData2.getId())) ? -1 : (set.contains(tagData2.getId()) && !set.contains(Long.valueOf(tagData.getId()))) ? 1 : this.baseComparator.compare(tagData, tagData2));
        }
    }

    public TagComparators(Collator collator) {
        this.nameComparator = new LowerCaseNameCollator(collator, 1);
    }
}
