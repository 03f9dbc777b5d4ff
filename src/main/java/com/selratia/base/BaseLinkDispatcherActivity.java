/*
 * An activity that takes the web URL from its launch intent, resolves it to an in-app view URI on
 * a background loader, and opens that URI. onCreate injects the reporter, then either reports a
 * missing URL and finishes, or hands the URL to a loader. The loader walks HANDLERS in order, and
 * the first handler that both matches and resolves supplies the view URI. onLoadFinished starts a
 * VIEW intent for that URI, or reports the failure and shows a toast. The activity finishes in
 * both cases.
 */
package com.selratia.base;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.analytics.GatheringReporter;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.analytics.events.ErrorReport;
import loader.LinkLoaderCallbacks;
import loadercallbacks.LoaderHelper;
import com.selratia.base.ui.BaseActivity;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.IntentDumper;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;

/**
 * Opens a web app link in the app by resolving it to a local view URI.
 */
public class BaseLinkDispatcherActivity extends BaseActivity implements LoaderHelper.Callbacks {

    /**
     * Injected in onCreate and used only for the error reports below.
     */
    public GatheringReporter reporter;

    /**
     * matches checks the URL's shape, and resolve looks up the local row; a throw from either
     * counts as "not handled" in LinkLoader.
     */
    public interface LinkHandler {
        boolean matches(Uri webUrl);

        Uri resolve(ContentResolver contentResolver, Uri webUrl);
    }

    public static final class UriLinkHandler implements LinkHandler {

        public final Uri contentUri;
        public final Uri viewUri;
        public final UriMatcher matcher;

        public UriLinkHandler(Uri contentUri, Uri viewUri, String path) {
            this.contentUri = contentUri;
            this.viewUri = viewUri;

            // The one pattern is registered with code 0, and anything else yields NO_MATCH, so
            // matches only compares with 0. The '#' accepts a numeric segment only, so "leads/#"
            // matches portal.example/leads/42 but not leads/abc.
            matcher = new UriMatcher(UriMatcher.NO_MATCH);
            matcher.addURI("portal.example", path, 0);
        }

        @Override
        public final boolean matches(Uri uri) {
            return matcher.match(uri) == 0;
        }

        @Override
        public final Uri resolve(ContentResolver contentResolver, Uri uri) {
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            Collections.addAll(projection.columns, new String[]{BaseColumns._ID});
            // The URL's last segment is the id; for leads/42 this selects rows whose id column is
            // 42 and reads their local _ID.
            selection.where("id=?", new Long[]{ContentUris.parseId(uri)});
            SafeCursor safeCursor;
            try {
                Cursor cursor = new QueryExecutor(1, contentResolver).query(contentUri, projection.build(),
                        selection.getSelection(), selection.getSelectionArgs(), null);
                safeCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                // Rethrown unchecked; LinkLoader catches it and moves on to the next handler.
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // The first row's _ID is appended to viewUri, so _ID 7 gives viewUri/7; with no row
            // the result is absent and get() throws, which LinkLoader also catches.
            return safeCursor
                    .<Long>toFluentIterable(new SortOrder(BaseColumns._ID, 2))
                    .first()
                    .transform(id -> ContentUris.withAppendedId(viewUri, id))
                    .get();
        }
    }

    public static final class LinkLoader extends AbstractLoader {

        public final Uri uri;
        public final ImmutableList<LinkHandler> handlers;

        public LinkLoader(ImmutableList<LinkHandler> handlers, Uri uri, Context context) {
            super(context);

            this.handlers = handlers;
            this.uri = uri;
        }

        @Override
        public final LinkResult loadInBackground() {
            // Exceptions from matches or resolve are swallowed, so one failing handler never stops
            // later ones from being tried.
            for (LinkHandler handler : handlers) {
                try {
                    if (handler.matches(uri)) {
                        return new LinkResult(uri, handler.resolve(getContext().getContentResolver(), uri));
                    }
                } catch (Exception ignored) {
                    // A failing handler is skipped and the next one is tried.
                }
            }

            // A null app URI tells onLoadFinished that no handler succeeded.
            return new LinkResult(uri, null);
        }
    }

    /**
     * The path patterns start with different segments, so at most one of these handlers can match
     * a given URL.
     */
    public static final ImmutableList<LinkHandler> HANDLERS = ImmutableList.<LinkHandler>builder()
            .add(new UriLinkHandler(ProviderContract.LeadUris2.CONTENT_URI, ProviderContract.LeadUris2.VIEW_URI, "leads/#"))
            .add(new UriLinkHandler(ProviderContract.BookingInsertUri.CONTENT_URI, ProviderContract.BookingInsertUri.VIEW_URI, "sales/deals/#"))
            .add(new UriLinkHandler(ProviderContract.ContactUris.CONTENT_URI, ProviderContract.ContactUris.VIEW_URI, "crm/contacts/#"))
            .build();

    private static final int LOADER_LINK = 0;

    public static final LoaderHelper<LinkResult> LOADER = new LoaderHelper<LinkResult>(LOADER_LINK) {
        @Override
        public final Loader<LinkResult> createLoader(Context context, Bundle arguments) {
            // The "web_app_url" key must match the one onCreate uses to put the URL into the
            // arguments.
            return new LinkLoader(HANDLERS, (Uri) arguments.getParcelable("web_app_url"), context);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's component hands it the reporter.
        ((BaseLinkDispatcherInjector) new ActivityComponentManager(this).generatedComponent()).inject(this);
        final Uri uri = getIntent().getData();
        // Without a URL there is nothing to resolve, so the whole intent is dumped into the report
        // and the screen closes.
        if (uri == null) {
            reporter.buildIssueReport(new ErrorReport(
                    ErrorReport.EventType.LINK_DISPATCHER_EMPTY_URI,
                    ImmutableMap.of("intent", IntentDumper.dumpIntent(getIntent())
                    ),
                    null
            ));
            finish();
        } else {
            Bundle args = new Bundle();
            args.putParcelable("web_app_url", uri);
            LoaderManager loaderManager = getSupportLoaderManager();
            Context applicationContext = getApplicationContext();
            LinkLoaderCallbacks callbacks = new LinkLoaderCallbacks(LOADER, applicationContext, this);
            // initLoader reuses an existing loader with this id, for example after a rotation,
            // instead of starting the lookup again.
            loaderManager.initLoader(LOADER.id, args, callbacks);
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        LinkResult linkResult = (LinkResult) data;
        if (linkResult.appUrl != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, linkResult.appUrl));
        } else {
            reporter.buildIssueReport(new ErrorReport(
                    ErrorReport.EventType.LINK_DISPATCHER_BASE_URL_NOT_FOUND,
                    ImmutableMap.of(
                            "web_url", linkResult.webUrl
                    ),
                    null
            ));
            Toast.makeText(this, R.string.base_link_dispatch_failed, Toast.LENGTH_LONG).show();
        }
        // The activity closes on success and on failure alike, so it never stays on screen.
        finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        //Do nothing.
    }

    /**
     * Pairs the incoming web URL with its resolved app URI, which is null when resolution failed.
     */
    public static final class LinkResult {
        public final Uri webUrl;
        public final Uri appUrl;

        public LinkResult(Uri webUrl, Uri appUrl) {
            this.webUrl = webUrl;
            this.appUrl = appUrl;
        }
    }

}
