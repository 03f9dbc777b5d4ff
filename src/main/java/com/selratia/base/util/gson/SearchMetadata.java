/*
 * Gson-mapped search hit holding a title, a subtitle, a searchable id and two SearchableDataType
 * values, exposed read-only through getters. equals compares all five fields and uses
 * null-tolerant checks for the strings. hashCode folds the same five fields into one value.
 */
package com.selratia.base.util.gson;

import com.selratia.base.seeker.SearchableDataType;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import com.google.gson.annotations.SerializedName;

public final class SearchMetadata {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * A primitive field, so it stays 0 when the JSON lacks searchable_id.
     */
    @SerializedName("searchable_id")
    private long searchableId;

    @SerializedName("searchable_type")
    private SearchableDataType searchableType;

    @SerializedName("data_type")
    private SearchableDataType dataType;

    public final SearchableDataType getDataType() {
        return this.dataType;
    }

    public final long getSearchableId() {
        return this.searchableId;
    }

    public final SearchableDataType getSearchableType() {
        return this.searchableType;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchMetadata)) {
            return false;
        }
        SearchMetadata searchMetadata = (SearchMetadata) obj;
        if (!Intrinsics.areEqual(this.title, searchMetadata.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, searchMetadata.subtitle)) {
            return false;
        }
        if (this.searchableId != searchMetadata.searchableId) {
            return false;
        }
        // Both type values are compared by reference, not with equals.
        if (this.searchableType != searchMetadata.searchableType) {
            return false;
        }
        return this.dataType == searchMetadata.dataType;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences title, searchableType and dataType directly, so all
        // three must be non-null. The running value starts from title times 31, passes through
        // Builders.hashObject for subtitle and then searchableId, and only then are searchableType
        // and dataType added, each step scaled by 31.
        return this.dataType.hashCode() + ((this.searchableType.hashCode() + Builders.hashObject(this.searchableId, Builders.hashObject(this.subtitle, this.title.hashCode() * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SearchMetadata(title=" + this.title + ", subtitle=" + this.subtitle + ", searchableId=" + this.searchableId
                + ", searchableType=" + this.searchableType + ", dataType=" + this.dataType + ")";
    }
}
