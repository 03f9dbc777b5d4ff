/*
 * Looks up background job statuses, either one by id or several in one request, through an
 * ApiJobService that the adapter creates. Both lookups run inside a Task that reads the
 * authentication token when it runs and unwraps the single status or the status list from the
 * response.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.internal.JobStatusWrapper;
import com.zendesk.api2.model.internal.JobStatusesWrapper;
import com.zendesk.api2.model.job.JobStatus;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.JobStatusProvider;
import com.zendesk.api2.service.api.ApiJobService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefaultJobStatusProvider extends BaseProvider implements JobStatusProvider {

    private ApiJobService jobService;

    public DefaultJobStatusProvider(ApiAdapter adapter) {
        this.jobService = adapter.create(ApiJobService.class);
    }

    @Override
    public ZendeskTask<JobStatus> getJobStatus(final String jobStatusId) {
        return ZendeskTask.from(new Task<JobStatus>() {
            @Override
            public JobStatus call(CancellationSignal cancellationSignal) throws Exception {
                // One id is sent as is; the response wrapper holds a single JobStatus.
                JobStatusWrapper wrapper = jobService.getJobStatus(getAuthenticationToken(), jobStatusId).execute(cancellationSignal);
                return wrapper.getJobStatus();
            }
        });
    }

    @Override
    public ZendeskTask<List<JobStatus>> getJobStatus(final Collection<String> jobStatusIds) {
        return ZendeskTask.from(new Task<List<JobStatus>>() {
            @Override
            public List<JobStatus> call(CancellationSignal cancellationSignal) throws Exception {
                // The collection is copied into a list and then joined into one comma-separated
                // string, so ids "a" and "b" become a single parameter covering both. Duplicates
                // in the collection are kept.
                String fileIdsCsv = StringUtils.toCsvString(new ArrayList<String>(jobStatusIds));
                // A single request fetches every listed status, and the result is the wrapper's
                // list rather than one entry per id.
                JobStatusesWrapper wrapper = jobService.getJobStatuses(getAuthenticationToken(), fileIdsCsv).execute(cancellationSignal);
                return wrapper.getJobStatuses();
            }
        });
    }

}
