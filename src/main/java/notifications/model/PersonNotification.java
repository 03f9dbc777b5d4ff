/*
 * Person notification with first, last and company names, routed through visitLeadChange and
 * visitPerson.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;
import util.FuxListener;

public class PersonNotification extends BaseNotification {

    @Column("last_name")
    public String lastName;

    @Column("id")
    public long id;

    @Column("actor_name")
    public String actorName;

    @Column("first_name")
    public String firstName;

    @Column("company_name")
    public String companyName;

    @Column("_id")
    public long objectId;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitLeadChange(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitPerson(this);
    }

    /**
     * Joins the first and last names with a space and trims the result, so a first name "Ann" with
     * an empty last name gives "Ann", not "Ann ". When both names are empty, the trimmed result is
     * empty and the method falls back to the company name through the same orEmpty helper.
     */
    public final String getDisplayName() {
        final String displayName = (FuxListener.orEmpty(firstName) + " " + FuxListener.orEmpty(lastName)).trim();
        return displayName.isEmpty() ? FuxListener.orEmpty(companyName) : displayName;
    }
}
