/*
 * Static factory helpers for dependency injection. Each helper asks one module instance
 * (SingletonModule, ActivityModule or PjProviderModule) for an object, passes the result through
 * Preconditions.checkNotNull, and returns that same reference. The class keeps no state of its
 * own, so the helpers do not depend on one another and can be called in any order once the module
 * objects exist. A few methods are extra names for another helper and only delegate to it, so they
 * get the same check and the same module call.
 */
package app.injection;

import android.content.res.Resources;
import android.database.sqlite.SQLiteTransactionListener;

import app.engage.provider.EnrollmentStateUriHandler;
import app.engage.provider.EnrollmentTableHandler;
import app.engage.provider.SequenceTableHandler;
import app.engage.provider.TaskContentHandler;
import app.reactive.RxSchedulers;
import app.reactive.DataSourceProvider;
import app.sync4.ChangesNotifyingContentHandler;

import checks.Preconditions;

import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.dagger.PjProviderModule;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.permissions.AliasPermissionsDatabase;
import com.selratia.base.permissions.PermissionsHandler;
import com.selratia.base.permissions.AttachmentsDatabase;
import com.selratia.base.permissions.ContactsPermissionsProvider;
import com.selratia.base.permissions.DealsPermissionsProvider;
import com.selratia.base.permissions.PermissionedContentHandler;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.permissions.NotesTableHandler;
import com.selratia.base.permissions.PermissionsCalculationHandler;
import com.selratia.base.permissions.PermissionsDatabase;
import com.selratia.base.permissions.PermissionsProvider;
import com.selratia.base.permissions.ActivitiesPermissionsProvider;
import com.selratia.base.permissions.LeadsPermissionsProvider;
import com.selratia.base.permissions.ProductsPermissionsProvider;
import com.selratia.base.permissions.TasksDatabase;
import com.selratia.base.permissions.CallsPermissionsProvider;
import com.selratia.base.provider.TransactionListenerImpl;
import com.selratia.base.provider.handlers.ItemHandler;
import com.selratia.base.provider.handlers.AttachmentsHandler;
import com.selratia.base.provider.handlers.AppointmentsHandler;
import com.selratia.base.provider.handlers.BasicHandler;
import com.selratia.base.provider.handlers.BasicResourceHandler;
import com.selratia.base.provider.handlers.BookingScheduleHandler;
import com.selratia.base.provider.handlers.CachedResourceHandlers;
import com.selratia.base.provider.handlers.AttributesHandler;
import com.selratia.base.provider.handlers.CallableLookupHandler;
import com.selratia.base.provider.handlers.CallsHandler;
import com.selratia.base.provider.handlers.ChildRelation;
import com.selratia.base.provider.handlers.ClusteredItemsPreferenceHandler;
import com.selratia.base.provider.handlers.ContactDataHandler;
import com.selratia.base.provider.handlers.UserQueryHandler;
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
import com.selratia.base.provider.handlers.DelegatingProviderHandler;
import com.selratia.base.provider.handlers.DelegatingProviderHandlerTwo;
import com.selratia.base.provider.handlers.EmailAddressVisibilityHandler;
import com.selratia.base.provider.handlers.EmailAssociationsHandler;
import com.selratia.base.provider.handlers.EmailTemplateHandler;
import com.selratia.base.provider.handlers.EmailsUriRegistrar;
import com.selratia.base.provider.handlers.ProductsHandler;
import com.selratia.base.provider.handlers.ExternalOrderConsumptionHandler;
import com.selratia.base.provider.handlers.EmailAttachmentsDownloadHandler;
import com.selratia.base.provider.handlers.GenericResourceHandler;
import com.selratia.base.provider.handlers.GoogleConsentHandler;
import com.selratia.base.provider.handlers.GsmPhoneNumbersHandler;
import com.selratia.base.provider.handlers.IdsLookupHandler;
import com.selratia.base.provider.handlers.LastPathSegmentHandler;
import com.selratia.base.provider.handlers.LeadMapProviderHandler;
import com.selratia.base.provider.handlers.LeadSqlHandler;
import com.selratia.base.provider.handlers.TableLookupHandler;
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
import com.selratia.base.provider.handlers.ProviderHandler;
import com.selratia.base.provider.handlers.ReassignmentErrorsHandler;
import com.selratia.base.provider.handlers.RecentlyVisitedHandler;
import com.selratia.base.provider.handlers.ReminderHandler;
import com.selratia.base.provider.handlers.ResolverTableHandler;
import com.selratia.base.provider.handlers.ResourceNameHandler;
import com.selratia.base.provider.handlers.ChangesTableHandler;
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
import com.selratia.base.provider.handlers.TagsContentHandler;
import com.selratia.base.provider.handlers.TasksHandler;
import com.selratia.base.provider.handlers.UriChangeNotifier;
import com.selratia.base.provider.handlers.VisitAssociationsStore;
import com.selratia.base.util.HasId;
import com.selratia.base.util.PipelineProvider;

