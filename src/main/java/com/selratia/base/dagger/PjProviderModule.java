/*
 * Assembles the objects that a SQLite-backed content layer uses: the open helper, a change-URI
 * resolver, a transaction listener, stores, and above all a chain of URI handlers. The central
 * method receives every handler ready-made as an argument and creates none. It appends fourteen of
 * them to the handlers collection of a PermissionsCalculationHandler, then appends that handler
 * and the rest to the handlers collection of a DelegatingContentUriHandler, which it returns. Both
 * collections are changed in place, and each entry's position is set by the order of the addAll
 * arguments alone. The last method builds a ValueMapHolder whose map keys five BundleCallHandler
 * objects by the names their getMethodName returns.
 */
package com.selratia.base.dagger;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;

import com.selratia.base.permissions.ActivitiesPermissionsProvider;
import com.selratia.base.permissions.AliasPermissionsDatabase;
import com.selratia.base.permissions.AttachmentsDatabase;
import com.selratia.base.permissions.CallsPermissionsProvider;
import com.selratia.base.permissions.ContactsPermissionsProvider;
import com.selratia.base.permissions.DealsPermissionsProvider;
import com.selratia.base.permissions.LeadsPermissionsProvider;
import com.selratia.base.permissions.PermissionedContentHandler;
import com.selratia.base.permissions.NotesTableHandler;
import com.selratia.base.permissions.PermissionsCalculationHandler;
import com.selratia.base.permissions.PermissionsDatabase;
import com.selratia.base.permissions.PermissionsHandler;
import com.selratia.base.permissions.PermissionsProvider;
import com.selratia.base.permissions.ProductsPermissionsProvider;
import com.selratia.base.permissions.TasksDatabase;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.SeekerDatabaseHelper;
import com.selratia.base.provider.TransactionListenerImpl;
import com.selratia.base.provider.handlers.ClearDatabaseAction;
import com.selratia.base.provider.handlers.AppointmentsHandler;
import com.selratia.base.provider.handlers.AttachmentsHandler;
import com.selratia.base.provider.handlers.AttributesHandler;
import com.selratia.base.provider.handlers.BasicHandler;
import com.selratia.base.provider.handlers.BasicResourceHandler;
import com.selratia.base.provider.handlers.BookingScheduleHandler;
import com.selratia.base.provider.handlers.BundleCallHandler;
import com.selratia.base.provider.handlers.CachedResourceHandlers;
import com.selratia.base.provider.handlers.CallableLookupHandler;
import com.selratia.base.provider.handlers.CallsHandler;
import com.selratia.base.provider.handlers.ClusteredItemsPreferenceHandler;
import com.selratia.base.provider.handlers.ContactDataHandler;
import com.selratia.base.provider.handlers.ContactTouchHandler;
import com.selratia.base.provider.handlers.ContactsProviderHandler;
import com.selratia.base.provider.handlers.ConversationRecipientEntitiesHandler;
import com.selratia.base.provider.handlers.ConversationsHandler;
import com.selratia.base.provider.handlers.CurrencyHandler;
import com.selratia.base.provider.handlers.CustomFieldsProvider;
import com.selratia.base.provider.handlers.CustomFieldsProviderHandler;
import com.selratia.base.provider.handlers.DealContactsUriHandler;
import com.selratia.base.provider.handlers.DealSqlHandler;
import com.selratia.base.provider.handlers.DealsContentHandler;
import com.selratia.base.provider.handlers.DealsCurrencyHandler;
import com.selratia.base.provider.handlers.DefaultEmailHandler;
import com.selratia.base.provider.handlers.DefaultHandler;
import com.selratia.base.provider.handlers.DefaultNameTranslationsAction;
import com.selratia.base.provider.handlers.DelegatingProviderHandler;
import com.selratia.base.provider.handlers.DelegatingProviderHandlerTwo;
import com.selratia.base.provider.handlers.EmailAddressVisibilityHandler;
import com.selratia.base.provider.handlers.EmailAssociationsHandler;
import com.selratia.base.provider.handlers.EmailAttachmentsDownloadHandler;
import com.selratia.base.provider.handlers.EmailTemplateHandler;
import com.selratia.base.provider.handlers.EmailsUriRegistrar;
import com.selratia.base.provider.handlers.ExternalOrderConsumptionHandler;
import com.selratia.base.provider.handlers.FastTrackSyncHandler;
import com.selratia.base.provider.handlers.GenericResourceHandler;
import com.selratia.base.provider.handlers.ChangesTableHandler;
import com.selratia.base.provider.handlers.GoogleConsentHandler;
import com.selratia.base.provider.handlers.GsmPhoneNumbersHandler;
import com.selratia.base.provider.handlers.IdsLookupHandler;
import com.selratia.base.provider.handlers.ItemHandler;
import com.selratia.base.provider.handlers.LastPathSegmentHandler;
import com.selratia.base.provider.handlers.LeadMapProviderHandler;
import com.selratia.base.provider.handlers.LeadSqlHandler;
import com.selratia.base.provider.handlers.MergeTagsProvider;
import com.selratia.base.provider.handlers.NotesHandler;
import com.selratia.base.provider.handlers.NotifyingRoutingHandler;
import com.selratia.base.provider.handlers.ParentCompanyHandler;
import com.selratia.base.provider.handlers.ParticipantActivityHandler;
import com.selratia.base.provider.handlers.PassThroughHandlerA;
import com.selratia.base.provider.handlers.PassThroughHandlerB;
import com.selratia.base.provider.handlers.PassThroughTableHandler;
import com.selratia.base.provider.handlers.PassThroughTableHandlerTwo;
import com.selratia.base.provider.handlers.PipelinesHandler;
import com.selratia.base.provider.handlers.PlainHandler;
import com.selratia.base.provider.handlers.PlainTableHandler;
import com.selratia.base.provider.handlers.OrderProductsHandler;
import com.selratia.base.provider.handlers.ProductsHandler;
import com.selratia.base.provider.handlers.ProviderHandler;
import com.selratia.base.provider.handlers.ReassignmentErrorsHandler;
import com.selratia.base.provider.handlers.RecentlyVisitedHandler;
import com.selratia.base.provider.handlers.ChildRelation;
import com.selratia.base.provider.handlers.ReminderHandler;
import com.selratia.base.provider.handlers.ResolverTableHandler;
import com.selratia.base.provider.handlers.ResourceNameHandler;
import com.selratia.base.provider.handlers.SearchHandler;
import com.selratia.base.provider.handlers.SimpleHandler;
import com.selratia.base.provider.handlers.SimpleTableHandler;
import com.selratia.base.provider.handlers.SmartAttributeDefaultsUriHandler;
import com.selratia.base.provider.handlers.SmartFilterUriHandler;
import com.selratia.base.provider.handlers.SqlOperationHandler;
import com.selratia.base.provider.handlers.SqliteHelperHandler;
import com.selratia.base.provider.handlers.SqliteHelperUpdateHandler;
import com.selratia.base.provider.handlers.SqliteProviderHandlerA;
import com.selratia.base.provider.handlers.SqliteProviderHandlerB;
import com.selratia.base.provider.handlers.SqliteProviderHandlerC;
import com.selratia.base.provider.handlers.SyncModelInsertHandler;
import com.selratia.base.provider.handlers.TableLookupHandler;
import com.selratia.base.provider.handlers.TagsContentHandler;
import com.selratia.base.provider.handlers.TasksHandler;
import com.selratia.base.provider.handlers.UriChangeNotifier;
import com.selratia.base.provider.handlers.UserQueryHandler;
import com.selratia.base.provider.handlers.ValueMapHolder;
import com.selratia.base.provider.handlers.VisitAssociationsStore;
import com.selratia.base.ui.appointments.model.AppointmentTransactionHandler;

