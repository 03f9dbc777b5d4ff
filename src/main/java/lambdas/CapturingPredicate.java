package lambdas;

import app.notifications3.NotificationType;
import com.selratia.base.notifications.local.NotificationDismisser;
import com.selratia.base.notifications.local.NotificationDismisserSpec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The filters of the pending mark-as-read requests: kind 18 keeps the requests of the notification
 * group's feeds, kind 19 those still registered with the dismisser.
 */
public final class CapturingPredicate extends Lambda implements Function1 {

    public final int kind;
    public final Object captured;

    public CapturingPredicate(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationDismisserSpec spec = (NotificationDismisserSpec) obj;
        if (this.kind == 18) {
            return ((NotificationType) this.captured).getMembers().contains(spec.feed);
        }
        NotificationDismisser dismisser = (NotificationDismisser) this.captured;
        synchronized (dismisser.specs) {
            return dismisser.specs.specs.contains(spec);
        }
    }
}
