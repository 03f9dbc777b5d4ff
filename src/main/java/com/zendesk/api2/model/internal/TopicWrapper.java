/*
 * Carries a single Topic and returns it unchanged from getTopic.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.knowledgebase.Topic;

@SuppressWarnings("unused")
public class TopicWrapper {

    Topic topic;

    public Topic getTopic() {
        return topic;
    }
}
