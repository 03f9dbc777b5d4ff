package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.handlers.UriPath;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.provider.ProviderTables;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.common.base.Joiner;
import app.permissions.DirectPermissionsSource;
import provider.ChangeUriResolver;

public final class EmailsUriRegistrar extends BaseTableHandler {
    /**
     * The filter queries read owner permissions from this source each time they build, not once at
     * registration.
     */
    public final DirectPermissionsSource directPermissions;

    public EmailsUriRegistrar(SQLiteOpenHelper db, ContentResolver cr, ChangeUriResolver<ProviderTables.ProviderTable> resolver,
            DirectPermissionsSource directPermissions) {
        super(db, cr, resolver);
        this.directPermissions = directPermissions;

        {
            // The plain path serves the contact_email_fields view, with no filter or owner
            // restriction.
            UriPath contactEmailsPath = pathFor("contact_emails_fields");
            HandlerRegistrations contactEmailsOptions = new HandlerRegistrations();
            contactEmailsOptions.setView("contact_email_fields");
            register(contactEmailsPath, contactEmailsOptions);

            {
                UriPath filterPath = pathFor("contact_emails_fields");
                filterPath.appendSegment("filter");
                filterPath.appendWildcardSegment();
                Uri[] filterUris = new Uri[0];
                ContactEmailsQuery contactEmailsQuery = new ContactEmailsQuery(this);
                HashMap filterHandlers = this.handlers;
                // The code is the map size before the put, so codes run 0, 1, 2 and so on. They
                // stay unique only while routes are only ever added. The matcher and the map must
                // receive the same code, or a matched URI finds the wrong Route.
                int filterCode = filterHandlers.size();
                UriMatcher filterMatcher = this.uriMatcher;
                // The segments are joined with "/". The filter route becomes
                // contact_emails_fields/filter/ followed by the wildcard segment, so any filter
                // text matches.
                String filterPattern = Joiner.on("/").join((ArrayList) filterPath.segments);
                filterMatcher.addURI(authority, filterPattern, filterCode);
                filterHandlers.put(filterCode,
                        new Route(changeUriResolver, contactEmailsQuery, null, null, null, null, filterUris));
            }

            // This route is the account path, then the id segment, then contact_emails_fields.
            // ContactEmailByIdQuery reads the id back from that URI.
            UriPath byIdPath = pathFor(Account2.class);
            byIdPath.appendIdSegment();
            byIdPath.appendSegment("contact_emails_fields");
            Uri[] byIdUris = new Uri[0];
            ContactEmailByIdQuery contactEmailByIdQuery = new ContactEmailByIdQuery(this, "contact_email_fields");
            HashMap byIdHandlers = this.handlers;
            int byIdCode = byIdHandlers.size();
            UriMatcher byIdMatcher = this.uriMatcher;
            String byIdPattern = Joiner.on("/").join((ArrayList) byIdPath.segments);
            byIdMatcher.addURI(authority, byIdPattern, byIdCode);
            byIdHandlers.put(byIdCode,
                    new Route(changeUriResolver, contactEmailByIdQuery, null, null, null, null, byIdUris));
        }

        {
            // The lead routes mirror the contact ones in the same order, against the
            // lead_email_fields view.
            UriPath leadEmailsPath = pathFor("lead_emails_fields");
            HandlerRegistrations leadEmailsOptions = new HandlerRegistrations();
            leadEmailsOptions.setView("lead_email_fields");
            register(leadEmailsPath, leadEmailsOptions);

            {
                UriPath filterPath = pathFor("lead_emails_fields");
                filterPath.appendSegment("filter");
                filterPath.appendWildcardSegment();
                Uri[] filterUris = new Uri[0];
                LeadEmailsQuery leadEmailsQuery = new LeadEmailsQuery(this);
                HashMap filterHandlers = this.handlers;
                int filterCode = filterHandlers.size();
                UriMatcher filterMatcher = this.uriMatcher;
                String filterPattern = Joiner.on("/").join((ArrayList) filterPath.segments);
                filterMatcher.addURI(authority, filterPattern, filterCode);
                filterHandlers.put(filterCode,
                        new Route(changeUriResolver, leadEmailsQuery, null, null, null, null, filterUris));
            }

            UriPath byIdPath = pathFor(Lead2.class);
            byIdPath.appendIdSegment();
            byIdPath.appendSegment("lead_emails_fields");
            Uri[] byIdUris = new Uri[0];
            // The by-id lead route reads the lead id from the Lead2 path through
            // LeadEmailByIdQuery.
            LeadEmailByIdQuery leadEmailByIdQuery = new LeadEmailByIdQuery(this, "lead_email_fields");
            HashMap byIdHandlers = this.handlers;
            int byIdCode = byIdHandlers.size();
            UriMatcher byIdMatcher = this.uriMatcher;
            String byIdPattern = Joiner.on("/").join((ArrayList) byIdPath.segments);
            byIdMatcher.addURI(authority, byIdPattern, byIdCode);
            byIdHandlers.put(byIdCode,
                    new Route(changeUriResolver, leadEmailByIdQuery, null, null, null, null, byIdUris));
        }
    }
}
