package com.selratia.base.contacts.vcards;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.error.AppUtils;

import com.selratia.base.util.TaskResult;
import com.getbase.android.db.loaders.AbstractLoader;

import iw.r_2;
import iw.x_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import xv.b_2;

/**
 * Loads a vCard from a content Uri and parses it, reporting failures through TaskResult rather
 * than by throwing.
 */
public final class VCardLoader extends AbstractLoader {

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
            if (openInputStream == null) {
                // openInputStream can return null for some Uris; that case is reported as an
                // invalid Uri.
                return new TaskResult<>(new RuntimeException("invalid vcard uri: " + uri));
            }
            final x_2 source = r_2.b(r_2.h(openInputStream));
            // closed like Kotlin's use {}: a close failure is suppressed when the body already failed
            Throwable failure = null;
            try {
                final Charset defaultCharset = Charset.defaultCharset();
                Intrinsics.checkNotNullExpressionValue(defaultCharset, "defaultCharset(...)");
                final String r_3 = com.selratia.base.R(defaultCharset);
                try {
                    final b_2 engine = new b_2();
                    // The parser is set to RFC 2426, which is vCard 3.0.
                    engine.a_5 = yv.a_2.RFC2426;
                    taskResult = new TaskResult<>(AppUtils.toVCard(engine.c(r_3)));
                } catch (Exception ex) {
                    // The raw card text is kept as the exception message, so the report shows what
                    // failed to parse.
                    taskResult = new TaskResult<>(new VCardEngineException(r_3, ex));
                }
                return taskResult;
            } catch (final Throwable t) {
                failure = t;
                throw t;
            } finally {
                app.helpers.ArrayUtils.closeFinally(source, failure);
            }
        } catch (final IOException t) {
            // Read and open failures become a failed TaskResult, which the activity shows with a
            // toast.
            return new TaskResult<>(t);
        }
    }
}
