package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;
import util.FuxListener;

/**
 * Person change entry; id maps "id" and objectId maps "_id", the reverse of other classes.
 */
public class PersonNotification extends Notification2 {

    @ApiField("last_name")
    public String lastName;

    @ApiField("id")
    public long id;

    @ApiField("actor_name")
    public String actorName;

    @ApiField("first_name")
    public String firstName;

    @ApiField("company_name")
    public String companyName;

    @ApiField("_id")
    public long objectId;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitLeadChange(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitLeadChange(this);
    }

    /**
     * Joins first and last names, falling back to the company name when both are blank, e.g. null
     * and "Doe" gives "Doe".
     */
    public final String getDisplayName() {
        final String displayName = (FuxListener.orEmpty(firstName) + " " + FuxListener.orEmpty(lastName)).trim();
        return displayName.isEmpty() ? FuxListener.orEmpty(companyName) : displayName;
    }
}
