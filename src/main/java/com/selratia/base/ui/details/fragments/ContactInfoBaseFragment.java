/*
 * Base fragment for contact detail screens: it turns contact fields (Skype, LinkedIn, Twitter,
 * plain links, smart links) into rows of an InfoAdapter shown in a LinearListLayout.
 * ContactListController owns the adapter and routes row clicks. ContactLoaderCallbacks loads one
 * user record by id and shows it as an owner row. The controller must be created after the
 * fragment's view exists, and the callbacks write into that same controller. onLoadFinished clears
 * the whole list, so any rows added before the load finishes are removed.
 */
package com.selratia.base.ui.details.fragments;

import optional.Optional;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.CursorReader;
import com.selratia.base.widget.LinearListLayout;
import android.widget.AdapterView;
import android.content.ActivityNotFoundException;
import android.view.View;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import app.contacts.dialog.MailIntegrationInfoDialogFragment;
import app.analytics.events.IntentEvent;
import com.selratia.base.util.LinkExtractor;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.TwitterIntents;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.regex.Pattern;

import app.enums.ActorType;
import org.chalup.microorm.annotations.Column;
import app.ui.tasks.InfoAdapter;
import linkedin.LinkedInUrlHandlers;
import filtering.header.ClickDispatcher;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import predicates.IndexedPredicate;
import account.QueryParams;
import app.analytics.GatheringReporter;
import mapping.CursorMapper;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import provider.uris.CurrentUserTable;

public abstract class ContactInfoBaseFragment extends LoaderTrackingFragment {

    public static class ContactRecord {
        @Column("name")
        String name;
        @Column("identity_type")
        ActorType identityType;
        @Column("upload_url")
        String uploadUrl;

        public ContactRecord() {

        }
    }

    /**
     * Wires one LinearListLayout to an InfoAdapter. It must be built after the fragment's view
     * exists, because it looks the list up by id through getView().
     */
    public static final class ContactListController implements AdapterView.OnItemClickListener {
        /**
         * Used only to report item intents that no installed activity could handle.
         */
        public final GatheringReporter presenter;

        public final InfoAdapter adapter;

        public final ContactInfoBaseFragment fragment;

        public ContactListController(ContactInfoBaseFragment fragment, int viewResId) {
            this.fragment = fragment;
            // Resolved from the activity's component, so the fragment must be attached when the
            // controller is built.
            this.presenter = BaseApplication.activityComponent(fragment.getActivity()).appComponent.gatheringReporterProvider.get();

            final LinearListLayout lv = (LinearListLayout) fragment.getView().findViewById(viewResId);
            // Lets long presses on the list reach the fragment's context menu handling.
            fragment.registerForContextMenu(lv);

            final FragmentActivity activity = fragment.getActivity();
            final InfoAdapter contactInfoAdapter = new InfoAdapter();
            // Starts with an accept-all filter, which setFiltered(false) at the end of the
            // constructor then replaces.
            contactInfoAdapter.filter = (Predicate<InfoAdapter.InfoItem>) (Predicate) com.google.common.base.Predicates.alwaysTrue();
            contactInfoAdapter.items = new ArrayList<>();
            contactInfoAdapter.inflater = LayoutInflater.from(activity);
            adapter = contactInfoAdapter;
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(this);
            setFiltered(false);
        }

        /**
         * A row's own listener wins; a phone number opens the number actions, an email address the
         * mail integration notice, and any other intent is started. Rows with neither do nothing.
         */
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position indexes adapter.items directly, and null entries are ignored.
            final InfoAdapter.InfoItem item = adapter.items.get(position);
            if (item == null || (item.getClickListener() == null && item.getIntent() == null)) {
                return;
            }
            if (item.getClickListener() != null) {
                item.getClickListener().onClick(view);
            } else if (item.isTelephone()) {
                // For a tel: URI the scheme-specific part is the bare number, so tel:5550100
                // yields "5550100".
                final String number = item.getIntent().getData().getSchemeSpecificPart();
                final FragmentActivity activity = fragment.getActivity();
                // The hosting activity's own intent data is wrapped into a HybridUri and handed to
                // the dialog together with the number.
                final Uri data = activity.getIntent().getData();
                PhoneNumberActionsDialogFragment.newInstance(number, HybridUri.HybridUriFactory.create(activity, data), false).show(fragment.getChildFragmentManager(), PhoneNumberActionsDialogFragment.class.getName());
            } else if (item.isMailto()) {
                // The compose intent is not started here; the info dialog receives it.
                MailIntegrationInfoDialogFragment.newInstance(ComposeEmailActivity.createIntent(fragment.getActivity(), item.getIntent().getData().getSchemeSpecificPart())).show(fragment.getChildFragmentManager(), MailIntegrationInfoDialogFragment.class.getName());
            } else {
                final Intent itemIntent = item.getIntent();
                try {
                    fragment.startActivity(itemIntent);
                } catch (ActivityNotFoundException e) {
                    // A missing handler is reported instead of letting the exception escape the
                    // click.
                    presenter.reportFailure(new IntentEvent(0, itemIntent));
                }
            }
        }