import com.google.gson.Gson;


import java.text.Collator;

import com.google.firebase.perf.FirebasePerformance;
import org.chalup.microorm.MicroOrm;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.UnknownTypeUriHandler;

/**
 * Final, with only static methods, so it is never instantiated or subclassed. Whether two calls
 * return the same object depends entirely on the module being called, because nothing is stored
 * here.
 */
public final class SingletonProviders {
    /**
     * Asks the singleton module for the Collator and returns it after the not-null check. A new
     * module call is made on every invocation, so any sharing of one Collator instance has to
     * happen inside SingletonModule.
     */
    public static Collator provideCollator(SingletonModule singletonModule) {
        Collator provideCollator = singletonModule.provideCollator();
        Preconditions.checkNotNull(provideCollator);
        return provideCollator;
    }

    /**
     * Returns the Gson instance from SingletonModule.provideGson after the not-null check.
     * Sharing, configuration and type adapters are all decided by the module, not by this helper.
     */
    public static Gson provideGson(SingletonModule singletonModule) {
        Gson provideGson = singletonModule.provideGson();
        Preconditions.checkNotNull(provideGson);
        return provideGson;
    }

    /**
     * Builds the ContentUriHandler for the PjProvider by forwarding every permission provider,
     * database and URI handler it receives to
     * PjProviderModule.provideContentUriHandlerForPjProvider. The arguments are passed by
     * position, so adding, removing or reordering a dependency means changing this parameter list,
     * the call below and the module method together. Several parameter names differ from their
     * types (for example permissionsStore is a LeadsPermissionsProvider, and listHandler is a
     * TableLookupHandler). When editing the call, follow the types and not the names.
     */
    public static ContentUriHandler provideContentUriHandler(PjProviderModule module, ContactsPermissionsProvider contactsPermissionsProvider, PermissionsCalculationHandler permissionsCalculationHandler, AttachmentsDatabase attachmentsDatabase, PermissionsDatabase permissionsDatabase, LeadsPermissionsProvider permissionsStore, ActivitiesPermissionsProvider permissionsSnapshot, ProductsPermissionsProvider productsPermissionsProvider, PermissionsProvider permissionsProvider, DealsPermissionsProvider groupPermissionsProvider, CallsPermissionsProvider userPermissionsProvider, TasksDatabase tasksDatabase, NotesTableHandler notesTableHandler, PermissionsHandler appointmentsPermissionsProvider, AliasPermissionsDatabase aliasPermissionsDatabase, PermissionedContentHandler permissionedContentHandler, DelegatingContentUriHandler delegatingContentUriHandler, NotifyingRoutingHandler notifyingRoutingHandler, DealsCurrencyHandler dealsCurrencyHandler, UriChangeNotifier uriChangeNotifier, EmailAssociationsHandler emailAssociationsHandler, CustomFieldsProvider customFieldsProvider, ProductsHandler externalIdHandler, DealContactsUriHandler dealContactsUriHandler, ResourceNameHandler resourceNameHandler, CurrencyHandler currencyHandler, ContactsProviderHandler contactsProviderHandler, DealsContentHandler dealsContentHandler, LeadMapProviderHandler leadMapProviderHandler, SqliteProviderHandlerA sqliteProviderHandlerA, ContactDataHandler contactDataHandler, SqliteHelperUpdateHandler sqliteHelperUpdateHandler, GsmPhoneNumbersHandler gsmPhoneNumbersHandler, SimpleHandler simpleHandler, TableLookupHandler listHandler, TagsContentHandler tagsContentHandler, ConversationsHandler conversationsHandler, ConversationRecipientEntitiesHandler conversationRecipientEntitiesHandler, ContactTouchHandler contactTouchHandler, ChildRelation childRelationHandler, CustomFieldsProviderHandler customFieldsProviderHandler, CallsHandler callsHandler, PlainTableHandler plainTableHandler, ItemHandler actionHandler, CallableLookupHandler callableLookupHandler, SearchHandler searchHandler, NotesHandler notesHandler, AttachmentsHandler activitiesHandler, DefaultEmailHandler defaultEmailHandler, TasksHandler tasksHandler, AttributesHandler calendarHandler, EmailsUriRegistrar emailsUriRegistrar, SqliteHelperHandler sqliteHelperHandler, AppointmentsHandler appointmentsHandler, ProviderHandler providerHandler, PlainHandler plainHandler, BasicResourceHandler basicResourceHandler, IdsLookupHandler idsLookupHandler, PipelinesHandler pipelineHandler, BasicHandler basicHandler, ClusteredItemsPreferenceHandler clusteredItemsPreferenceHandler, EmailTemplateHandler emailTemplateHandler, LastPathSegmentHandler lastPathSegmentHandler, DelegatingProviderHandlerTwo delegatingProviderHandlerTwo, DelegatingProviderHandler delegatingProviderHandler, EmailAttachmentsDownloadHandler fileHandler, PassThroughTableHandler passThroughTableHandler, MergeTagsProvider mergeTagsProvider, ReminderHandler reminderHandler, OrderProductsHandler orderProductsHandler, PassThroughTableHandlerTwo passThroughTableHandlerTwo, PassThroughHandlerA passThroughHandlerA, SqlOperationHandler sqlOperationHandler, ParticipantActivityHandler participantActivityHandler, CachedResourceHandlers cachedResourceHandlers, GenericResourceHandler genericResourceHandler, SmartFilterUriHandler smartFilterUriHandler, EmailAddressVisibilityHandler emailAddressVisibilityHandler, LeadSqlHandler leadSqlHandler, UserQueryHandler contactQueryHandler, ChangesTableHandler resourceUriHandler, SmartAttributeDefaultsUriHandler smartAttributeDefaultsUriHandler, SyncModelInsertHandler syncModelInsertHandler, DefaultHandler defaultHandler, ResolverTableHandler resolverTableHandler, UnknownTypeUriHandler unknownTypeUriHandler, FailingUriHandler failingUriHandler, VisitAssociationsStore visitAssociationsStore, PassThroughHandlerB passThroughHandlerB, BookingScheduleHandler bookingScheduleHandler, SimpleTableHandler simpleTableHandler, ExternalOrderConsumptionHandler externalOrderConsumptionHandler, DealSqlHandler dealSqlHandler, ParentCompanyHandler parentCompanyHandler, RecentlyVisitedHandler recentlyVisitedHandler, ChangesNotifyingContentHandler changesNotifyingContentHandler, SqliteProviderHandlerC sqliteProviderHandlerC, SqliteProviderHandlerB sqliteProviderHandlerB, ReassignmentErrorsHandler reassignmentErrorsHandler, SequenceTableHandler sequenceTableHandler, EnrollmentTableHandler enrollmentTableHandler, GoogleConsentHandler googleConsentHandler, TaskContentHandler taskContentHandler, EnrollmentStateUriHandler enrollmentStateUriHandler) {
        // The argument list repeats the parameter list in the same order. The module alone decides
        // how these handlers are combined into the single ContentUriHandler it returns.
        ContentUriHandler provideContentUriHandlerForPjProvider = module.provideContentUriHandlerForPjProvider(contactsPermissionsProvider, permissionsCalculationHandler, attachmentsDatabase, permissionsDatabase, permissionsStore, permissionsSnapshot, productsPermissionsProvider, permissionsProvider, groupPermissionsProvider, userPermissionsProvider, tasksDatabase, notesTableHandler, appointmentsPermissionsProvider, aliasPermissionsDatabase, permissionedContentHandler, delegatingContentUriHandler, notifyingRoutingHandler, dealsCurrencyHandler, uriChangeNotifier, emailAssociationsHandler, customFieldsProvider, externalIdHandler, dealContactsUriHandler, resourceNameHandler, currencyHandler, contactsProviderHandler, dealsContentHandler, leadMapProviderHandler, sqliteProviderHandlerA, contactDataHandler, sqliteHelperUpdateHandler, gsmPhoneNumbersHandler, simpleHandler, listHandler, tagsContentHandler, conversationsHandler, conversationRecipientEntitiesHandler, contactTouchHandler, childRelationHandler, customFieldsProviderHandler, callsHandler, plainTableHandler, actionHandler, callableLookupHandler, searchHandler, notesHandler, activitiesHandler, defaultEmailHandler, tasksHandler, calendarHandler, emailsUriRegistrar, sqliteHelperHandler, appointmentsHandler, providerHandler, plainHandler, basicResourceHandler, idsLookupHandler, pipelineHandler, basicHandler, clusteredItemsPreferenceHandler, emailTemplateHandler, lastPathSegmentHandler, delegatingProviderHandlerTwo, delegatingProviderHandler, fileHandler, passThroughTableHandler, mergeTagsProvider, reminderHandler, orderProductsHandler, passThroughTableHandlerTwo, passThroughHandlerA, sqlOperationHandler, participantActivityHandler, cachedResourceHandlers, genericResourceHandler, smartFilterUriHandler, emailAddressVisibilityHandler, leadSqlHandler, contactQueryHandler, resourceUriHandler, smartAttributeDefaultsUriHandler, syncModelInsertHandler, defaultHandler, resolverTableHandler, unknownTypeUriHandler, failingUriHandler, visitAssociationsStore, passThroughHandlerB, bookingScheduleHandler, simpleTableHandler, externalOrderConsumptionHandler, dealSqlHandler, parentCompanyHandler, recentlyVisitedHandler, changesNotifyingContentHandler, sqliteProviderHandlerC, sqliteProviderHandlerB, reassignmentErrorsHandler, sequenceTableHandler, enrollmentTableHandler, googleConsentHandler, taskContentHandler, enrollmentStateUriHandler);
        // The check runs on the module's result only. None of the many incoming dependencies is
        // checked here, so a null passed in reaches the module unchanged.
        Preconditions.checkNotNull(provideContentUriHandlerForPjProvider);
        return provideContentUriHandlerForPjProvider;
    }

