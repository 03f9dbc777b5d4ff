/*
 * A PagedWrapper subclass for a page of monitored Twitter handles. The handles are handed out
 * through CollectionUtils.unmodifiableList, so callers do not receive the field itself.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.channels.MonitoredTwitterHandle;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class MonitoredTwitterHandlesWrapper extends PagedWrapper {

  private List<MonitoredTwitterHandle> monitoredTwitterHandles;

  public List<MonitoredTwitterHandle> getMonitoredTwitterHandles() {
    return CollectionUtils.unmodifiableList(monitoredTwitterHandles);
  }

}
