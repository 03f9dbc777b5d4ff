/*
 * A notification section tied to a parent record. ParentType supplies the icon, and the caller
 * supplies the title. Equality and hashing use only parent and parentId. Two notifications for the
 * same parent record with different titles therefore count as one section.
 */
package app.notifications4;

import com.selratia.base.R;


import java.util.Arrays;

public final class ParentedNotification extends NotificationSection {
    public final Long parentId;
    public final ParentType parent;

    public enum ParentType {
        DEAL(R.drawable.ic_material_deals),
        CONTACT(R.drawable.ic_material_contacts),
        LEAD(R.drawable.ic_material_leads);

        public final int icon;

        ParentType(int i) {
            this.icon = i;
        }

        /**
         * Matches exactly the case-sensitive names "Contact", "Deal" and "Lead". Any other name
         * throws IllegalStateException, and a null name throws NullPointerException from the
         * string switch.
         */
        public static ParentType fromTypeName(String typeName) {
            switch (typeName) {
                case "Contact":
                    return CONTACT;
                case "Deal":
                    return DEAL;
                case "Lead":
                    return LEAD;
                default:
                    throw new IllegalStateException("Parent type is not supported in notifications: ".concat(typeName));
            }
        }
    }

    public ParentedNotification(ParentType parentType, long j, String notificationTitle) {
        super(notificationTitle, parentType.icon);
        this.parentId = Long.valueOf(j);
        this.parent = parentType;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || ParentedNotification.class != obj.getClass()) {
            return false;
        }
        ParentedNotification parentedNotification = (ParentedNotification) obj;
        // Objects.equal is null-safe, and the boxed ids are compared by value, so separately boxed
        // equal longs still match.
        if (!com.google.common.base.Objects.equal(this.parent, parentedNotification.parent) || !com.google.common.base.Objects.equal(this.parentId, parentedNotification.parentId)) {
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal notifications always produce
        // the same hash.
        return Arrays.hashCode(new Object[]{this.parent, this.parentId});
    }
}