import java.util.Collections;

import app.deals.stages.DealStageStore;
import app.deals.stages.StageSummaryStore;
import app.engage.provider.EnrollmentStateUriHandler;
import app.engage.provider.EnrollmentTableHandler;
import app.engage.provider.SequenceTableHandler;
import app.engage.provider.TaskContentHandler;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.sync4.ChangesNotifyingContentHandler;
import app.sync4.ChangesProcessingHandler;

import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ModelRegistry;
import provider.UnknownTypeUriHandler;
import provider.UriTableMap;

/**
 * Keeps no fields. Each method returns its argument as a wider type, creates a new object, or
 * fills and returns objects passed in, so any sharing between calls comes from whoever supplies
 * the arguments.
 */
public class PjProviderModule {

    /**
     * Returns the SeekerDatabaseHelper unchanged; this compiles only because SeekerDatabaseHelper
     * is a subclass of SQLiteOpenHelper.
     */
    public SQLiteOpenHelper provideSqliteOpenHelper(SeekerDatabaseHelper dbHelper) {
        return dbHelper;
    }

    /**
     * Creates a new ChangeUriResolver on every call from the open helper, the ContentResolver, the
     * model registry and the URI-to-table map, all typed to ProviderTables.ProviderTable. Nothing
     * is cached here, so two calls yield two separate resolvers.
     */
    public ChangeUriResolver<ProviderTables.ProviderTable> provideAutoNotificationUriSetter(SQLiteOpenHelper helper, ContentResolver resolver, ModelRegistry<ProviderTables.ProviderTable> registry, UriTableMap<ProviderTables.ProviderTable> uriTable) {
        return new ChangeUriResolver<>(helper, resolver, registry, uriTable);
    }

