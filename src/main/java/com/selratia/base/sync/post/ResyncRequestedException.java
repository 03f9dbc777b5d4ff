/*
 * Message-less checked exception PostExecutor throws when its pending counter is busy.
 */
package com.selratia.base.sync.post;

public class ResyncRequestedException extends Exception {
    public ResyncRequestedException() {
    }
}
