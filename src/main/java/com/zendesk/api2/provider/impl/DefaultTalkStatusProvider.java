/*
 * Reads and sets an agent's Talk availability through the Talk status service, sending the
 * BaseProvider authentication token read when the task runs. Both methods return a ZendeskTask
 * that executes with its cancellation signal and returns only the availability from the
 * TalkStatusInformation reply. The setter therefore reports the state the server sent back, not
 * the one it asked for.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.talk.TalkStatusInformation;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.TalkStatusProvider;
import com.zendesk.api2.service.api.ApiTalkStatusService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

public class DefaultTalkStatusProvider extends BaseProvider implements TalkStatusProvider {

  private ApiTalkStatusService service;

  public DefaultTalkStatusProvider(ApiAdapter apiAdapter) {
    this.service = apiAdapter.create(ApiTalkStatusService.class);
  }

  @Override
  public ZendeskTask<TalkStatusInformation.TalkStatusAvailability> getTalkStatusInformationForAgent(final Long zendeskAgentId) {
    return ZendeskTask.from(new Task<TalkStatusInformation.TalkStatusAvailability>() {
      @Override
      public TalkStatusInformation.TalkStatusAvailability call(CancellationSignal cancellationSignal) throws Exception {
        // zendeskAgentId is passed through as the boxed Long given, and it picks the agent whose
        // status is read.
        TalkStatusInformation information = service.getTalkStatusInformation(getAuthenticationToken(), zendeskAgentId).execute(cancellationSignal);
        return information.getAvailability();
      }
    });
  }

  @Override
  public ZendeskTask<TalkStatusInformation.TalkStatusAvailability> setTalkStatusInformationForAgent(final Long zendeskAgentId, final TalkStatusInformation.TalkStatusAvailability status) {
    // The request body is built when the method is called, before the task exists, and it wraps
    // only the requested status.
    final TalkStatusInformation talkStatusInformation = new TalkStatusInformation(status);

    return ZendeskTask.from(new Task<TalkStatusInformation.TalkStatusAvailability>() {
      @Override
      public TalkStatusInformation.TalkStatusAvailability call(CancellationSignal cancellationSignal) throws Exception {
        TalkStatusInformation information = service.updateTalkStatusInformation(getAuthenticationToken(), zendeskAgentId, talkStatusInformation).execute(cancellationSignal);
        // Only the availability from the updated reply is returned, which may differ from the
        // status that was sent.
        return information.getAvailability();
      }
    });
  }
}
