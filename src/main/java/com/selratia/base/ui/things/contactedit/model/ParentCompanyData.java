/*
 * Value holder for a parent company id and name that MicroOrm fills from the columns named in its
 * Column annotations, with equality and hash code built from both fields.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;

/**
 * Parent company id and name as read through the Column column names; either may be null.
 */
public final class ParentCompanyData {
    @Column("parent_company_id")
    private final Long parentCompanyId;

    @Column("parent_company_name")
    private final String parentCompanyName;

    public ParentCompanyData(Long parentCompanyId, String str) {
        this.parentCompanyId = parentCompanyId;
        this.parentCompanyName = str;
    }

    public final Long getParentCompanyId() {
        return this.parentCompanyId;
    }

    public final String getParentCompanyName() {
        return this.parentCompanyName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentCompanyData)) {
            return false;
        }
        ParentCompanyData parentCompanyData = (ParentCompanyData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances whose fields are both
        // null compare equal.
        return Intrinsics.areEqual(this.parentCompanyId, parentCompanyData.parentCompanyId) && Intrinsics.areEqual(this.parentCompanyName, parentCompanyData.parentCompanyName);
    }

    @Override
    public final int hashCode() {
        Long id = this.parentCompanyId;
        int i = 0;
        int idHash = id == null ? 0 : id.hashCode();
        String str = this.parentCompanyName;
        if (str != null) {
            i = str.hashCode();
        }
        // Computed as 31 * idHash + nameHash with null counting as 0; for example id null and name
        // null give 0, matching the null-aware equals.
        return (idHash * 31) + i;
    }

    @Override
    public final String toString() {
        return "ParentCompanyData(parentCompanyId=" + this.parentCompanyId + ", parentCompanyName=" + this.parentCompanyName + ')';
    }
}
