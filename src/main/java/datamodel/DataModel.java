package datamodel;

import com.selratia.base.R;

/**
 * The record kinds that get a default working list, with the list's name and the key it is stored
 * under.
 */
public enum DataModel {
    Contacts(R.string.data_model_contacts, "contacts"),
    Deals(R.string.data_model_deals, "deals"),
    Leads(R.string.data_model_leads, "leads");

    private final int nameResId;
    private final String key;

    DataModel(int nameResId, String key) {
        this.nameResId = nameResId;
        this.key = key;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final String getKey() {
        return key;
    }
}
