/*
 * Contract that fetches a SunCoJwt inside a ZendeskTask and takes no arguments.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.sunCo.SunCoJwt;
import com.zendesk.api2.task.ZendeskTask;

public interface SunCoProvider {

    ZendeskTask<SunCoJwt> getSunCoJwt();
}
