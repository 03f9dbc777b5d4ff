/*
 * Holds one JobStatus from a response; with no setter, only reflection can assign the private
 * field.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.job.JobStatus;

public class JobStatusWrapper {

	private JobStatus jobStatus;

	public JobStatus getJobStatus() {
		return jobStatus;
	}
	
}
