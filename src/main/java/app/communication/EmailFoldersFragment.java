/*
 * Shows the email part of the communication screen: an integration teaser, or folder rows with
 * unread counts once email is integrated. onViewCreated sets up the teaser and keeps it in a
 * field; onActivityCreated then starts an EmailIntegrationChecker on loader id 3, whose callback
 * either binds the folder rows on ids 0 to 2 or shows the teaser, so the four loaders never share
 * an id. Of the three rows only the inbox starts a query, since bind is gated by initiallyVisible.
 */
package app.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import account.QueryParams;
import com.selratia.base.R;
import com.selratia.base.api.model.Email;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.EmailTabsHandler;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.RowTypes;
import com.selratia.base.widget.IntegrationTeaser;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.selratia.base.util.RowListFunction;
import email.EmailIntegrationChecker;
import app.email.EmailTab;
import provider.ModelRegistry;
import loaders.QueryLoader;
import loaders.CursorQueryLoader;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public class EmailFoldersFragment extends IntentFragment {

    /**
     * Set at the end of onViewCreated and read by the checker callbacks, which are started later
     * from onActivityCreated.
     */
    public IntegrationTeaser integrationTeaser;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.communication_center_email_folders, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntegrationTeaser integrationTeaser = (IntegrationTeaser) view.findViewById(R.id.email_integration);
        // One listener serves both the add button and the entry row; with type 0 it opens the
        // email integration discovery screen.
        IntegrationClickListener clickListener = new IntegrationClickListener(0);
        integrationTeaser.addButton.setOnClickListener(clickListener);
        View entryView = integrationTeaser.entryView;
        entryView.setOnClickListener(clickListener);
        // The same key is read below to choose the teaser size.
        integrationTeaser.preferenceKey = "base_mail_integration_not_now_clicked";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(integrationTeaser.getContext());
        // Registering lets the teaser receive changes to the default preferences.
        preferences.registerOnSharedPreferenceChangeListener(integrationTeaser);
        // SMALL once the not-now flag is true; on first use the key is absent and the default
        // false gives LARGE.
        integrationTeaser.setMode(preferences.getBoolean("base_mail_integration_not_now_clicked", false)
                ? IntegrationTeaser.Mode.SMALL : IntegrationTeaser.Mode.LARGE);
        integrationTeaser.addButton.setText(R.string.uppercase_button_add_email);
        integrationTeaser.titleView.setText(R.string.integrate_base_mail_title);
        integrationTeaser.messageView.setText(R.string.integrate_base_mail_message);
        ((TextView) entryView.findViewById
                (R.id.communication_center_entry_label)).setText(R.string.integrate_base_mail_title);
        this.integrationTeaser = integrationTeaser;
        ((TextView) view.findViewById(R.id.subheader)).setText(R.string.communication_section_emails_label);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both callbacks toggle the same two views in opposite ways, so exactly one of the folder
        // list and the teaser is visible after either runs.
        new EmailIntegrationChecker(new EmailIntegrationChecker.Callback() {
            @Override
            public final void onIntegrated() {
                // TRUE makes this the only row that binds; sent and archived pass FALSE, so their
                // bind calls do nothing.
                EmailFolderItem inbox = new EmailFolderItem(R.string.email_folder_inbox, EmailTab.INBOX, Boolean.TRUE);
                View inboxView = getView().findViewById(R.id.email_inbox);
                inbox.bind(inboxView, getLoaderManager(), 0, new CommunicationCenterEntry.ViewHolder(inboxView, inbox));

                EmailFolderItem sent = new EmailFolderItem(R.string.email_folder_sent, EmailTab.SENT, Boolean.FALSE);
                View sentFolderView = getView().findViewById(R.id.email_sent);
                sent.bind(sentFolderView, getLoaderManager(), 1, new CommunicationCenterEntry.ViewHolder(sentFolderView, sent));

                EmailFolderItem archived = new EmailFolderItem(R.string.email_folder_archived, EmailTab.ARCHIVED, Boolean.FALSE);
                View archivedView = getView().findViewById(R.id.email_archived);
                archived.bind(archivedView, getLoaderManager(), 2, new CommunicationCenterEntry.ViewHolder(archivedView, archived));

                // The folders are shown and the teaser hidden only after all three rows have gone
                // through bind.
                getView().findViewById(R.id.email_folders).setVisibility(View.VISIBLE);
                integrationTeaser.setVisibility(View.GONE);
            }

            @Override
            public final void onNotIntegrated() {
                getView().findViewById(R.id.email_folders).setVisibility(View.GONE);
                integrationTeaser.setVisibility(View.VISIBLE);
            }
        }, getActivity()).start(getLoaderManager(), 3);
    }

    public static final class EmailFolderItem extends CommunicationCenterEntry {
        public final EmailTab folder;
        /**
         * Must not be null, since bind unboxes it.
         */
        public final Boolean initiallyVisible;

        public EmailFolderItem(int titleRes, EmailTab folder, Boolean initiallyVisible) {
            super(titleRes, ProviderContract.EmailFolders.uri(folder, null));
            this.folder = folder;
            this.initiallyVisible = initiallyVisible;
        }

        @Override
        public final CursorQueryLoader createQuery(Context context) {
            final Uri baseUri = ProviderContract.EmailFolders.contentUri;
            ModelRegistry.EntityUriBuilder modelPath = ProviderTables.modelRegistry.builderFor(Email.class);
            ImmutableMap folderMapping = EmailTabsHandler.TAB_NAMES;
            String folderPath = EmailTabsHandler.TabNameLookup.getName(folder);
            Uri trackUnreadUri = ((modelPath
                    .appendPath(folderPath)).appendPath("unread_count")).build();
            ArrayList list = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            SortOrder sortOrder = new SortOrder("unread_count", 1);
            return new QueryLoader<>(
                    new QueryParams(trackUnreadUri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9),
                    ImmutableList.copyOf(list),
                    new RowListFunction(sortOrder)
            ).map(RowTypes.PRIMARY).load(context);
        }

        @Override
        public final void bind(View root, LoaderManager loaderManager, int loaderId, CommunicationCenterEntry.ViewHolder viewHolder) {
            // When false, no loader is started for loaderId and the view stays as inflated.
            if (initiallyVisible) {
                super.bind(root, loaderManager, loaderId, viewHolder);
            }
        }
    }

}
