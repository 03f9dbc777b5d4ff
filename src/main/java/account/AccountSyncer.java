/*
 * Stores a SyncUserResult in the local content provider for a newly signed-in Android account and
 * creates its default saved lists. syncAccount first turns on automatic sync for two authorities
 * and marks contacts as not syncable. It then builds one batch that replaces the stored account,
 * moves the current-user flag to the new user, and replaces lead statuses, validation rules,
 * subscription, voice preferences and account info when each is present. After that batch runs, it
 * builds one saved WorkingList each for contacts, deals and leads, inserts them one at a time,
 * resets cached switch values, writes the user to preferences and triggers follow-up refreshes.
 */
package account;

import kotlin.collections.MapsKt;
import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.filters.FilterableModel;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.sync3.SubscriptionSyncHelper;
import app.sync3.VoiceCallStateUpdater;

import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.migrations.MigrationContext;
import com.selratia.base.provider.migrations.MigrationDependencies;
import com.selratia.base.provider.migrations.SmartFilterDefaults;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.ResettableSupplier;
import com.selratia.base.util.UriQueryUtils;

import contacts.vcard.VCardImportToggle;

import cursors.SortOrder;

import contentops.BatchOperations2;
import contentops.BatchOperationsBuilder;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import query.QueryBuilder;

import filters2.SmartFilterCodec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import provider.uris.CurrentUserTable;
import provider.uris.UserUris;

import uris.FuxListener;

public final class AccountSyncer {
    /**
     * Used only to refresh the vCard import toggle after a subscription is stored.
     */
    public final Context context;
    /**
     * Supplies the helper context used for the lead-status query and list inserts, the app context
     * for list names, and the codec for list definitions.
     */
    public final MigrationDependencies migrations;
    /**
     * Executes the single batch built in syncAccount.
     */
    public final ContentResolver contentResolver;
    /**
     * Receives the first_sync_completed flag and the current user's email at the end of
     * syncAccount.
     */
    public final SharedPreferences preferences;

