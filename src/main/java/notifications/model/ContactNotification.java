/*
 * Contact-style notification carrying both an id column and a local _id, the person's first, last
 * and company names, and the actor. Visitors reach it through visitLeadEvent and, in the
 * notification center, through visitContact.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;

public class ContactNotification extends BaseNotification {

    @Column("name")
    public String name;

    @Column("id")
    public long id;

    @Column("_id")
    public long objectId;

    @Column("first_name")
    public String firstName;

    @Column("last_name")
    public String lastName;

    @Column("company_name")
    public String companyName;

    @Column("actor_name")
    public String actorName;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitLeadEvent(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitContact(this);
    }
}
