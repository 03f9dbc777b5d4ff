/*
 * Contract for job status lookups: one id gives one JobStatus, and a collection of ids gives a
 * list.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.job.JobStatus;
import com.zendesk.api2.task.ZendeskTask;

import java.util.Collection;
import java.util.List;

public interface JobStatusProvider {

    ZendeskTask<JobStatus> getJobStatus(String jobStatusId);

    ZendeskTask<List<JobStatus>> getJobStatus(Collection<String> jobStatusIds);
}