    /**
     * Returns the TransactionListenerImpl as the platform SQLiteTransactionListener interface,
     * whose onBegin, onCommit and onRollback callbacks report transaction progress.
     */
    public SQLiteTransactionListener provideSqliteTransactionListener(TransactionListenerImpl listener) {
        return listener;
    }

    /**
     * Only decides membership and order, because every handler arrives built.
     * permissionsCalculationHandler ends up both as the owner of the first collection and as an
     * entry in the second. failingUriHandler is the last entry of both collections, while
     * contactsPermissionsProvider goes only into the second. Collections.addAll appends without
     * clearing, so a second call with the same objects adds every entry again unless the
     * collections refuse duplicates.
     */
    public ContentUriHandler provideContentUriHandlerForPjProvider(ContactsPermissionsProvider contactsPermissionsProvider,
															PermissionsCalculationHandler permissionsCalculationHandler,
															AttachmentsDatabase attachmentsDatabase,
															PermissionsDatabase permissionsDatabase,
															LeadsPermissionsProvider leadsPermissionsProvider,
															ActivitiesPermissionsProvider activitiesPermissionsProvider,
															ProductsPermissionsProvider productsPermissionsProvider,
															PermissionsProvider permissionsProvider,
															DealsPermissionsProvider dealsPermissionsProvider,
															CallsPermissionsProvider callsPermissionsProvider,
															TasksDatabase tasksDatabase,
															NotesTableHandler notesTableHandler,
															PermissionsHandler permissionsHandler,
															AliasPermissionsDatabase aliasPermissionsDatabase,
															PermissionedContentHandler permissionedContentHandler,
															DelegatingContentUriHandler delegatingContentUriHandler,
															NotifyingRoutingHandler notifyingRoutingHandler,
															DealsCurrencyHandler dealsCurrencyHandler,
															UriChangeNotifier uriChangeNotifier,
															EmailAssociationsHandler emailAssociationsHandler,
															CustomFieldsProvider customFieldsProvider,
															ProductsHandler productsHandler,
                                                            DealContactsUriHandler dealContactsUriHandler,
                                                            ResourceNameHandler resourceNameHandler,
                                                            CurrencyHandler currencyHandler,
                                                            ContactsProviderHandler contactsProviderHandler,
                                                            DealsContentHandler dealsContentHandler,
                                                            LeadMapProviderHandler leadMapProviderHandler,
                                                            SqliteProviderHandlerA sqliteProviderHandlerA,
                                                            ContactDataHandler contactDataHandler,
                                                            SqliteHelperUpdateHandler sqliteHelperUpdateHandler,
                                                            GsmPhoneNumbersHandler gsmPhoneNumbersHandler,
                                                            SimpleHandler simpleHandler,
                                                            TableLookupHandler tableLookupHandler,
                                                            TagsContentHandler tagsContentHandler,
                                                            ConversationsHandler conversationsHandler,
			ConversationRecipientEntitiesHandler conversationRecipientEntitiesHandler,
														   ContactTouchHandler contactTouchHandler,
                                                           ChildRelation recordHandler,
														   CustomFieldsProviderHandler customFieldsProviderHandler,
														   CallsHandler callsHandler,
														   PlainTableHandler plainTableHandler,
														   ItemHandler itemHandler,
														   CallableLookupHandler callableLookupHandler,
														   SearchHandler searchHandler,
														   NotesHandler notesHandler,
														   AttachmentsHandler attachmentsHandler,
														   DefaultEmailHandler defaultEmailHandler,
														   TasksHandler tasksHandler,
														   AttributesHandler attributesHandler,
														   EmailsUriRegistrar emailsUriRegistrar,
														   SqliteHelperHandler sqliteHelperHandler,
														   AppointmentsHandler appointmentsHandler,
														   ProviderHandler providerHandler,
														   PlainHandler plainHandler,
														   BasicResourceHandler basicResourceHandler,
														   IdsLookupHandler idsLookupHandler,
														   PipelinesHandler pipelinesHandler,
														   BasicHandler basicHandler,
														   ClusteredItemsPreferenceHandler clusteredItemsPreferenceHandler,
														   EmailTemplateHandler emailTemplateHandler,
														   LastPathSegmentHandler lastPathSegmentHandler,
														   DelegatingProviderHandlerTwo delegatingProviderHandlerTwo,
														   DelegatingProviderHandler delegatingProviderHandler,
														   EmailAttachmentsDownloadHandler emailAttachmentsDownloadHandler,
														   PassThroughTableHandler passThroughTableHandler,
														   MergeTagsProvider mergeTagsProvider,
														   ReminderHandler reminderHandler,
														   OrderProductsHandler orderProductsHandler,
														   PassThroughTableHandlerTwo passThroughTableHandlerTwo,
														   PassThroughHandlerA passThroughHandlerA,
														   SqlOperationHandler sqlOperationHandler,
														   ParticipantActivityHandler participantActivityHandler,
														   CachedResourceHandlers cachedResourceHandlers,
														   GenericResourceHandler genericResourceHandler,
														   SmartFilterUriHandler smartFilterUriHandler,
														   EmailAddressVisibilityHandler emailAddressVisibilityHandler,
														   LeadSqlHandler leadSqlHandler,
														   UserQueryHandler userQueryHandler,
														   ChangesTableHandler genericTableHandler,
														   SmartAttributeDefaultsUriHandler smartAttributeDefaultsUriHandler,
														   SyncModelInsertHandler syncModelInsertHandler,
														   DefaultHandler defaultHandler,
														   ResolverTableHandler resolverTableHandler,
														   UnknownTypeUriHandler unknownTypeUriHandler,
														   FailingUriHandler failingUriHandler,
														   VisitAssociationsStore visitAssociationsStore,
														   PassThroughHandlerB passThroughHandlerB,
														   BookingScheduleHandler bookingScheduleHandler,
														   SimpleTableHandler simpleTableHandler,
														   ExternalOrderConsumptionHandler externalOrderConsumptionHandler,
                                                           DealSqlHandler dealSqlHandler,
                                                           ParentCompanyHandler parentCompanyHandler,
                                                           RecentlyVisitedHandler recentlyVisitedHandler,
														   ChangesNotifyingContentHandler changesNotifyingContentHandler,
														   SqliteProviderHandlerC sqliteProviderHandlerC,
														   SqliteProviderHandlerB sqliteProviderHandlerB,
														   ReassignmentErrorsHandler reassignmentErrorsHandler,
														   SequenceTableHandler sequenceTableHandler,
														   EnrollmentTableHandler enrollmentTableHandler,
														   GoogleConsentHandler googleConsentHandler,
														   TaskContentHandler taskContentHandler,
														   EnrollmentStateUriHandler enrollmentStateUriHandler) {
		// Appends fourteen entries to permissionsCalculationHandler.handlers in exactly this
		// sequence, which differs from the parameter order. For example, dealsPermissionsProvider
		// comes before productsPermissionsProvider and permissionsProvider here, though it follows
		// them in the signature, so any reordering has to be done in this list. Collections.addAll
		// throws NullPointerException if handlers is null, and also if an entry is null and the
		// collection rejects nulls.
		Collections.addAll(permissionsCalculationHandler.handlers,
			attachmentsDatabase,
			permissionsDatabase,
			leadsPermissionsProvider,
			activitiesPermissionsProvider,
			dealsPermissionsProvider,
			productsPermissionsProvider,
			permissionsProvider,
			callsPermissionsProvider,
			tasksDatabase,
			notesTableHandler,
			permissionsHandler,
			aliasPermissionsDatabase,
			permissionedContentHandler,
			failingUriHandler);
        // Appends the full chain to delegatingContentUriHandler.handlers in this order.
        // changesNotifyingContentHandler, contactsPermissionsProvider and
        // permissionsCalculationHandler come before every table-specific handler.
        // syncModelInsertHandler, defaultHandler, resolverTableHandler, unknownTypeUriHandler and
        // failingUriHandler are the last five. Entries such as passThroughHandlerB,
        // visitAssociationsStore, taskContentHandler and dealSqlHandler sit far from where they
        // appear among the parameters, so this list alone sets the order. Code that walks the
        // collection from its start meets these entries in exactly this sequence, after anything
        // the collection already held.
        Collections.addAll(delegatingContentUriHandler.handlers,
				changesNotifyingContentHandler,
				contactsPermissionsProvider,
				permissionsCalculationHandler,
				sqliteProviderHandlerC,
				notifyingRoutingHandler,
				dealsCurrencyHandler,
				uriChangeNotifier,
                emailAssociationsHandler,
				customFieldsProvider,
                productsHandler,
                dealContactsUriHandler,
                resourceNameHandler,
                currencyHandler,
                contactsProviderHandler,
                dealsContentHandler,
                leadMapProviderHandler,
                sqliteProviderHandlerA,
                contactDataHandler,
                sqliteHelperUpdateHandler,
                gsmPhoneNumbersHandler,
                simpleHandler,
                tableLookupHandler,
                tagsContentHandler,
				passThroughHandlerB,
                conversationsHandler,
				conversationRecipientEntitiesHandler,
				contactTouchHandler,
                recordHandler,
				customFieldsProviderHandler,
				callsHandler,
				plainTableHandler,
				itemHandler,
				callableLookupHandler,
				searchHandler,
				notesHandler,
				visitAssociationsStore,
				attachmentsHandler,
				defaultEmailHandler,
				taskContentHandler,
				tasksHandler,
				attributesHandler,
				bookingScheduleHandler,
				externalOrderConsumptionHandler,
				emailsUriRegistrar,
				sqliteHelperHandler,
				appointmentsHandler,
				providerHandler,
				plainHandler,
				basicResourceHandler,
				idsLookupHandler,
				pipelinesHandler,
				basicHandler,
				clusteredItemsPreferenceHandler,
				emailTemplateHandler,
				lastPathSegmentHandler,
				delegatingProviderHandlerTwo,
				delegatingProviderHandler,
				emailAttachmentsDownloadHandler,
				passThroughTableHandler,
				mergeTagsProvider,
				reminderHandler,
				orderProductsHandler,
				passThroughTableHandlerTwo,
				passThroughHandlerA,
                dealSqlHandler,
                recentlyVisitedHandler,
				sqlOperationHandler,
                parentCompanyHandler,
				participantActivityHandler,
				cachedResourceHandlers,
				genericResourceHandler,
				smartFilterUriHandler,
				emailAddressVisibilityHandler,
				leadSqlHandler,
				userQueryHandler,
				genericTableHandler,
				simpleTableHandler,
				smartAttributeDefaultsUriHandler,
				sqliteProviderHandlerB,
				sequenceTableHandler,
				enrollmentTableHandler,
				reassignmentErrorsHandler,
				googleConsentHandler,
				enrollmentStateUriHandler,
				syncModelInsertHandler,
				defaultHandler,
				resolverTableHandler,
                unknownTypeUriHandler,
                failingUriHandler);
        // Returns the same object that came in as delegatingContentUriHandler, now holding the
        // chain; the ContentUriHandler return type means DelegatingContentUriHandler is a
        // ContentUriHandler. If provideUnknownTypeUriHandler was given this same instance, the
        // unknownTypeUriHandler entry and this list's owner refer to each other.
        return delegatingContentUriHandler;
    }


