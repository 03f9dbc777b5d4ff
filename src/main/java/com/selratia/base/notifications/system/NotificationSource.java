/*
 * Contract for a source that posts its system notifications and returns the local ids it
 * displayed.
 */
package com.selratia.base.notifications.system;

import java.util.Set;

public interface NotificationSource {

    Set<Long> getNotifiedIds();
}
