/*
 * Contract for reading and setting one agent's availability, keyed by agent id. The setter takes
 * the new TalkStatusAvailability and also yields one in its task.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.talk.TalkStatusInformation;
import com.zendesk.api2.task.ZendeskTask;

public interface TalkStatusProvider {

    ZendeskTask<TalkStatusInformation.TalkStatusAvailability> getTalkStatusInformationForAgent(Long zendeskAgentId);

    ZendeskTask<TalkStatusInformation.TalkStatusAvailability> setTalkStatusInformationForAgent(Long zendeskAgentId, TalkStatusInformation.TalkStatusAvailability status);
}
