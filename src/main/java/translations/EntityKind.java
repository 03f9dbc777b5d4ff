package translations;

import com.selratia.base.R;

/**
 * The kinds of record a default working list shows: the name a default list carries, and the
 * label that stands in for it in the user's language.
 */
public enum EntityKind {
    Leads("leads", R.string.title_leads),
    Contacts("contacts", R.string.title_contacts),
    Deals("deals", R.string.title_deals);

    private final String key;
    private final int labelRes;

    EntityKind(String key, int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }

    public final String getKey() {
        return key;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
