/*
 * Holds the postpone client, attachment repository and upload event handler, which the postpone
 * resolver worker and PostponeQuery reach through its fields; it runs no logic of its own. Its
 * nested result type is a small value object whose equality, hash and string form depend only on
 * the shouldRetry flag. The worker turns that flag into WorkManager's Retry or Success.
 */
package com.selratia.base.emails.attachments;

import app.email.EmailPostponeClient;

public final class AttachmentPostponeResolver {
    public final EmailPostponeClient postponeClient;
    public final AttachmentRepository repository;
    public final AttachmentUploadEventHandler uploadEventHandler;

    public static final class PostponeProcessingResult {
        /**
         * True when the postpone resolver worker should return Retry rather than Success.
         */
        public final boolean shouldRetry;

        public PostponeProcessingResult(boolean shouldRetry) {
            this.shouldRetry = shouldRetry;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PostponeProcessingResult)) {
                return false;
            }
            return this.shouldRetry == ((PostponeProcessingResult) other).shouldRetry;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.shouldRetry);
        }

        @Override
        public final String toString() {
            return "PostponeProcessingResult(shouldRetry=" + this.shouldRetry + ')';
        }
    }

    public AttachmentPostponeResolver(EmailPostponeClient emailPostponeClient, AttachmentRepository attachmentRepository, AttachmentUploadEventHandler attachmentUploadEventHandler) {
        this.postponeClient = emailPostponeClient;
        this.repository = attachmentRepository;
        this.uploadEventHandler = attachmentUploadEventHandler;
    }
}
