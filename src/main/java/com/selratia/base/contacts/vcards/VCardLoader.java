/*
 * Loads and parses the vCard behind a content URI off the main thread, and returns a TaskResult
 * that carries either a VCardWrapper or the failure. The whole text is read with the platform
 * default charset, parsed in RFC 2426 compatibility mode and converted by AppUtils.toVCard. Errors
 * while opening or reading come back as the IOException itself; parse or conversion errors come
 * back as a VCardEngineException.
 */
package com.selratia.base.contacts.vcards;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.error.AppUtils;

import com.selratia.base.util.TaskResult;
import com.getbase.android.db.loaders.AbstractLoader;

import okio.Okio;
import okio.BufferedSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import net.sourceforge.cardme.engine.VCardEngine;
import net.sourceforge.cardme.io.CompatibilityMode;

public final class VCardLoader extends AbstractLoader {

    /**
     * Carries the raw vCard text as its message and the parser's exception as its cause.
     */
    public static final class VCardEngineException extends RuntimeException {
        public VCardEngineException(final String s, final Throwable t) {
            super(s, t);
        }
    }

    public final Uri uri;

    public VCardLoader(final BaseVCardActivity baseVCardActivity, final Uri uri) {
        super(baseVCardActivity);
        this.uri = uri;
    }

    @Override
    public final Object loadInBackground() {
        final Uri uri = this.uri;
        TaskResult<VCardWrapper> taskResult;
        try {
            final InputStream openInputStream = getContext().getContentResolver().openInputStream(uri);
            // openInputStream returns null when the provider gives no stream, and that case
            // becomes a failed result instead of an exception.
            if (openInputStream == null) {
                return new TaskResult<>(new RuntimeException("invalid vcard uri: " + uri));
            }
            final BufferedSource source = Okio.buffer(Okio.source(openInputStream));
            // closed like Kotlin's use {}: a close failure is suppressed when the body already failed
            Throwable failure = null;
            try {
                final Charset defaultCharset = Charset.defaultCharset();
                Intrinsics.checkNotNullExpressionValue(defaultCharset, "defaultCharset(...)");
                final String vcardText = source.readString(defaultCharset);
                try {
                    // A fresh engine is created for each load; RFC2426 mode applies the vCard 3.0
                    // rules.
                    final VCardEngine engine = new VCardEngine();
                    engine.setCompatibilityMode(CompatibilityMode.RFC2426);
                    taskResult = new TaskResult<>(AppUtils.toVCard(engine.parse(vcardText)));
                } catch (Exception ex) {
                    // Any parse or conversion exception is turned into a failed result here, so it
                    // never reaches the close logic as a failure.
                    taskResult = new TaskResult<>(new VCardEngineException(vcardText, ex));
                }
                return taskResult;
            } catch (final Throwable t) {
                failure = t;
                // Recorded before rethrowing so closeFinally can attach a close error to it; an
                // IOException then reaches the outer catch.
                throw t;
            } finally {
                app.helpers.ArrayUtils.closeFinally(source, failure);
            }
        } catch (final IOException t) {
            // Covers a missing file from openInputStream and read errors, which are returned as a
            // failed result instead of being thrown.
            return new TaskResult<>(t);
        }
    }
}
