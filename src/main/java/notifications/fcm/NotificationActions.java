/*
 * Named actions that a notification click can trigger, plus a lookup that picks one of them by
 * name from a list. Each action reports a fixed name and carries out its effect through perform
 * with a context. The default action starts the intent from Welcome.Companion.createIntent, and
 * the store action delegates to Preconditions.openPlayStore.
 */
package notifications.fcm;

import android.content.ContextWrapper;
import android.content.Intent;

import app.perf.log.Preconditions;

import com.selratia.base.ui.navigation.Welcome;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class NotificationActions {

    public final Preconditions navigator;

    public NotificationActions(final Preconditions navigator) {
        this.navigator = navigator;
    }

    /**
     * Scans the list in order, so the first action whose name equals s wins when names repeat. An
     * empty list or no match returns null. Every element must be a NotificationAction, or the cast
     * throws.
     */
    public static NotificationAction findActionByName(final String s, final List list) {
        final Iterator iterator = ((Iterable) list).iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (Intrinsics.areEqual(((NotificationAction) next).getName(), s)) {
                return (NotificationAction) next;
            }
        }
        return null;
    }

    public abstract static class NotificationAction
    {
        public abstract String getName();

        public abstract void perform(final ContextWrapper p0);

        public static final class DefaultClickAction extends NotificationAction
        {
            /**
             * Shared singleton; the action holds no state.
             */
            public static final DefaultClickAction INSTANCE;
            public static final String DEFAULT_CLICK_ACTION = "default_foreground_click_action";

            static {
                INSTANCE = new DefaultClickAction();
            }

            @Override
            public final String getName() {
                return DEFAULT_CLICK_ACTION;
            }

            @Override
            public final void perform(final ContextWrapper contextWrapper) {
                final Intent intent = Welcome.Companion.createIntent(contextWrapper);
                // Starting an activity from a context that is not an Activity, such as a service,
                // requires the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                contextWrapper.startActivity(intent);
            }
        }

        public static final class GoToStoreAction extends NotificationAction
        {
            public final Preconditions navigator;
            /**
             * Passed straight to openPlayStore on each perform.
             */
            public final boolean openInStore;
            public final String name;

            public GoToStoreAction(final Preconditions navigator, final boolean openInStore) {
                this.navigator = navigator;
                this.openInStore = openInStore;
                this.name = "go_to_store";
            }

            @Override
            public final String getName() {
                return this.name;
            }

            @Override
            public final void perform(final ContextWrapper contextWrapper) {
                Preconditions.openPlayStore(contextWrapper, this.openInStore);
            }
        }
    }
}
