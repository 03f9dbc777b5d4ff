/*
 * Contract returning MonitoredTwitterHandle entries as a single list, not paged, inside a
 * ZendeskTask.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.channels.MonitoredTwitterHandle;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public interface ChannelProvider {

    ZendeskTask<List<MonitoredTwitterHandle>> getMonitoredTwitterHandles();
}
