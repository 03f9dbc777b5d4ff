/*
 * An unchecked exception that `EmailContentDownloadWorker` catches to report a `Failure` result.
 */
package com.selratia.base.emails;

public final class EmailDownloadException extends RuntimeException {
    public EmailDownloadException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
