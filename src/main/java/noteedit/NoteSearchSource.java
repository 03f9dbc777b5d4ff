/*
 * Bundles the lead loader and the tagging repository with a tag-name comparator built once from
 * the given collator, so every tag sort that uses it shares the same ordering.
 */
package noteedit;

import com.selratia.base.ui.details.leads.LeadLoader;

import java.text.Collator;

public final class NoteSearchSource {
    public final LeadLoader leadDetailsSource;
    public final TaggingRepository tagging;
    public final TagNameSortKey tagNameComparator;

    public NoteSearchSource(LeadLoader leadDetailsSource, TaggingRepository tagging, final Collator collator) {
        super();
        this.leadDetailsSource = leadDetailsSource;
        this.tagging = tagging;
        this.tagNameComparator = new TagNameSortKey(collator, 1);
    }

}