    /**
     * Returns the FirebasePerformance object from SingletonModule after the not-null check. How it
     * is obtained is left to the module.
     */
    public static FirebasePerformance provideFirebasePerformance(SingletonModule singletonModule) {
        FirebasePerformance provideFirebasePerformance = singletonModule.provideFirebasePerformance();
        Preconditions.checkNotNull(provideFirebasePerformance);
        return provideFirebasePerformance;
    }

    /**
     * Returns the MicroOrm instance from SingletonModule after the not-null check. The same
     * pattern applies: one module call, one check, the same reference returned.
     */
    public static MicroOrm provideMicroOrm(SingletonModule singletonModule) {
        MicroOrm provideMicroOrm = singletonModule.provideMicroOrm();
        Preconditions.checkNotNull(provideMicroOrm);
        return provideMicroOrm;
    }

    /**
     * Returns the PermissionsCache from SingletonModule after the not-null check. Whether every
     * caller shares one cache depends on what the module returns on each call.
     */
    public static PermissionsCache providePermissionsCache(SingletonModule singletonModule) {
        PermissionsCache providePermissionsCache = singletonModule.providePermissionsCache();
        Preconditions.checkNotNull(providePermissionsCache);
        return providePermissionsCache;
    }

    /**
     * Returns the PipelineProvider that SingletonModule hands out from
     * providePipelineConfiguration. The method name and the returned type differ, and the value is
     * passed on as it is after the not-null check.
     */
    public static PipelineProvider providePipelineConfiguration(SingletonModule singletonModule) {
        PipelineProvider providePipelineConfiguration = singletonModule.providePipelineConfiguration();
        Preconditions.checkNotNull(providePipelineConfiguration);
        return providePipelineConfiguration;
    }

