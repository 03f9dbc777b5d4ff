/*
 * Builds Flowables that load lead or contact data again whenever the content provider reports a
 * change to the watched URI. Each stream starts with one Unit, so the first load does not wait for
 * a change. It then moves work onto the data source provider's secondary scheduler and maps every
 * tick to a fresh query.
 */
package com.selratia.base.ui.details.leads;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.selratia.base.util.Optional;

import app.lambdas.DispatchLambda;
import contacts.model.ContactInfo;

import kotlin.Unit;

import org.chalup.microorm.MicroOrm;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import io.reactivex.Flowable;

public final class LeadLoader {

    public final ContentChangeSource contentChangeSource;

    public final ContentResolver contentResolver;

    public final MicroOrm microOrm;

    public final DataSourceProvider dataSourceProvider;

    /**
     * All three constructors take the same four dependencies in different orders and fill the same
     * fields; only the argument order differs.
     */
    public LeadLoader(ContentChangeSource contentChangeSource, MicroOrm microOrm, ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.contentChangeSource = contentChangeSource;
        this.microOrm = microOrm;
        this.contentResolver = contentResolver;
        this.dataSourceProvider = dataSourceProvider;
    }

    public LeadLoader(ContentChangeSource contentChangeSource, ContentResolver contentResolver, MicroOrm microOrm, DataSourceProvider dataSourceProvider) {
        this.contentChangeSource = contentChangeSource;
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
        this.dataSourceProvider = dataSourceProvider;
    }

    public LeadLoader(ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider, ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentChangeSource = contentChangeSource;
        this.dataSourceProvider = dataSourceProvider;
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }

    /**
     * Adds source=1 and unqualified_reason=1 to the lead URI, so a URI ending in /7 becomes
     * /7?source=1&unqualified_reason=1. The same extended URI is both watched and queried.
     */
    public Flowable loadLead(Uri leadUri) {
        Uri[] uriArr = new Uri[1];
        Uri.Builder buildUpon = leadUri.buildUpon();
        buildUpon.appendQueryParameter("source", String.valueOf(1));
        buildUpon.appendQueryParameter("unqualified_reason", String.valueOf(1));
        Uri build = buildUpon.build();
        uriArr[0] = build;
        // Emit once immediately, then again on every change of the lead uri
        Flowable changes = this.contentChangeSource.observeUris(uriArr, false).startWith(Unit.INSTANCE).observeOn(this.dataSourceProvider.getSecondary(), false, Flowable.bufferSize());
        LeadDataLoader leadDataLoader = new LeadDataLoader(build, this, 2);
        // Each change tick is mapped through a loader built around the extended URI and this
        // instance.
        return changes.map(new DelegatingCallback(6, leadDataLoader));
    }

    /**
     * Contact details of the contact URI, loaded again on every change of that URI; absent when no
     * row matches.
     */
    public Flowable<Optional<ContactInfo>> load(Uri contactUri) {
        Uri[] uriArr = new Uri[]{contactUri};
        // Errors are not delayed and the standard buffer size is used. Queries run on the
        // secondary scheduler, not on the subscriber's thread.
        Flowable changes = this.contentChangeSource.observeUris(uriArr, false).startWith(Unit.INSTANCE).observeOn(this.dataSourceProvider.getSecondary(), false, Flowable.bufferSize());
        DispatchLambda contactQuery = new DispatchLambda(17, contactUri, this);
        // Runs a new contact query for every tick.
        return changes.map(contactQuery::invoke);
    }
}
