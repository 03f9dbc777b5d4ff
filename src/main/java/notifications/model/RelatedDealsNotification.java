/*
 * Notification linking an email to related deals, holding the email's local id and subject, how
 * many deals relate, one related deal's local id and name, and a tab value. Its boxed Long columns
 * can hold null. It dispatches through visitInbox and visitRelatedDeals and, with no isActive
 * override, is always active.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;

public class RelatedDealsNotification extends BaseNotification {

    @Column("email_local_id")
    public Long emailLocalId;

    @Column("email_subject")
    public String emailSubject;

    @Column("notification_id")
    public Long notificationId;

    @Column("related_deals_count")
    public int relatedDealsCount;

    @Column("related_id")
    public Long relatedId;

    @Column("related_deal_local_id")
    public Long relatedDealLocalId;

    @Column("related_deal_name")
    public String relatedDealName;

    @Column("tab")
    public String tab;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitInbox(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitRelatedDeals(this);
    }

}
