/*
 * Holds one size limit as a primitive long, so it reads 0 when unset.
 */
package com.zendesk.api2.model.settings;

public class Limits {

    private long attachmentSize;

    public long getAttachmentSize() {
        return attachmentSize;
    }
}
