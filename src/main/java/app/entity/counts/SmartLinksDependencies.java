/*
 * Holds, fixed at construction, the collaborators the smart-links code draws on: a content
 * resolver, a MicroOrm, a SmartLinkResolver, a DataSourceProvider and a Gson instance. Each field
 * is public and final, so users read them directly, and nothing can swap them after creation.
 */
package app.entity.counts;

import android.content.ContentResolver;

import com.selratia.base.smartlinks.resolver.SmartLinkResolver;
import com.selratia.base.smartlinks.resolver.SmartLinkResolverUtils;
import com.google.gson.Gson;

import app.reactive.DataSourceProvider;
import org.chalup.microorm.MicroOrm;

public final class SmartLinksDependencies implements SmartLinkTarget {
    public final ContentResolver contentResolver;
    public final MicroOrm dispatcher;
    public final SmartLinkResolver linkResolver;
    public final DataSourceProvider schedulers;
    public final Gson gson;

    public SmartLinksDependencies(ContentResolver contentResolver, MicroOrm dispatcher, SmartLinkResolver linkResolver, DataSourceProvider schedulers, SmartLinkResolverUtils smartLinkResolverUtils, Gson gson) {
        this.contentResolver = contentResolver;
        this.dispatcher = dispatcher;
        this.linkResolver = linkResolver;
        this.schedulers = schedulers;
        this.gson = gson;
    }

}