    /**
     * Creates a new DelegatingContentUriHandler with no arguments on each call. This method adds
     * nothing to its handlers; provideContentUriHandlerForPjProvider fills them when it receives
     * this object.
     */
    public DelegatingContentUriHandler provideRegularDelegatingHandler() {
        return new DelegatingContentUriHandler();
    }

    /**
     * Creates a new FailingUriHandler on each call. The central method places its
     * failingUriHandler argument at the end of both handler collections.
     */
    public FailingUriHandler provideFailingUriHandler() {
        return new FailingUriHandler();
    }

    /**
     * Creates a new UnknownTypeUriHandler around the DelegatingContentUriHandler it is given. The
     * central method also takes an UnknownTypeUriHandler and places it just before
     * failingUriHandler in the delegating chain.
     */
    public UnknownTypeUriHandler provideUnknownTypeUriHandler(DelegatingContentUriHandler delegatingContentUriHandler) {
        return new UnknownTypeUriHandler(delegatingContentUriHandler);
    }

	/**
	 * Returns the PreferenceRepresentationStore unchanged, typed as RepresentationStore.
	 */
	public RepresentationStore provideSelectedListsIdentifiersRepresentationStore(PreferenceRepresentationStore preferenceRepresentationStore) {
		return preferenceRepresentationStore;
	}

