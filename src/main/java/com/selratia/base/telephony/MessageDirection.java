/*
 * Pairs each message direction with the model class its rows map to and the content URI that holds
 * them.
 */
package com.selratia.base.telephony;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public enum MessageDirection {

    INCOMING_MESSAGES(IncomingMessage.class, ProviderContract.IncomingMessagesContract.CONTENT_URI),
    OUTGOING_MESSAGES(OutgoingMessage.class, ProviderContract.OutgoingMessagesContract.CONTENT_URI);

    /**
     * Subclass of MessageData to map this direction's rows into.
     */
    public final Class<? extends MessageData> messageDataModelClass;
    public final Uri contentUri;

    MessageDirection(Class<? extends MessageData> messageDataModelClass, Uri contentUri) {
        this.messageDataModelClass = messageDataModelClass;
        this.contentUri = contentUri;
    }
}