    public AccountSyncer(MigrationDependencies migrations, ContentResolver contentResolver, SharedPreferences preferences, Context context) {
        this.migrations = migrations;
        this.contentResolver = contentResolver;
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * accountResult is dereferenced without a null check, so it must be non-null. Its leadStatuses
     * and validationRules lists must also be non-null because isEmpty is called on them.
     */
    public final void syncAccount(Account androidAccount, SyncUserResult accountResult) {
        Intrinsics.checkNotNullParameter(androidAccount, "androidAccount");
        // Both authorities are set to syncable state 1 and to sync automatically.
        for (String authority : new String[]{"com.selratia.base.provider.PjProvider", "com.selratia.base.DATA_GATHERING"}) {
            ContentResolver.setIsSyncable(androidAccount, authority, 1);
            ContentResolver.setSyncAutomatically(androidAccount, authority, true);
        }
        // Syncable state 0 marks this account as not syncable for the contacts authority.
        ContentResolver.setIsSyncable(androidAccount, "com.android.contacts", 0);

        // Replace the stored account and mark the signed-in user as the current one.
        BatchOperations2 operations = new BatchOperations2();
        Uri accountsUri = ProviderContract.AccountUris.CONTENT_URI;
        // Deleting every row under the accounts URI leaves only the profile inserted later in the
        // same batch.
        DeleteBuilder deleteAccounts = new DeleteBuilder(accountsUri);
        Uri usersUri = CurrentUserTable.CONTENT_URI;
        // The flag reset is queued before the user insert, so the value 1 written on the new user
        // row comes after it and is not overwritten by it.
        ContentUpdate resetCurrentUser = new ContentUpdate(usersUri);
        Integer notCurrentUser = 0;
        ContentValuesHelper.put(resetCurrentUser.values, notCurrentUser, "is_current_user");
        ContentInsertBuilder insertUser = ContentBuilderFactory.insert(usersUri);
        User user = accountResult.user;
        ContentValues userValues = ModelRegistry.adapters.toContentValues(user);
        ContentValues insertUserValues = insertUser.values;
        insertUserValues.putAll(userValues);
        // This put comes after putAll, so it overrides any is_current_user value the adapter
        // produced for the user.
        ContentValuesHelper.put(insertUserValues, 1, "is_current_user");
        ContentInsertBuilder insertProfile = ContentBuilderFactory.insert(accountsUri);
        com.selratia.base.api.model.Account profile = accountResult.profile;
        ContentValues profileValues = ModelRegistry.adapters.toContentValues(profile);
        insertProfile.values.putAll(profileValues);
        // The four operations run in the order delete accounts, reset flag, insert user, insert
        // profile. Every later section appends to this same batch, so nothing reaches the provider
        // until execute.
        BatchOperationsBuilder batch = operations.add(deleteAccounts, resetCurrentUser, insertUser, insertProfile);

        List<LeadStatus> leadStatuses = accountResult.leadStatuses;
        // An empty list leaves the stored lead statuses untouched. Only a non-empty list triggers
        // delete-all followed by one insert per status.
        if (!leadStatuses.isEmpty()) {
            batch.append(new DeleteBuilder(ProviderContract.LeadStatusUris.CONTENT_URI));
            // The initial capacity is the list's size. The default of 10 applies only to iterables
            // that are not Collections.
            ArrayList<ContentOperation> leadStatusInserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leadStatuses, 10));
            for (LeadStatus leadStatus : leadStatuses) {
                ContentInsertBuilder insert = ContentBuilderFactory.insert(ProviderContract.LeadStatusUris.CONTENT_URI);
                ContentValues values = ModelRegistry.adapters.toContentValues(leadStatus);
                insert.values.putAll(values);
                leadStatusInserts.add(insert);
            }
            batch.appendAll(leadStatusInserts);
        }
        List<ResourceSchema> validationRules = accountResult.validationRules;
        // Validation rules follow the same rule as lead statuses: the delete is appended only when
        // new configurations exist.
        if (!validationRules.isEmpty()) {
            batch.append(new DeleteBuilder(ProviderContract.ValidationRules.CONTENT_URI));
            ArrayList<ContentOperation> validationRuleInserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validationRules, 10));
            for (ResourceSchema configuration : validationRules) {
                ContentInsertBuilder insert = ContentBuilderFactory.insert(ProviderContract.ValidationRules.CONTENT_URI);
                ContentValues values = ModelRegistry.adapters.toContentValues(configuration);
                insert.values.putAll(values);
                validationRuleInserts.add(insert);
            }
            batch.appendAll(validationRuleInserts);
        }
        AccountPlan accountPlan = accountResult.subscription;
        // A null subscription skips this whole block, keeping the stored subscription data. It
        // also skips the vCard toggle refresh at the end.
        if (accountPlan != null) {
            // Queued order: delete records, delete entries, delete subscriptions, insert the
            // subscription, write entries, write records. The related rows are cleared before the
            // subscription row is replaced and rewritten after it.
            SubscriptionSyncHelper.deleteSubscriptionRecords(accountPlan, batch);
            SubscriptionSyncHelper.deleteSubscriptionEntries(accountPlan, batch);
            Uri subscriptionsUri = ProviderContract.Subscriptions.CONTENT_URI;
            batch.append(new DeleteBuilder(subscriptionsUri));
            Intrinsics.checkNotNullExpressionValue(subscriptionsUri, "CONTENT_URI");
            // The insert goes through withSyncAdapter, while the delete above uses the plain URI.
            ContentInsertBuilder insert = ContentBuilderFactory.insert(UriQueryUtils.withSyncAdapter(subscriptionsUri));
            ContentValues values = ModelRegistry.adapters.toContentValues(accountPlan);
            insert.values.putAll(values);
            batch.append(insert);
            SubscriptionSyncHelper.writeSubscriptionEntries(accountPlan, batch);
            SubscriptionSyncHelper.writeSubscriptionRecords(accountPlan, batch);
        }
        VoicePreference voicePreference = accountResult.voicePreferences;
        // Null voice preferences keep the stored row and skip the call-state update at the end.
        if (voicePreference != null) {
            Uri voicePreferencesUri = ProviderContract.VoicePreferences.CONTENT_URI;
            batch.append(new DeleteBuilder(voicePreferencesUri));
            ContentInsertBuilder insert = ContentBuilderFactory.insert(UriQueryUtils.withSyncAdapter(voicePreferencesUri));
            ContentValues values = ModelRegistry.adapters.toContentValues(voicePreference);
            insert.values.putAll(values);
            batch.append(insert);
        }
        AccountInfo accountInfo = accountResult.mapAccountInfo;
        // Account info is replaced only when present, by the same delete-then-insert pattern.
        if (accountInfo != null) {
            Uri accountInfoUri = UserUris.accountInfoUri;
            batch.append(new DeleteBuilder(accountInfoUri));
            ContentInsertBuilder insert = ContentBuilderFactory.insert(UriQueryUtils.withSyncAdapter(accountInfoUri));
            ContentValues values = ModelRegistry.adapters.toContentValues(accountInfo);
            insert.values.putAll(values);
            batch.append(insert);
        }
        // Everything queued above is applied here in a single call. The list creation below
        // therefore sees the lead statuses stored by this batch.
        batch.execute(this.contentResolver);

        // Create the default saved lists for contacts, deals and leads.
        boolean premium = profile.hasPermissionsTree();
        MigrationDependencies migrationDependencies = this.migrations;
        // This order fixes the insert order of the saved lists: contact, deal, lead.
        Iterable<FilterableModel> models = CollectionsKt.listOf(new FilterableModel[]{FilterableModel.CONTACT, FilterableModel.DEAL, FilterableModel.LEAD});
        ArrayList<WorkingList> defaultLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        MigrationContext eventsTable = migrationDependencies.databaseHelper;
        for (FilterableModel filterableModel : models) {
            // Rejects models outside the three supported ones. With the fixed list above, the
            // check always passes.
            if (!CollectionsKt.listOf(new FilterableModel[]{FilterableModel.LEAD, FilterableModel.DEAL, FilterableModel.CONTACT}).contains(filterableModel)) {
                throw new IllegalStateException("Check failed.");
            }
            int nameResId = SmartFilterDefaults.toDataModel(filterableModel).getNameResId();
            // The list name is the localized string for the model's default data model, resolved
            // through the migrations' context.
            String listName = migrationDependencies.context.getString(nameResId);
            String typeName = filterableModel.getTypeName();
            String dataModelKey = SmartFilterDefaults.toDataModel(filterableModel).getKey();
            // MapsKt.getValue throws NoSuchElementException if a model has no entry in the columns
            // or SORTING map.
            List columns = (List) MapsKt.getValue(SmartFilterDefaults.columns(premium), filterableModel);
            List sorting = (List) MapsKt.getValue((Map) SmartFilterDefaults.SORTING, filterableModel);
            Operation operation;
            // Contacts and deals get no filter and leads get a status filter. The remaining models
            // are rejected, although this loop never reaches them.
            switch (filterableModel) {
                case DEAL:
                case CONTACT:
                    operation = NoOp.INSTANCE;
                    break;
                case LEAD:
                    {
                        // Leads default to the qualified statuses, when there are any.
                        Uri leadStatusUri = ProviderContract.LeadStatusUris.CONTENT_URI;
                        QueryBuilder query = new QueryBuilder(leadStatusUri);
                        query.projection("id");
                        query.selection.where("is_unqualified = ?", new Integer[]{0});
                        query.orderBy = "position";
                        // Reads the ids of lead statuses with is_unqualified = 0, ordered by
                        // position. These come from the batch just executed when the result had
                        // statuses, otherwise from whatever was already stored.
                        Collection qualifiedStatusIds = query.perform(eventsTable.context).mapRows(new SortOrder("id", 2)).toList();
                        Intrinsics.checkNotNullExpressionValue(qualifiedStatusIds, "toList(...)");
                        // An empty result becomes null so the lead list falls back to NoOp.
                        // Example: qualified statuses 3 and 7 give And(Filter(lead status,
                        // Any(Ids[3, 7]))).
                        if (qualifiedStatusIds.isEmpty()) {
                            qualifiedStatusIds = null;
                        }
                        if (qualifiedStatusIds != null) {
                            Attribute attribute = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null);
                            operation = new And(new Operation[]{new Filter(attribute, new Any(new Ids(qualifiedStatusIds)))});
                            break;
                        }
                        operation = NoOp.INSTANCE;
                        break;
                    }
                case TASK:
                case USER:
                case DUMMY_MODEL:
                    throw new IllegalArgumentException("Unsupported filterable model: " + filterableModel);
                default:
                    throw new NoWhenBranchMatchedException();
            }
            QuadeNex quadeNex = new QuadeNex(filterableModel, columns, sorting, operation, null, null, 112);
            SmartFilterCodec smartFilterCodec = migrationDependencies.stats;
            // The spec is converted with the migrations' codec and serialized with
            // SmartFilterCodec's static Gson. The resulting JSON becomes the list definition.
            WorkingListDefinition workingListDefinitionE = DataSetSpecs.toDefinition(quadeNex, smartFilterCodec);
            String definitionJson = SmartFilterCodec.gson.toJson(workingListDefinitionE);
            WorkingListStatus workingListStatus = WorkingListStatus.SAVED;
            Intrinsics.checkNotNull(listName);
            Intrinsics.checkNotNull(typeName);
            Intrinsics.checkNotNull(definitionJson);
            // Only the name, type name, data model key and JSON definition vary per model. Every
            // list is created with status SAVED and the same remaining arguments.
            defaultLists.add(new WorkingList(listName, null, typeName, dataModelKey, true, null, definitionJson, null, workingListStatus, true));
        }
        // These inserts run one at a time outside the earlier batch, through the migration
        // helper's context. No existing lists are deleted before them.
        for (WorkingList masterList : defaultLists) {
            Intrinsics.checkNotNullParameter(masterList, "masterList");
            ContentInsertBuilder contentInsertBuilder = ContentBuilderFactory.insert(ProviderContract.SolleVio.CONTENT_URI);
            ContentValues values = ModelRegistry.adapters.toContentValues(masterList);
            contentInsertBuilder.values.putAll(values);
            contentInsertBuilder.perform(eventsTable.context);
        }
        // Cached switch values are reset so later reads see the new account data and the default lists created above.
        Iterator iterator = CachedValues.SWITCH_FIELDS.iterator();
        while (iterator.hasNext()) {
            ((ResettableSupplier) iterator.next()).reset();
        }
        // apply() makes the values visible in memory at once and writes them to disk
        // asynchronously.
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        editorEdit.putBoolean("first_sync_completed", false);
        editorEdit.putString("current_user", user.email);
        editorEdit.apply();
        // Follow-up refreshes run only for the sections present in the result, after the batch has
        // stored their data.
        if (accountPlan != null) {
            VCardImportToggle.update(this.context);
        }
        if (voicePreference != null) {
            new VoiceCallStateUpdater().update();
        }
    }
}