        public final void addItem(InfoAdapter.InfoItem item) {
            // Every change notifies the adapter so the list redraws; onLoadFinished rebuilds the
            // list through clear followed by addItem.
            adapter.items.add(item);
            adapter.notifyDataSetChanged();
        }

        public final void clear() {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }

        public final void onDataChanged() {
            // For rows whose fields were changed in place, where the list itself did not change.
            adapter.notifyDataSetChanged();
        }

        // true shows every entry, false applies the default entry filter
        public final void setFiltered(boolean expanded) {
            if (!expanded) {
                // The adapter is notified only when the filter reference differs from the current
                // one.
                final IndexedPredicate predicate = new IndexedPredicate(27);
                if (predicate != adapter.filter) {
                    adapter.filter = predicate;
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Predicates.alwaysTrue returns a shared instance, so the identity check skips
                // redundant refreshes when the list is already unfiltered.
                final com.google.common.base.Predicate alwaysTrue = com.google.common.base.Predicates.alwaysTrue();
                if ((Object) alwaysTrue != adapter.filter) {
                    adapter.filter = (Predicate<InfoAdapter.InfoItem>) alwaysTrue;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Loads the record for entityId and renders it as the owner row in listController.
     */
    public static final class ContactLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks {

        public final FragmentActivity activity;

        public final ContactListController listController;

        public final Long entityId;

        public ContactLoaderCallbacks(FragmentActivity activity, ContactListController listController, Long entityId) {
            this.activity = activity;
            this.listController = listController;
            this.entityId = entityId;
        }

        @Override
        public final androidx.loader.content.Loader<Optional<ContactRecord>> onCreateLoader(int id, Bundle args) {
            // The URI includes active, deactivated and deleted users of both person and
            // integration type, so the record is still found after its user has been deactivated
            // or deleted.
            final Uri uri = CurrentUserTable.buildUri(EnumSet.of(CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED, CurrentUserTable.Status2.DELETED), EnumSet.of(ActorType.PERSON, ActorType.INTEGRATION), null);

            // No extra filters are applied; the list is passed on as an empty immutable copy.
            final ArrayList filters = new ArrayList<>();

            final SelectionBuilder sb = new SelectionBuilder();
            final ProjectionBuilder pb = new ProjectionBuilder();

            // entityId is bound as the only selection argument.
            sb.where("id=?", new Long[]{entityId});

            final MicroOrm adapters = ModelRegistry.adapters;
            // The projection is taken from ContactRecord's @Column columns, so it stays in step
            // with the fields that the CursorMapper fills.
            final String[] columns = adapters.getProjection(ContactRecord.class);
            Collections.addAll(pb.columns, columns);
            final CursorMapper converter = new CursorMapper(adapters, ContactRecord.class);

            // The cursor is mapped row by row into ContactRecord objects by the CursorMapper, and
            // onLoadFinished receives the result as an Optional.
            return new QueryLoader<>(new QueryParams(uri, pb.build(), sb.getSelection(), sb.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(filters), new RowListFunction(converter)).withRowType(RowTypes.SECONDARY).attachTo(activity);
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
            final Optional result = (Optional) data;
            // Clearing first leaves at most the single owner row; an absent result leaves the list
            // empty.
            listController.clear();

            if (result.isPresent()) {
                final ContactRecord contactRecord = (ContactRecord) result.get();
                final String name = contactRecord.name;
                final String uploadUrl = contactRecord.uploadUrl;
                final ActorType identityType = contactRecord.identityType;
                // Column values map onto the owner row as follows: name to ownerName, upload_url
                // to ownerEmail, identity_type to ownerType.
                final InfoAdapter.OwnerItem person = new InfoAdapter.OwnerItem();
                person.ownerName = name;
                person.ownerEmail = uploadUrl;
                person.ownerType = identityType;
                listController.addItem(person);
            }
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader loader) {

        }
    }

    /**
     * A null or empty url adds nothing; any other value becomes a link row through
     * addContactInfoItem.
     */
    public final void addInfoItemIfPresent(ContactListController listController, String url, int titleResId, int icon) {
        if (!TextUtils.isEmpty(url)) {
            addContactInfoItem(listController, url, titleResId, icon, true);
        }
    }

    public final void addSkypeItem(ContactListController listController, String skypename) {
        if (!TextUtils.isEmpty(skypename)) {
            final String text = skypename.trim();
            final Intent skypeIntent = CursorReader.buildSkypeCallIntent(text);
            // The Skype intent is kept only when some activity can resolve it; otherwise the row
            // carries no intent.
            final Intent intent = CursorReader.canResolveIntent(getActivity(), skypeIntent) ? skypeIntent : null;
            listController.addItem(new InfoAdapter.EntityItem(text, intent, R.drawable.ic_material_skype, getString(R.string.contact_info_header_skype)));
        }
    }

    public final void addLinkedInItem(ContactListController listController, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            final String text = uri.trim();
            final Resources resources = getResources();
            // Profile links get their own label, any other link is offered for the browser.
            String itemText = null;
            // The patterns are tried in order, and the first one that matches the whole text wins,
            // because matches() is used rather than find().
            for (Pattern pattern : Lists.asList(LinkedInUrlHandlers.MobileProfileUrlHandler.mobileProfilePattern, LinkedInUrlHandlers.PubProfileUrlHandler.pubProfilePattern, LinkedInUrlHandlers.ProfileViewUrlHandler.profilePatterns)) {
                if (pattern.matcher(text).matches()) {
                    itemText = resources.getString(R.string.view_linkedin_profile);
                    break;
                }
            }
            if (itemText == null) {
                // Text containing a link gets the open-in-browser label, and text without one is
                // shown unchanged. In every case the click dispatcher receives the raw trimmed
                // text.
                itemText = LinkExtractor.findFirstLink(text) != null ? resources.getString(R.string.open_in_browser) : text;
            }
            // Casting this to MailIntegrationFragment means only subclasses of that type can call
            // this method without a ClassCastException.
            listController.addItem(new InfoAdapter.EntityItem(itemText, null, null, R.drawable.ic_material_linkedin, getString(R.string.contact_info_header_linkedin), new ClickDispatcher(3, (MailIntegrationFragment) this, text), null, null, null));
        }
    }

    public final void addTwitterItem(ContactListController listController, String username) {
        if (!TextUtils.isEmpty(username)) {
            final String text = username.trim();
            // Unlike the Skype row, the profile intent is used without checking whether anything
            // can resolve it.
            final Intent intent = TwitterIntents.createProfileIntent(getActivity(), text);
            listController.addItem(new InfoAdapter.EntityItem(text, intent, R.drawable.ic_material_twitter, getString(R.string.contact_info_header_twitter)));
        }
    }

    /**
     * text must be non-null because it is trimmed. The item is returned so that callers can update
     * it later, as MailIntegrationFragment does with mailInfoItem.
     */
    public final InfoAdapter.EntityItem addContactInfoItem(ContactListController listController, String text, int groupResId, int icon, boolean urlify) {
        final String trimmedText = text.trim();
        final InfoAdapter.EntityItem addedItem;
        if (urlify) {
            final String extractedUrl = LinkExtractor.findFirstLink(trimmedText);
            // If no link is found, the row gets no intent and clicking it does nothing.
            final Intent intent = extractedUrl != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(extractedUrl)) : null;
            addedItem = new InfoAdapter.EntityItem(trimmedText, intent, icon, getString(groupResId));
        } else {
            addedItem = new InfoAdapter.EntityItem(trimmedText, null, icon, getString(groupResId));
        }
        listController.addItem(addedItem);
        return addedItem;
    }

    public final void addSmartLinksItem(ContactListController listController, int totalSmartLinks, EntityType entityType, long entityLocalId) {

        // totalSmartLinks selects the plural form and is also formatted into the text, so 1 and 3
        // can yield different wording.
        String smartLinksText = getResources().getQuantityString(R.plurals.smart_links_details_title, totalSmartLinks, totalSmartLinks);
        String title = getResources().getString(R.string.smart_links_title);

        // A click is handled by this listener using the entity type and local id, not by an
        // intent.
        SmartLinksClickListener onClick = new SmartLinksClickListener(this, entityType, entityLocalId);
        listController.addItem(new InfoAdapter.EntityItem(smartLinksText, null, null, R.drawable.ic_material_link, title, onClick, null, null, null));
    }
}
