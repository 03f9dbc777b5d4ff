package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;

/**
 * Related deals entry tied to an email; boxed ids stay null when absent.
 */
public class RelatedDealsNotification extends Notification2 {

    @ApiField("email_local_id")
    public Long emailLocalId;

    @ApiField("email_subject")
    public String emailSubject;

    @ApiField("notification_id")
    public Long notificationId;

    @ApiField("related_deals_count")
    public int relatedDealsCount;

    @ApiField("related_id")
    public Long relatedId;

    @ApiField("related_deal_local_id")
    public Long relatedDealLocalId;

    @ApiField("related_deal_name")
    public String relatedDealName;

    /**
     * Tab value is passed through as received and not checked here.
     */
    @ApiField("tab")
    public String tab;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitInbox(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitInbox(this);
    }

}
