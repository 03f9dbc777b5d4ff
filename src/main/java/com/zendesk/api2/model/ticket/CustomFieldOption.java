/*
 * Option of a custom ticket field, read through Gson, with its default flag taken from the JSON
 * key default. It is exposed as a tree node through MultiLevelModel, with its name as the title. A
 * short display name is derived lazily from the full name.
 */
package com.zendesk.api2.model.ticket;

import com.google.gson.annotations.SerializedName;
import com.zendesk.api2.model.MultiLevelModel;
import com.zendesk.util.StringUtils;

public class CustomFieldOption implements MultiLevelModel {
    private static final String OPTION_SEPARATOR = "::";

    private Long id;
    private String name;
    private String value;

    @SerializedName("default")
    private boolean isDefault;

    private transient String displayName;

    /**
     * Derives the display name the first time it is requested, and again whenever
     * StringUtils.isEmpty reports the cached value empty. The field is transient, so Gson neither
     * reads nor writes it.
     */
    public String getDisplayName() {
        if(StringUtils.isEmpty(displayName)) {
            displayName = trimOptionName(name);
        }

        return displayName;
    }

    public Long getId(){
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTitle(){ return getName(); }

    public String getValue() {
        return value;
    }

    public boolean isDefault(){
        return isDefault;
    }

    private String trimOptionName(String name) {
        // Keeps only the text after the last "::", so "Hardware::Laptops::Mac" becomes "Mac"; a
        // name without the separator is returned unchanged.
        int start = name.lastIndexOf(OPTION_SEPARATOR);
        if (start != -1) {
            name = name.substring(start + OPTION_SEPARATOR.length(), name.length());
        }
        return name;
    }

    @Override
    public boolean shouldIncludeInTree() {
        return true;
    }
}