    /**
     * Unlike most helpers here, this one reads from ActivityModule, not SingletonModule. The
     * Resources it returns therefore come from whatever activity context that module was built
     * with. The value is null-checked before it is returned.
     */
    public static Resources provideResources(ActivityModule activityModule) {
        Resources provideResources = activityModule.provideResources();
        Preconditions.checkNotNull(provideResources);
        return provideResources;
    }

    /**
     * Returns the DataSourceProvider that SingletonModule supplies from provideRx2Schedulers. The
     * name mentions schedulers but the type is DataSourceProvider, so look it up by type when
     * wiring. The value goes through the not-null check.
     */
    public static DataSourceProvider provideRx2Schedulers(SingletonModule singletonModule) {
        DataSourceProvider provideRx2Schedulers = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(provideRx2Schedulers);
        return provideRx2Schedulers;
    }

    /**
     * Returns the RxSchedulers object from SingletonModule after the not-null check. The
     * rxSchedulers alias below routes through this method, so the check also covers that path.
     */
    public static RxSchedulers provideRxSchedulers(SingletonModule singletonModule) {
        RxSchedulers provideRxSchedulers = singletonModule.provideRxSchedulers();
        Preconditions.checkNotNull(provideRxSchedulers);
        return provideRxSchedulers;
    }

