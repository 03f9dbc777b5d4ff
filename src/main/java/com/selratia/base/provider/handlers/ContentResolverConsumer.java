/*
 * Declares one callback through which an object receives a ContentResolver.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;

public interface ContentResolverConsumer {
    void bindResolver(ContentResolver contentResolver);
}
