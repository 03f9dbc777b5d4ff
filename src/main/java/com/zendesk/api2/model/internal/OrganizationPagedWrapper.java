/*
 * A PagedWrapper subclass whose public organizations list starts as an empty ArrayList. The list
 * is read from the "organizations" key, and any code may replace it.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.Organization;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrganizationPagedWrapper extends PagedWrapper {

	@SerializedName("organizations")
	public List<Organization> organizations = new ArrayList<>();

}