    /**
     * The callers' name for provideRxSchedulers.
     */
    public static RxSchedulers rxSchedulers(SingletonModule singletonModule) {
        // Delegation keeps one code path: the module is called once per invocation and the same
        // check applies.
        return provideRxSchedulers(singletonModule);
    }

    /**
     * Hands the TransactionListenerImpl to PjProviderModule and returns whatever
     * SQLiteTransactionListener the module gives back. That may be the listener itself or another
     * object; this helper does not decide. Only the module's result is null-checked, not the
     * listener argument.
     */
    public static SQLiteTransactionListener provideSqliteTransactionListener(PjProviderModule module, TransactionListenerImpl listener) {
        SQLiteTransactionListener provideSqliteTransactionListener = module.provideSqliteTransactionListener(listener);
        Preconditions.checkNotNull(provideSqliteTransactionListener);
        return provideSqliteTransactionListener;
    }

    /**
     * Returns the HasId supplier of the current user's id from
     * SingletonModule.providerCurrentUserIdProvider after the not-null check. Both aliases below
     * delegate here, so all three names reach the same module method.
     */
    public static HasId providerCurrentUserIdProvider(SingletonModule singletonModule) {
        HasId providerCurrentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        Preconditions.checkNotNull(providerCurrentUserIdProvider);
        return providerCurrentUserIdProvider;
    }

    /**
     * The callers' name for providerCurrentUserIdProvider.
     */
    public static HasId currentUserIdProvider(SingletonModule singletonModule) {
        // Plain delegation: each call makes a new module call, and no value is cached in this
        // class.
        return providerCurrentUserIdProvider(singletonModule);
    }

    /**
     * The component pieces' name for providerCurrentUserIdProvider.
     */
    public static HasId provideCurrentUserIdProvider(SingletonModule singletonModule) {
        // Plain delegation, like the alias above, so changing providerCurrentUserIdProvider
        // changes all three entry points.
        return providerCurrentUserIdProvider(singletonModule);
    }
}
