package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.Organization;

import java.util.ArrayList;
import java.util.List;

import xr.b_2;

/**
 * Public list starts empty, so it is non-null unless the response sets it to null.
 */
public class OrganizationPagedWrapper extends PagedWrapper {

	@b_2("organizations")
	public List<Organization> organizations = new ArrayList<>();

}
