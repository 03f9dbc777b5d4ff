/*
 * Read-only view of a job's id and its progress status.
 */
package com.zendesk.api2.model.job;

public class JobStatus {

	private String id;
	private JobProgress status;

	public String getId() {
		return id;
	}

	public JobProgress getStatus() {
		return status;
	}
}
