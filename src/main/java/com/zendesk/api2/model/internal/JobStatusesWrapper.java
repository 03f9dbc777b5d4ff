/*
 * Holds several job statuses and returns them through CollectionUtils.ensureEmpty rather than
 * exposing the field directly.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.job.JobStatus;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class JobStatusesWrapper {
	
	private List<JobStatus> jobStatuses;

	public List<JobStatus> getJobStatuses() {
		return CollectionUtils.ensureEmpty(jobStatuses);
	}

}
