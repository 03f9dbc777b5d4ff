/*
 * Carries one chat details repository that EntityFeedBuilder passes along when building feed item
 * factories.
 */
package com.selratia.base.feeder.provider;

import app.chat.ChatDetailsRepository;

public final class ClientHolder {
    public final ChatDetailsRepository client;

    public ClientHolder(ChatDetailsRepository chatDetailsRepository) {
        this.client = chatDetailsRepository;
    }
}
