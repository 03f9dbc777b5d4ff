/*
 * Lets the user search for a lead or contact by name and open a text conversation with the chosen
 * number, or opens one directly when the launching intent carries a number. Typing two or more
 * characters restarts loader 0 with the text, onCreateLoader turns it into a LIKE query over
 * recipient entities, and onLoadFinished hands the rows to ContactAdapter. openConversation looks
 * up an existing conversation row for the entity, user and mode, inserts one when none is found,
 * then finishes the host activity and views the resulting URI. voiceSupport is injected in
 * onCreate and must be set before openConversation's mode is chosen.
 */
package conversation;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapters.DispatchFunction;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.provider.PhoneNumberLabel;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.products.ProductsItemClickListener;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import cursors.SortOrder;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;
import app.relations.NoteEntityField;
import app.appointments.ui.DispatchingFunction;
import loaders.QueryLoader;
import com.google.common.base.Enums;
import optional.Optional;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import account.QueryParams;
import app.analytics.GatheringReports;
import binding.ModelBinding;
import app.analytics.events.TextMessageEvents;
import app.analytics.events.CommunicationChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewConversationFragment extends Fragment implements View.OnClickListener, androidx.loader.app.LoaderManager.LoaderCallbacks {

    public ListView listView;
    /**
     * Created in onViewCreated; the loader callbacks and the text watcher replace its items list.
     */
    public ContactAdapter adapter;

    /**
     * Shows one row per EntityItem: the name as title, the label and number as subtitle, and an
     * icon for the entity type. items is replaced wholesale rather than mutated, and each
     * replacement is followed by notifyDataSetChanged.
     */
    public static final class ContactAdapter extends BaseAdapter {

        public final LayoutInflater inflater;

        public final FragmentActivity activity;

        public List<EntityItem> items = new ArrayList<>();

        public ContactAdapter(FragmentActivity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as id, so ids change whenever the items list is replaced.
            return position;
        }

        /**
         * Caches the three child views of an inflated row so recycled rows skip findViewById.
         */
        public final class ViewHolder {

            public TextView title;

            public TextView subtitle;

            public ImageView typeIndicator;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Only a fresh row is inflated and tagged with a holder; a recycled view already
            // carries one from an earlier call.
            if (view == null) {
                view = inflater.inflate(R.layout.item_entity, parent, false);

                ViewHolder holder = new ViewHolder();
                holder.title = (TextView) view.findViewById(R.id.entity_title);
                holder.subtitle = (TextView) view.findViewById((R.id.entity_subtitle));
                holder.typeIndicator = (ImageView) view.findViewById(R.id.entity_type_indicator);

                view.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) view.getTag();
            final EntityItem entityItem = items.get(position);

            holder.title.setText(entityItem.entityName);
            // If the stored label matches a PhoneNumberLabel constant name, it is mapped through
            // DispatchingFunction; any other label is shown as stored.
            final String phoneNumberLabel = (String) Enums.getIfPresent(PhoneNumberLabel.class, entityItem.entityNumberLabel)
                    .transform(new DispatchingFunction(activity, 3))
                    .or(entityItem.entityNumberLabel);
            holder.subtitle.setText(activity.getString(R.string.phone_number_with_label, phoneNumberLabel, entityItem.entityNumber));
            // Contacts and leads get their own icon; any other type gets resource 0, which leaves
            // the indicator without an image.
            ProviderContract.EntityTypes.EntityType2 entityType = ProviderContract.EntityTypes.EntityType2.fromTypeLiteral(entityItem.entityType);
            holder.typeIndicator.setImageResource(entityType == ProviderContract.EntityTypes.EntityType2.CONTACT ? R.drawable.ic_material_contacts_inverse :
                    (entityType == ProviderContract.EntityTypes.EntityType2.LEAD ? R.drawable.ic_material_leads_inverse : 0));

            return view;
        }
    }

    /**
     * Injected in onCreate; its call scripts setting picks the mode passed to openConversation.
     */
    public VoiceUserChecks voiceSupport;

    /**
     * One search result row, filled by the ORM from the columns named in the Column annotations.
     */
    public static class EntityItem {

        @Override
        public final String toString() {
            // Returns only the number, not the name.
            return this.entityNumber;
        }

        @Column("entity_name")
        public String entityName;

        @Column("entity_number")
        public String entityNumber;

        @Column("entity_number_label")
        public String entityNumberLabel;

        @Column("entity_type")
        public String entityType;

        /**
         * Boxed, so a row without a local id maps to null; the value is concatenated into the
         * lookup selection in openConversation.
         */
        @Column("local_entity_id")
        public Long localEntityId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_new_conversation, container, false);
    }

    /**
     * Finds or creates the conversation for entityItem and opens it. hasScripts 1 looks for a row
     * with device_id IS NULL, any other value for one with device_id IS NOT NULL; both also filter
     * on the local id, the escaped type and number, and the current user, and take the first _id
     * after sorting by _id. Example: a lead with local id 7 and call scripts on builds
     * local_entity_id=7, entity_type, entity_number and user_id conditions plus device_id IS NULL.
     */
    public final void openConversation(EntityItem entityItem, int hasScripts) {
        Optional optional;
        if (hasScripts == 1) {
            Uri contentUri = ProviderContract.EntityTypes.CONTENT_URI;
            QueryBuilder query = new QueryBuilder(contentUri);
            query.projection("_id");
            String selection = "local_entity_id=" + entityItem.localEntityId;
            Object[] selectionArgs = new Object[0];
            SelectionBuilder where = query.selection;
            where.where(selection, selectionArgs);
            where.whereRaw("entity_type=" + DatabaseUtils.sqlEscapeString(entityItem.entityType));
            where.whereRaw("entity_number=" + DatabaseUtils.sqlEscapeString(entityItem.entityNumber));
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            where.whereRaw("user_id=" + SessionPreferences.getCurrentUserId());
            where.whereRaw("device_id IS NULL");
            optional = Optional.fromNullable(query.perform(getActivity()).transform(new SortOrder("_id", 2)).first().orNull());
        } else {
            Uri contentUri = ProviderContract.EntityTypes.CONTENT_URI;
            QueryBuilder query = new QueryBuilder(contentUri);
            query.projection("_id");
            String selection = "local_entity_id=" + entityItem.localEntityId;
            Object[] selectionArgs = new Object[0];
            SelectionBuilder where = query.selection;
            where.where(selection, selectionArgs);
            where.whereRaw("entity_type=" + DatabaseUtils.sqlEscapeString(entityItem.entityType));
            where.whereRaw("entity_number=" + DatabaseUtils.sqlEscapeString(entityItem.entityNumber));
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            where.whereRaw("user_id=" + SessionPreferences.getCurrentUserId());
            where.whereRaw("device_id IS NOT NULL");
            optional = Optional.fromNullable(query.perform(getActivity()).transform(new SortOrder("_id", 2)).first().orNull());
        }
        Uri conversationUri;
        // With no existing row, a conversation is inserted under the lead's or contact's URI;
        // contacts also get the NoteEntityField.COMPANY parameter appended.
        if (!optional.isPresent()) {
            ContentValues values = new ContentValues();
            values.put("entity_number", entityItem.entityNumber);
            // Only hasScripts 0 writes device_id, giving the new row a non-null value like the
            // rows that mode searches for with IS NOT NULL; mode 1 leaves it unset.
            if (hasScripts == 0) {
                values.put("device_id", "unknown");
            }

            Uri uri;
            switch (ProviderContract.EntityTypes.EntityType2.fromTypeLiteral(entityItem.entityType)) {
                case LEAD:
                    uri = ProviderContract.buildUri(
                            ProviderContract.LeadUris2.buildLeadUri(entityItem.localEntityId), Conversation.class);
                    break;
                case CONTACT:
                    uri = NoteEntityField.appendUriParam(
                            ProviderContract.buildUri(
                                    ProviderContract.ContactUris.buildContactUri(entityItem.localEntityId), Conversation.class), NoteEntityField.COMPANY);
                    break;
                default:
                    // Any type other than lead or contact aborts here, after the lookup has
                    // already run.
                    throw new IllegalArgumentException("Invalid entity type");
            }

            ContentInsertBuilder insert = ContentBuilderFactory.insert(uri);
            insert.values.putAll(values);
            // The URI returned by the insert becomes the conversation to view.
            conversationUri = insert.perform(getActivity());
        } else {
            // The projection holds only _id, so the first result is the conversation id, which is
            // appended to the entity types URI.
            long id = (Long) optional.get();
            conversationUri = ContentUris.withAppendedId(ProviderContract.EntityTypes.CONTENT_URI, id);
        }
        // Finishing the host first means that leaving the conversation does not return to this
        // picker screen.
        getActivity().finish();
        startActivity(new Intent(Intent.ACTION_VIEW, conversationUri));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the intent check below, which reads voiceSupport.
        BaseApplication.instance.appComponent.injectIntoLinks(this);

        Intent intent = getActivity().getIntent();
        // A launching intent with a number skips the search: the content type of the data URI,
        // with its query removed, decides whether it is a lead or a contact.
        if (intent.hasExtra("extra_entity_number")) {
            Uri uri = intent.getData();
            String entityNumber = intent.getStringExtra("extra_entity_number");
            EntityItem entityItem = new EntityItem();

            String type = getActivity().getContentResolver().getType(UriQueryUtils.withoutQuery(uri));
            // A type that matches neither case opens nothing, and the search UI is built as usual.
            switch (type) {
                case "vnd.android.cursor.item/vnd.pipejump.leads":
                    entityItem.localEntityId = ProviderContract.LeadUris2.getLeadId(uri);
                    entityItem.entityType = ProviderContract.EntityTypes.EntityType2.LEAD.typeLiteral;
                    entityItem.entityNumber = entityNumber;
                    openConversation(entityItem, voiceSupport.isCallScriptsEnabled() ? 1 : 0);
                    break;
                case "vnd.android.cursor.item/vnd.pipejump.contacts":
                    entityItem.localEntityId = ProviderContract.ContactUris.getContactId(uri);
                    entityItem.entityType = ProviderContract.EntityTypes.EntityType2.CONTACT.typeLiteral;
                    entityItem.entityNumber = entityNumber;
                    openConversation(entityItem, voiceSupport.isCallScriptsEnabled() ? 1 : 0);
                    break;
            }
        }
        // Logging only on a first creation keeps a recreated fragment from reporting the compose
        // event again.
        if (savedInstanceState == null) {
            GatheringReports.describeActivity(getActivity(), new TextMessageEvents.TextMessageComposeEvent(CommunicationChannel.Base));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.search_expanded_root).setVisibility(View.VISIBLE);
        view.findViewById(R.id.search_expanded_back_button).setOnClickListener(this);
        // The microphone is hidden, and the back button is routed to onClick, which performs a
        // back press.
        view.findViewById(R.id.mic).setVisibility(View.GONE);

        listView = (ListView) view.findViewById(android.R.id.list);
        adapter = new ContactAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProductsItemClickListener(1, this));

        TextView searchField = (EditText) view.findViewById(R.id.search_expanded_edit_text);
        searchField.setHint(R.string.compose_message_recipient_label);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At least two characters restart loader 0 with the text as constraint_string; for
                // example "Jo" runs a query, while "J" or an empty field destroys the loader and
                // clears the list.
                if (s.toString().length() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("constraint_string", s.toString());
                    getLoaderManager().restartLoader(0, bundle, NewConversationFragment.this);
                } else {
                    getLoaderManager().destroyLoader(0);
                    adapter.items = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_expanded_back_button) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public androidx.loader.content.Loader<List<EntityItem>> onCreateLoader(int id, Bundle args) {
        // Caps results at 10 rows.
        Uri uri = UriQueryUtils.withLimit(10, ProviderContract.ConversationRecipientEntities.CONTENT_URI);
        ArrayList initialState = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = new String[0];
        Collections.addAll(projection.columns, columns);
        // Matches the typed text anywhere in entity_name; sqlEscapeString quotes the whole
        // pattern, so "Jo" becomes the literal '%Jo%'.
        selection.whereRaw("entity_name LIKE " +
                DatabaseUtils.sqlEscapeString("%" + args.getString("constraint_string") + "%"));
        final MicroOrm orm = ModelRegistry.adapters;
        // Maps each cursor row to an EntityItem through the ORM, using the Column annotations.
        ModelBinding rowMapper = DispatchFunction.rowMapper(orm, orm, EntityItem.class);
        // Starts from an empty list and orders rows by entity_name.
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "entity_name", 9),
                ImmutableList.copyOf(initialState), new RowListFunction(rowMapper)).createLoader(getActivity());
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
        List list = (List) data;
        ContactAdapter adapter = this.adapter;
        // A null result is shown as an empty list, so the adapter is not given null.
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader loader) {
    }
}
