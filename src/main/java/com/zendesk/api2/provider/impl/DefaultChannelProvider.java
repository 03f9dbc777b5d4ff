/*
 * Loads the Twitter handles the account monitors through an ApiChannelService that the adapter
 * creates. The request runs inside a Task, which returns just the handle list from the response
 * wrapper. The authentication token is read when that task runs.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.channels.MonitoredTwitterHandle;
import com.zendesk.api2.model.internal.MonitoredTwitterHandlesWrapper;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.ChannelProvider;
import com.zendesk.api2.service.api.ApiChannelService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public class DefaultChannelProvider extends BaseProvider implements ChannelProvider {

    private final ApiChannelService channelService;

    public DefaultChannelProvider(ApiAdapter adapter) {
        this.channelService = adapter.create(ApiChannelService.class);
    }

    @Override
    public ZendeskTask<List<MonitoredTwitterHandle>> getMonitoredTwitterHandles() {
        return ZendeskTask.from(new Task<List<MonitoredTwitterHandle>>() {
            @Override
            public List<MonitoredTwitterHandle> call(CancellationSignal cancellationSignal) throws Exception {
                // Blocks inside call, passing on the outer cancellation signal, and then discards
                // the wrapper in favour of its list.
                MonitoredTwitterHandlesWrapper wrapper = channelService.getMonitoredTwitterHandles(getAuthenticationToken()).execute(cancellationSignal);
                return wrapper.getMonitoredTwitterHandles();
            }
        });
    }

}