	/**
	 * Returns the DealStageStore unchanged, typed as StageSummaryStore.
	 */
	public StageSummaryStore provideSelectedListsIdentifiersPipelineStore(DealStageStore dealStageStore) {
		return dealStageStore;
	}

	/**
	 * Builds a lookup from method name to handler. Each of the five BundleCallHandler arguments is
	 * stored in a new ValueMapHolder's map under the string its getMethodName returns. The
	 * parameter named activityHandler is a ClearDatabaseAction. Each call produces an independent
	 * holder, so entries in one are not visible through another.
	 */
	public ValueMapHolder provideContentProviderActionHandlersWrapper(FastTrackSyncHandler fastTrackSyncHandler, ClearDatabaseAction activityHandler,
																 DefaultNameTranslationsAction defaultNameTranslationsAction,
																 AppointmentTransactionHandler appointmentTransactionHandler,
																 ChangesProcessingHandler changesProcessingHandler) {

		ValueMapHolder v = new ValueMapHolder();
			// The array fixes the insertion order, which matters only when two handlers report the
			// same method name. Under Map.put semantics the later handler replaces the earlier
			// one. For example, if defaultNameTranslationsAction and changesProcessingHandler
			// returned the same name, only changesProcessingHandler would remain and the map would
			// hold four entries instead of five.
			BundleCallHandler[] defaults = new BundleCallHandler[] {
			fastTrackSyncHandler,
			activityHandler,
			defaultNameTranslationsAction,
				appointmentTransactionHandler,
				changesProcessingHandler
		};
		// A null element throws NullPointerException on getMethodName. Handlers earlier in the
		// array would already be in the map, and the holder itself is never returned.
		for (BundleCallHandler aDefault : defaults) {
			v.map.put(aDefault.getMethodName(), aDefault);
		}
		// The returned holder carries at most five entries, fewer when method names repeat.
		return v;
	}
}
