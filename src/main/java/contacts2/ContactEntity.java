/*
 * Row model for one contact in the list, filled by MicroOrm from a cursor. MicroOrm matches fields
 * to columns by their @Column names, so these names have to match the aliases and columns in
 * ContactsRepository.PROJECTION.
 */
package contacts2;

import com.selratia.base.loaders.ActionableItemsCounts;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public final class ContactEntity {

    /**
     * Filled from the alias of view_contacts.name, so it holds the same text as name. It is the
     * column the query sorts by.
     */
    @Column("sort_name")
    public final String sortColumnName;

    @Column("name")
    public final String name;

    /**
     * Filled from the _id alias, which is qualified with view_contacts in the projection.
     */
    @Column("_id")
    public final long localId;

    @Column("is_organisation")
    public final boolean isOrganisation;

    /**
     * companyName and title may be null. The constructor checks only sortColumnName, name and
     * actionableItemsCounts for null.
     */
    @Column("company_name")
    public final String companyName;

    @Column("title")
    public final String title;

    @Column("employees_count")
    public final int employeesCount;

    /**
     * Read from the cursor's count columns, as DealEntity reads them.
     */
    @Embedded
    public final ActionableItemsCounts actionableItemsCounts;

    public ContactEntity(String sortColumnName, String name, long localId, boolean isOrganisation, String companyName, String title, int employeesCount, ActionableItemsCounts actionableItemsCounts) {
        Intrinsics.checkNotNullParameter(sortColumnName, "sortColumnName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(actionableItemsCounts, "actionableItemsCounts");
        this.sortColumnName = sortColumnName;
        this.name = name;
        this.localId = localId;
        this.isOrganisation = isOrganisation;
        this.companyName = companyName;
        this.title = title;
        this.employeesCount = employeesCount;
        this.actionableItemsCounts = actionableItemsCounts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactEntity)) {
            return false;
        }
        ContactEntity contactEntity = (ContactEntity) obj;
        // Compares all eight fields. Nullable strings go through areEqual, so two nulls count as
        // equal.
        return Intrinsics.areEqual(this.sortColumnName, contactEntity.sortColumnName) && Intrinsics.areEqual(this.name, contactEntity.name) && this.localId == contactEntity.localId && this.isOrganisation == contactEntity.isOrganisation && Intrinsics.areEqual(this.companyName, contactEntity.companyName) && Intrinsics.areEqual(this.title, contactEntity.title) && this.employeesCount == contactEntity.employeesCount && Intrinsics.areEqual(this.actionableItemsCounts, contactEntity.actionableItemsCounts);
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through Builders helpers. A
        // null companyName or title contributes 0, so objects that are equal under equals get the
        // same hash.
        int iHashBoolean = Builders.hashBoolean(Builders.hashObject(this.localId, Builders.hashObject(this.name, this.sortColumnName.hashCode() * 31, 31), 31), 31, this.isOrganisation);
        String str2 = this.companyName;
        int iHashCode = (iHashBoolean + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.title;
        int titleHash = (iHashCode + (str3 != null ? str3.hashCode() : 0)) * 31;
        int countHash = Builders.hashObject(this.employeesCount, titleHash, 31);
        return this.actionableItemsCounts.hashCode() + countHash;
    }

    public final String toString() {
        return "ContactEntity(sortColumnName=" + this.sortColumnName + ", name=" + this.name + ", localId=" + this.localId + ", isOrganisation=" + this.isOrganisation + ", companyName=" + this.companyName + ", title=" + this.title + ", employeesCount=" + this.employeesCount + ", actionableItemsCounts=" + this.actionableItemsCounts + ")";
    }
}
