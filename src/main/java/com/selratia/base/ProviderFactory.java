/*
 * Turns the application component's singletons and PjProviderModule's provide methods into the
 * content provider's handler graph and its map of call handlers. Five SwitchingProviders, chosen
 * by an integer id, are the entry points. Ids 0 and 2 are wrapped in DoubleCheck, so the
 * transaction listener and the delegating handler exist once per ProviderFactory, while ids 1, 3
 * and 4 build anew on each get(). contentUriHandler() and actionHandlers() construct each handler
 * directly, and most of them share the SQLiteOpenHelper and content resolver fetched at the start
 * while each takes its own ChangeUriResolver. Each value a module returns passes Dagger's null
 * check before it is used.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;

import com.selratia.base.dagger.PjProviderModule;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.AppointmentContext;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.permissions.AppointmentContextsQueryHandler;
import com.selratia.base.permissions.RowByIdPermissionHandler;
import com.selratia.base.permissions.VisibleAppointmentsHandler;
import com.selratia.base.permissions.ActivitiesPermissionsProvider;
import com.selratia.base.permissions.AliasPermissionsDatabase;
import com.selratia.base.permissions.IdFilteredQueryHandler;
import com.selratia.base.api.model.Product;
import com.selratia.base.permissions.AttachmentsDatabase;
import com.selratia.base.permissions.CallsPermissionsProvider;
import com.selratia.base.permissions.ContactsPermissionsProvider;
import com.selratia.base.permissions.ConversationsByIdQueryHandler;
import com.selratia.base.permissions.ConversationsQueryHandler;
import com.selratia.base.permissions.ConversationsTableHandler;
import com.selratia.base.permissions.DealsPermissionsProvider;
import com.selratia.base.permissions.LeadsPermissionsProvider;
import com.selratia.base.permissions.PermissionedContentHandler;
import com.selratia.base.permissions.NotesTableHandler;
import com.selratia.base.permissions.PermissionsCalculationHandler;
import com.selratia.base.permissions.PermissionsDatabase;
import com.selratia.base.permissions.PermissionsHandler;
import com.selratia.base.permissions.PermissionsProvider;
import com.selratia.base.permissions.ProductsPermissionsProvider;
import com.selratia.base.permissions.SubordinateIdsLoader;
import com.selratia.base.permissions.TasksDatabase;
import com.selratia.base.permissions.VisitsByIdQueryHandler;
import com.selratia.base.permissions.VisitsQueryHandler;
import com.selratia.base.permissions.VisitsTableHandler;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.SeekerDatabaseHelper;
import com.selratia.base.provider.TransactionListenerImpl;
import com.selratia.base.provider.handlers.AppointmentsHandler;
import com.selratia.base.provider.handlers.AttachmentsHandler;
import com.selratia.base.provider.handlers.AttributesHandler;
import com.selratia.base.provider.handlers.BasicHandler;
import com.selratia.base.provider.handlers.BasicResourceHandler;
import com.selratia.base.provider.handlers.BookingScheduleHandler;
import com.selratia.base.provider.handlers.CachedResourceHandlers;
import com.selratia.base.provider.handlers.CallableLookupHandler;
import com.selratia.base.provider.handlers.CallsHandler;
import com.selratia.base.provider.handlers.ClearDatabaseAction;
import com.selratia.base.provider.handlers.ClusteredItemsPreferenceHandler;
import com.selratia.base.provider.handlers.ContactDataHandler;
import com.selratia.base.provider.handlers.ContactTouchHandler;
import com.selratia.base.provider.handlers.ConversationMessagesQueryHandler;
import com.selratia.base.provider.handlers.ConversationMessageInsertHandler;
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
import com.selratia.base.provider.handlers.GoogleConsentHandler;
import com.selratia.base.provider.handlers.GsmPhoneNumbersHandler;
import com.selratia.base.provider.handlers.IdsLookupHandler;
import com.selratia.base.provider.handlers.ItemHandler;
import com.selratia.base.provider.handlers.LastPathSegmentHandler;
import com.selratia.base.provider.handlers.ChangesTableHandler;
import com.selratia.base.provider.handlers.SeekerDeleteHandler;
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
import com.selratia.base.provider.handlers.InvitableContactsCursorHandler;
import com.selratia.base.provider.handlers.ProviderHandler;
import com.selratia.base.provider.handlers.ReassignmentErrorsHandler;
import com.selratia.base.provider.handlers.RecentlyVisitedHandler;
import com.selratia.base.provider.handlers.ChildRelation;
import com.selratia.base.provider.handlers.ReminderHandler;
import com.selratia.base.provider.handlers.ResolverTableHandler;
import com.selratia.base.provider.handlers.ResourceNameHandler;
import com.selratia.base.provider.handlers.BaseContentProvider;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.RecentlyVisitedObject;
import com.selratia.base.provider.handlers.CallablesQuery;
import com.selratia.base.provider.handlers.ByUriQueryHandler;
import com.selratia.base.provider.handlers.SearchHandler;
import seeker.SeekerSearcher;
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
import com.selratia.base.provider.phonelookup.LookupEntryWriter;
import com.selratia.base.ui.appointments.model.AppointmentContacts;
import com.selratia.base.ui.appointments.model.AppointmentTransactionHandler;

import app.database2.DatabaseSchema;
import app.deals2.ContactStatusUpdater;
import app.deals2.ContactTagsWriter;
import app.deals2.DealRemovalHandler;
import app.deals2.EntityLoader;
import app.engage.provider.EnrollmentDeleter;
import app.engage.provider.EnrollmentStateUriHandler;
import app.engage.provider.EnrollmentTableHandler;
import app.engage.provider.SequenceListQuery;
import app.engage.provider.SequenceTableHandler;
import app.engage.provider.StepStatusUpdater;
import app.engage.provider.TaskContentHandler;
import app.filters.AttributeConfigurationResolver;
import app.filters.QueryDependencies;
import app.injection.AutoUrisFactory;
import app.injection.ClassToTableFactory;
import app.mailmerge.tags.MergeTagResolver;
import app.sync4.ChangesNotifyingContentHandler;
import app.sync4.ChangesProcessingDependencies;
import app.sync4.ChangesProcessingHandler;
import app.sync4.OperationsReporter;
import app.sync4.SyncAwarenessRecoveryStore;
import app.telderen.SmartFilterQueryHandler;
import filters2.SmartFilterCodec;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ModelRegistry;
import provider.UriTableMap;

/**
 * The content provider's child component. It builds what PjProviderModule provides, from the
 * application component's singletons: the transaction listener, the top-level content-URI
 * handler with its chains, and the call handlers keyed by method name.
 */
public final class ProviderFactory {
    /**
     * Source of the context, content resolver, permissions cache, reporters, schema and singleton
     * module that the builders here read.
     */
    public final ApplicationComponentImpl appComponent;

    /**
     * Its provide methods assemble the final objects; contentUriHandler() and actionHandlers()
     * hand it fully built handlers in the order of its parameters.
     */
    public final PjProviderModule pjProviderModule;

    /**
     * One listener per component: PjProvider begins its batches with it, and the handlers that
     * take it (UriChangeNotifier, FastTrackSyncHandler, DealContactsUriHandler,
     * AppointmentTransactionHandler) count and observe the same transactions.
     */
    public final dagger.internal.Provider<TransactionListenerImpl> transactionListenerImplProvider;

    /**
     * Not cached: each get() asks the module again to wrap the one cached TransactionListenerImpl,
     * so DealContactsUriHandler and AppointmentTransactionHandler each receive the result of a
     * separate module call over the same listener.
     */
    public final dagger.internal.Provider<SQLiteTransactionListener> transactionListener;

    /**
     * One delegating handler per component: the module fills its list, and the handlers built
     * with it route back into that same chain.
     */
    public final dagger.internal.Provider<DelegatingContentUriHandler> delegatingContentUriHandlerProvider;

    /**
     * Not cached: each get() runs contentUriHandler() and builds the whole graph again, yet every
     * rebuild receives the same cached delegating handler and transaction listener.
     */
    public final dagger.internal.Provider<ContentUriHandler> contentProviderDelegateProvider;

    /**
     * Not cached: each get() runs actionHandlers(), which creates a new recovery store and new
     * changes-processing dependencies every time.
     */
    public final dagger.internal.Provider<ValueMapHolder> defaultHandler;

    public ProviderFactory(ApplicationComponentImpl applicationComponentImpl, PjProviderModule pjProviderModuleParam) {
        this.appComponent = applicationComponentImpl;
        this.pjProviderModule = pjProviderModuleParam;
        // Id 0 under DoubleCheck: the first get() creates the listener and every later get()
        // returns that instance.
        this.transactionListenerImplProvider = dagger.internal.DoubleCheck.provider(
                new SwitchingProvider<TransactionListenerImpl>(applicationComponentImpl, ProviderFactory.this, 0));
        this.transactionListener = new SwitchingProvider<SQLiteTransactionListener>(applicationComponentImpl, ProviderFactory.this, 1);
        // Id 2 under DoubleCheck; the caching here lets contentUriHandler() give the same instance
        // to the module and to every handler built with it.
        this.delegatingContentUriHandlerProvider = dagger.internal.DoubleCheck.provider(
                new SwitchingProvider<DelegatingContentUriHandler>(applicationComponentImpl, ProviderFactory.this, 2));
        // Ids 3 and 4 are plain providers; what they must share comes to them through the cached
        // fields above, which are already assigned when any get() can run.
        this.contentProviderDelegateProvider = new SwitchingProvider<ContentUriHandler>(applicationComponentImpl, ProviderFactory.this, 3);
        this.defaultHandler = new SwitchingProvider<ValueMapHolder>(applicationComponentImpl, ProviderFactory.this, 4);
    }

    /**
     * Delegates to the application component; FastTrackSyncHandler takes this helper directly, and
     * the other handlers take the module's SQLiteOpenHelper built from it.
     */
    public final SeekerDatabaseHelper seekerDatabaseHelper() {
        return appComponent.seekerDatabaseHelper();
    }

    /**
     * Asks the module on every call; contentUriHandler() and actionHandlers() call it once and
     * pass the result down, but each changeUriResolver() call asks again.
     */
    public final SQLiteOpenHelper sqliteOpenHelper() {
        SQLiteOpenHelper helper = pjProviderModule.provideSqliteOpenHelper(seekerDatabaseHelper());
        dagger.internal.Preconditions.checkNotNullFromProvides(helper);
        return helper;
    }

    /**
     * Fetched from the application's singleton module on each call; contentUriHandler() calls it
     * for several handlers, and each ChangeUriResolver takes another.
     */
    public final ModelRegistry<ProviderTables.ProviderTable> modelRegistry() {
        return AutoUrisFactory.provideAutoUris(appComponent.singletonModule);
    }

    /**
     * Fetched on each call, like modelRegistry(); changeUriResolver() takes both, as do
     * DealsCurrencyHandler, CustomFieldsProvider, SyncModelInsertHandler and ResolverTableHandler.
     */
    public final UriTableMap<ProviderTables.ProviderTable> uriTableMap() {
        return ClassToTableFactory.provideClassToTable(appComponent.singletonModule);
    }

    /**
     * A new resolver for each handler, as the module builds one on every call.
     */
    public final ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver() {
        // Its inputs are a fresh SQLiteOpenHelper request, the content resolver and a newly
        // fetched registry and table map; smartFilterUriHandler() takes two of these resolvers,
        // one for its query dependencies and one for itself.
        ChangeUriResolver<ProviderTables.ProviderTable> resolver = pjProviderModule.provideAutoNotificationUriSetter(
                sqliteOpenHelper(), appComponent.getContentResolver(), modelRegistry(), uriTableMap());
        dagger.internal.Preconditions.checkNotNullFromProvides(resolver);
        return resolver;
    }

    /**
     * Each call makes a new handler and attribute resolver over the application component's
     * teldeRenProvider value; contentUriHandler() calls it five times, for
     * ContactsProviderHandler, DealsContentHandler, LeadMapProviderHandler, TasksHandler and
     * UserQueryHandler.
     */
    public final SmartFilterQueryHandler smartFilterQueryHandler() {
        return new SmartFilterQueryHandler(new AttributeConfigurationResolver(appComponent.teldeRenProvider.get(), 0));
    }

    public final DatabaseSchema databaseSchema() {
        return appComponent.databaseSchema();
    }

    /**
     * The content resolver is read once and goes both into the query dependencies and into the
     * handler itself.
     */
    public final SmartFilterUriHandler smartFilterUriHandler() {
        ContentResolver resolver = appComponent.getContentResolver();
        // QueryDependencies' field value resolver and the handler's background scheduler have no
        // source in the code (README "Status"); the handler doesn't keep the scheduler.
        QueryDependencies queryDependencies = new QueryDependencies(resolver, changeUriResolver(), appComponent.defaultClock(), null);
        // Each codec and each attribute resolver argument is a separate new instance, and the
        // handler's own ChangeUriResolver is a different object from the one inside
        // queryDependencies.
        return new SmartFilterUriHandler(new SmartFilterCodec(), new SmartFilterCodec(), queryDependencies,
                new AttributeConfigurationResolver(appComponent.teldeRenProvider.get(), 0),
                new AttributeConfigurationResolver(appComponent.teldeRenProvider.get(), 0),
                changeUriResolver(), sqliteOpenHelper(), resolver, null);
    }

    /**
     * The conversations handler, with the texting screen's lists over view_conversations_with_messages:
     * every conversation, and those whose number matched no stored contact or lead.
     */
    public final ConversationsHandler conversationsHandler(SQLiteOpenHelper helper, ContentResolver resolver) {
        // Each route below is registered on this one handler, and the anonymous ViewQueryHandler
        // subclasses are bound to it through handler.new.
        ConversationsHandler handler = new ConversationsHandler(helper, resolver, changeUriResolver());
        // Unlike the unmatched route below, this route overrides nothing on the view.
        handler.register(handler.pathFor(Conversation.class).appendSegment("all"), new BaseContentProvider.HandlerRegistrations()
                .view("view_conversations_with_messages"));
        // Reads the same view as the all route, narrowed to rows whose local entity id is null.
        handler.register(handler.pathFor(Conversation.class).appendSegment("unmatched"), new BaseContentProvider.HandlerRegistrations()
                .query(handler.new ViewQueryHandler("view_conversations_with_messages") {
                    @Override
                    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                        // The caller's selection and its arguments are replaced, not combined: a
                        // query passing "_id = 5" still gets every unmatched row, while the
                        // projection and sort order pass through unchanged.
                        return super.query(uri, projection, "local_entity_id IS NULL", null, sortOrder);
                    }
                }));
        // The conversations with their contact's or lead's local id, which the new conversation looks up.
        handler.register(handler.pathFor(Conversation.class), new BaseContentProvider.HandlerRegistrations()
                .view("view_conversations"));
        // A new conversation with a contact or a lead, stored with its entity and the current user.
        handler.register(handler.pathFor("contacts").appendIdSegment().appendEntity(Conversation.class), new BaseContentProvider.HandlerRegistrations()
                .insert(new com.selratia.base.provider.handlers.ConversationsInsertHandler(handler)));
        // Mirrors the contacts route with a leads segment, an id and Conversation's entity
        // segment, and binds its own insert handler class to the same conversations handler.
        handler.register(handler.pathFor("leads").appendIdSegment().appendEntity(Conversation.class), new BaseContentProvider.HandlerRegistrations()
                .insert(new com.selratia.base.provider.handlers.ConversationInsertHandler(handler)));
        // One conversation with its user, as the texting screen reads it.
        handler.register(handler.pathFor(Conversation.class).appendIdSegment(), new BaseContentProvider.HandlerRegistrations()
                .query(handler.new ViewQueryHandler("view_conversations") {
                    @Override
                    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                        // The id comes from the URI's last segment and is bound as an argument,
                        // dropping any caller selection: a URI ending in 42 runs "_id = ?" with
                        // ["42"] against view_conversations.
                        return super.query(uri, projection, "_id = ?", new String[]{uri.getLastPathSegment()}, sortOrder);
                    }
                }));
        return handler;
    }

    /** A conversation's texts, read (marked read when asked) and written through conversations/#/all_messages. */
    public final ContactTouchHandler contactTouchHandler(SQLiteOpenHelper helper, ContentResolver resolver) {
        // The query and the insert are registered together on one path, and each takes this
        // handler as its owner.
        ContactTouchHandler handler = new ContactTouchHandler(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor(Conversation.class).appendIdSegment().appendSegment("all_messages"), new BaseContentProvider.HandlerRegistrations()
                .query(new ConversationMessagesQueryHandler(handler)).insert(new ConversationMessageInsertHandler(handler)));
        return handler;
    }

    /** The permissions chain's conversation routes: the conversations with each row's permissions, and one by its id. */
    public final ConversationsTableHandler conversationsPermissions(SQLiteOpenHelper helper, ContentResolver resolver) {
        // The list route also takes the application's direct permissions cache, the by-id route
        // only the handler; both run on this one instance.
        ConversationsTableHandler handler = new ConversationsTableHandler(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor(Conversation.class), new BaseContentProvider.HandlerRegistrations()
                .query(new ConversationsQueryHandler(handler, appComponent.directPermissionsCache())));
        handler.register(handler.pathFor(Conversation.class).appendIdSegment(), new BaseContentProvider.HandlerRegistrations()
                .query(new ConversationsByIdQueryHandler(handler)));
        return handler;
    }

    /** The appointments' permissions (permissions_calculation/appointments[/<id>]), which the appointment form's loader checks. */
    public final PermissionsDatabase appointmentsPermissions(SQLiteOpenHelper helper, ContentResolver resolver, SingletonModule singletonModule) {
        PermissionsDatabase handler = new PermissionsDatabase(helper, resolver, changeUriResolver());
        // VisibleAppointmentsHandler gets the current user id provider twice, once inside
        // SubordinateIdsLoader and once directly, each from its own call to the singleton module.
        handler.register(handler.pathFor(Appointment.class), new BaseContentProvider.HandlerRegistrations()
                .query(new VisibleAppointmentsHandler(handler, new SubordinateIdsLoader(singletonModule.providerCurrentUserIdProvider()),
                        singletonModule.providerCurrentUserIdProvider(), appComponent.directPermissionsCache())));
        // The by-id route takes only the handler, without the permissions cache that the list
        // route uses.
        handler.register(handler.pathFor(Appointment.class).appendIdSegment(), new BaseContentProvider.HandlerRegistrations()
                .query(new RowByIdPermissionHandler(handler)));
        return handler;
    }

    /** The appointment invitations' and contexts' permissions (permissions_calculation/appointment_invitations, .../appointment_contexts), which the appointment view's loader checks. */
    public final ProductsPermissionsProvider appointmentInvitationsPermissions(SQLiteOpenHelper helper, ContentResolver resolver) {
        // This instance carries only the invitee route; the context route is registered on the
        // separate PermissionsProvider from appointmentContextsPermissions(), and the module
        // receives the two as different arguments.
        ProductsPermissionsProvider handler = new ProductsPermissionsProvider(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor(AppointmentInvitee.class), new BaseContentProvider.HandlerRegistrations()
                .query(new com.selratia.base.permissions.AppointmentInvitationsQueryHandler(handler, appComponent.directPermissionsCache())));
        return handler;
    }

    public final PermissionsProvider appointmentContextsPermissions(SQLiteOpenHelper helper, ContentResolver resolver) {
        // Built like the invitee handler, with the permissions cache, but registered only on
        // AppointmentContext's path.
        PermissionsProvider handler = new PermissionsProvider(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor(AppointmentContext.class), new BaseContentProvider.HandlerRegistrations()
                .query(new AppointmentContextsQueryHandler(handler, appComponent.directPermissionsCache())));
        return handler;
    }

    /** The permissions chain's visit routes: the visits with their primary association's permissions, and one visit by its id. */
    public final VisitsTableHandler visitsPermissions(SQLiteOpenHelper helper, ContentResolver resolver) {
        VisitsTableHandler handler = new VisitsTableHandler(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor(Visit.class), new BaseContentProvider.HandlerRegistrations()
                .query(new VisitsQueryHandler(handler, appComponent.directPermissionsCache())));
        // Sits on the list route's path plus an id segment and, unlike the list query, takes no
        // permissions cache.
        handler.register(handler.pathFor(Visit.class).appendIdSegment(), new BaseContentProvider.HandlerRegistrations()
                .query(new VisitsByIdQueryHandler(handler)));
        return handler;
    }

    /** The products' permissions (permissions_calculation/products[/<id>]), each through its order's deal, which the product form's loader checks. */
    public final AliasPermissionsDatabase productsPermissions(SQLiteOpenHelper helper, ContentResolver resolver) {
        // This AliasPermissionsDatabase joins the permissions calculation chain;
        // contentUriHandler() also builds a second AliasPermissionsDatabase, with no routes
        // registered on it here, and passes it to the module as a separate argument.
        AliasPermissionsDatabase handler = new AliasPermissionsDatabase(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor(Product.class), new BaseContentProvider.HandlerRegistrations()
                .query(new com.selratia.base.permissions.ProductOrdersQueryHandler(handler, appComponent.directPermissionsCache())));
        handler.register(handler.pathFor(Product.class).appendIdSegment(), new BaseContentProvider.HandlerRegistrations()
                .query(new IdFilteredQueryHandler(handler)));
        return handler;
    }

    /** The callables handler, with the contact or lead that a stored call is with (callables/<call id>), which the call details read, and the contacts and leads that share its number (callables/<call id>/callables_matched_info), which the call summary offers. */
    public final CallableLookupHandler callableLookupHandler(SQLiteOpenHelper helper, ContentResolver resolver) {
        // Both routes hang off callables/<id>; the matched-info route adds one more segment and
        // answers through ByUriQueryHandler.
        CallableLookupHandler handler = new CallableLookupHandler(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor("callables").appendIdSegment(), new BaseContentProvider.HandlerRegistrations()
                .query(new CallablesQuery(handler)));
        handler.register(handler.pathFor("callables").appendIdSegment().appendSegment("callables_matched_info"), new BaseContentProvider.HandlerRegistrations()
                .query(new ByUriQueryHandler(handler)));
        return handler;
    }

    /** The contacts and leads the user may invite (invitables), which the appointment form's invitee picker lists. */
    public final ProviderHandler invitablesHandler(SQLiteOpenHelper helper, ContentResolver resolver, SingletonModule singletonModule) {
        ProviderHandler handler = new ProviderHandler(helper, resolver, changeUriResolver());
        // The JSON parser takes the singleton module's Gson, and the cursor handler combines it
        // with the handler and the permissions cache.
        handler.register(handler.pathFor("invitables"), new BaseContentProvider.HandlerRegistrations().query(new InvitableContactsCursorHandler(
                new app.agenda2.PermissionsJsonParser(singletonModule.provideGson()), handler, appComponent.directPermissionsCache())));
        return handler;
    }

    /** A deal that the appointment form adds to an appointment (appointments/#/appointment_contexts?contextable_uri=the deal's uri). */
    public final BasicResourceHandler appointmentContextsHandler(SQLiteOpenHelper helper, ContentResolver resolver) {
        // Only an insert is registered on this path.
        BasicResourceHandler handler = new BasicResourceHandler(helper, resolver, changeUriResolver());
        handler.register(handler.pathFor(Appointment.class).appendIdSegment().appendEntity(AppointmentContext.class), new BaseContentProvider.HandlerRegistrations()
                .insert(new com.selratia.base.provider.handlers.AppointmentContextInsertHandler(handler)));
        return handler;
    }

    /** The search handler, with the local search over the seeker index on the suggestions URI that SearchPhraseLoader queries, and the index clean-up. */
    public final SearchHandler searchHandler(SQLiteOpenHelper helper, ContentResolver resolver, Context context) {
        SearchHandler handler = new SearchHandler(helper, resolver, changeUriResolver());
        // The searcher reads the same helper the handler was built with, together with the
        // application's analytics and search cache and the context passed in.
        handler.register(handler.pathFor("search_suggestions"), new BaseContentProvider.HandlerRegistrations()
                .query(handler.new SearchQueryHandler(new SeekerSearcher(helper, appComponent.analytics(), appComponent.searchCache(), context))));
        // The sync's seeker clean-up (ClearTableTask) deletes the index rows no relation refers to.
        handler.register(handler.pathFor("seeker"), new BaseContentProvider.HandlerRegistrations().delete(new SeekerDeleteHandler(handler))
                .view("seeker").mimeType("vnd.android.cursor.dir/vnd.pipejump.seeker"));
        return handler;
    }

    /** The recently visited handler: a visit stored, and the newest visits that the search screen shows (recently_visited_objects/latest). */
    public final RecentlyVisitedHandler recentlyVisitedHandler(SQLiteOpenHelper helper, ContentResolver resolver) {
        RecentlyVisitedHandler handler = new RecentlyVisitedHandler(helper, resolver, changeUriResolver());
        // Insert and query share the latest path; both handlers are inner classes of this handler,
        // and the query handler is also given it as an argument.
        handler.register(handler.pathFor(RecentlyVisitedObject.class).appendSegment("latest"), new BaseContentProvider.HandlerRegistrations()
                .insert(handler.new RecentlyVisitedInsertHandler()).query(handler.new RecentlyVisitedQueryHandler(handler)));
        return handler;
    }

    /** The sequences handler: the sequences with their first step (engage_sequences/list), which the sequence picker lists. */
    public final SequenceTableHandler sequenceTableHandler(SQLiteOpenHelper helper, ContentResolver resolver) {
        SequenceTableHandler handler = new SequenceTableHandler(helper, resolver, changeUriResolver());
        // The only route here is a query on engage_sequences/list; no insert, update or delete is
        // registered.
        handler.register(handler.pathFor("engage_sequences").appendSegment("list"), new BaseContentProvider.HandlerRegistrations()
                .query(new SequenceListQuery(handler)));
        return handler;
    }

    /**
     * Builds every handler and lets the module wire them into the chains. The delegating handler
     * and the failing handler are each passed as one instance to every place that takes them.
     */
    public final ContentUriHandler contentUriHandler() {
        // Each application-level dependency is read once, so the builders below share one content
        // resolver, context and singleton module.
        ApplicationComponentImpl component = appComponent;
        PjProviderModule module = pjProviderModule;
        SingletonModule singletonModule = component.singletonModule;
        ContentResolver resolver = component.getContentResolver();
        Context context = component.getContext();
        // One helper serves the handlers in this graph; only the resolvers behind
        // changeUriResolver() request helpers of their own.
        SQLiteOpenHelper helper = sqliteOpenHelper();
        // Comes from the cached provider, so a later rebuild of the graph through id 3 gets this
        // same delegating handler.
        DelegatingContentUriHandler delegating = delegatingContentUriHandlerProvider.get();
        FailingUriHandler failingUriHandler = module.provideFailingUriHandler();
        dagger.internal.Preconditions.checkNotNullFromProvides(failingUriHandler);
        // Built from delegating, which must already be fetched; both this result and the failing
        // handler are null-checked before any other handler is made.
        provider.UnknownTypeUriHandler unknownTypeUriHandler = module.provideUnknownTypeUriHandler(delegating);
        dagger.internal.Preconditions.checkNotNullFromProvides(unknownTypeUriHandler);
        // The calculation handler's list gets three sub-handlers, conversations, visits and then
        // products, before the module receives it; the other permissions handlers go to the module
        // as separate arguments.
        PermissionsCalculationHandler permissionsCalculation = new PermissionsCalculationHandler();
        permissionsCalculation.handlers.add(conversationsPermissions(helper, resolver));
        permissionsCalculation.handlers.add(visitsPermissions(helper, resolver));
        permissionsCalculation.handlers.add(productsPermissions(helper, resolver));
        // Arguments match the module's parameters by position, so adding or moving a handler means
        // changing this list and the module's signature together. Each handler given
        // changeUriResolver() gets its own resolver. UriChangeNotifier takes the cached
        // TransactionListenerImpl, while DealContactsUriHandler takes the module's wrapper from a
        // fresh id 1 get(). DealRemovalHandler receives two separate EntityLoader instances, one
        // of them inside ContactStatusUpdater.
        ContentUriHandler handler = module.provideContentUriHandlerForPjProvider(
                new ContactsPermissionsProvider(helper, resolver, changeUriResolver()),
                permissionsCalculation,
                new AttachmentsDatabase(helper, resolver, changeUriResolver()),
                appointmentsPermissions(helper, resolver, singletonModule),
                new LeadsPermissionsProvider(helper, resolver, changeUriResolver()),
                new ActivitiesPermissionsProvider(helper, resolver, changeUriResolver()),
                appointmentInvitationsPermissions(helper, resolver),
                appointmentContextsPermissions(helper, resolver),
                new DealsPermissionsProvider(helper, resolver, changeUriResolver()),
                new CallsPermissionsProvider(helper, resolver, changeUriResolver()),
                new TasksDatabase(helper, resolver, changeUriResolver(), component.directPermissionsCache()),
                new NotesTableHandler(helper, resolver, changeUriResolver(), component.directPermissionsCache()),
                new PermissionsHandler(helper, resolver, changeUriResolver()),
                new AliasPermissionsDatabase(helper, resolver, changeUriResolver()),
                new PermissionedContentHandler(helper, resolver, changeUriResolver(), component.directPermissionsCache()),
                delegating,
                new NotifyingRoutingHandler(context, delegating),
                new DealsCurrencyHandler(modelRegistry(), uriTableMap(), helper, delegating),
                new UriChangeNotifier(transactionListenerImplProvider.get(), component.pendingCounter(), delegating,
                        component.gatheringReporter(), component.getSyncController()),
                new EmailAssociationsHandler(helper, resolver, changeUriResolver(), delegating),
                new CustomFieldsProvider(helper, context, modelRegistry(), uriTableMap(), delegating, databaseSchema()),
                new ProductsHandler(helper, resolver, changeUriResolver()),
                new DealContactsUriHandler(helper, resolver, delegating, transactionListener.get(),
                        new DealRemovalHandler(new ContactStatusUpdater(resolver, new ContactTagsWriter(resolver), new EntityLoader(resolver)),
                                new EntityLoader(resolver), component.gatheringReporter())),
                new ResourceNameHandler(helper, resolver, context, delegating, changeUriResolver()),
                new CurrencyHandler(helper, resolver, changeUriResolver()),
                new ContactsProviderHandler(helper, resolver, component.workManagerAdapterProvider.get(),
                        new LookupEntryWriter(component.gatheringReporter()), changeUriResolver(), smartFilterQueryHandler()),
                new DealsContentHandler(resolver, helper, smartFilterQueryHandler(), changeUriResolver(), delegating),
                new LeadMapProviderHandler(helper, resolver, changeUriResolver(), smartFilterQueryHandler()),
                new SqliteProviderHandlerA(helper, resolver, changeUriResolver()),
                new ContactDataHandler(helper, resolver, new LookupEntryWriter(component.gatheringReporter()),
                        singletonModule.providePhoneNumberNormalizer(), changeUriResolver()),
                new SqliteHelperUpdateHandler(helper, resolver, changeUriResolver()),
                new GsmPhoneNumbersHandler(helper, resolver, changeUriResolver(), component.directPermissionsCache()),
                new SimpleHandler(helper, resolver, changeUriResolver()),
                new TableLookupHandler(helper, resolver, changeUriResolver()),
                new TagsContentHandler(helper, resolver, changeUriResolver()),
                conversationsHandler(helper, resolver),
                new ConversationRecipientEntitiesHandler(helper, resolver, changeUriResolver(), component.directPermissionsCache()),
                contactTouchHandler(helper, resolver),
                new ChildRelation(helper, resolver, changeUriResolver()),
                new CustomFieldsProviderHandler(helper, resolver, new LookupEntryWriter(component.gatheringReporter()), changeUriResolver()),
                new CallsHandler(helper, resolver, delegating, changeUriResolver(), singletonModule.providerCurrentUserIdProvider()),
                new PlainTableHandler(helper, resolver, changeUriResolver()),
                new ItemHandler(helper, resolver, changeUriResolver()),
                callableLookupHandler(helper, resolver),
                searchHandler(helper, resolver, context),
                new NotesHandler(helper, resolver, changeUriResolver()),
                new AttachmentsHandler(helper, resolver, changeUriResolver()),
                new DefaultEmailHandler(helper, resolver, changeUriResolver()),
                new TasksHandler(resolver, helper, smartFilterQueryHandler(), changeUriResolver(), delegating),
                new AttributesHandler(helper, resolver, changeUriResolver()),
                new EmailsUriRegistrar(helper, resolver, changeUriResolver(), component.directPermissionsCache()),
                new SqliteHelperHandler(helper, resolver, changeUriResolver()),
                new AppointmentsHandler(helper, resolver, changeUriResolver()),
                invitablesHandler(helper, resolver, singletonModule),
                new PlainHandler(helper, resolver, changeUriResolver()),
                appointmentContextsHandler(helper, resolver),
                new IdsLookupHandler(helper, resolver, changeUriResolver()),
                new PipelinesHandler(helper, resolver, changeUriResolver()),
                new BasicHandler(helper, resolver, changeUriResolver(), component.gatheringReporter()),
                new ClusteredItemsPreferenceHandler(helper, resolver, changeUriResolver()),
                new EmailTemplateHandler(helper, resolver, changeUriResolver()),
                new LastPathSegmentHandler(helper, resolver, changeUriResolver()),
                new DelegatingProviderHandlerTwo(helper, resolver, changeUriResolver()),
                new DelegatingProviderHandler(helper, resolver, changeUriResolver()),
                new EmailAttachmentsDownloadHandler(helper, resolver, changeUriResolver()),
                new PassThroughTableHandler(helper, resolver, changeUriResolver()),
                new MergeTagsProvider(helper, resolver, changeUriResolver(), new MergeTagResolver()),
                new ReminderHandler(helper, resolver, changeUriResolver(), delegating, component.gatheringReporter()),
                new OrderProductsHandler(helper, resolver, changeUriResolver()),
                new PassThroughTableHandlerTwo(helper, resolver, changeUriResolver()),
                new PassThroughHandlerA(helper, resolver, changeUriResolver()),
                new SqlOperationHandler(helper, resolver, changeUriResolver()),
                new ParticipantActivityHandler(helper, resolver, changeUriResolver()),
                new CachedResourceHandlers(helper, resolver, changeUriResolver()),
                new GenericResourceHandler(helper, resolver, changeUriResolver(), delegating),
                smartFilterUriHandler(),
                new EmailAddressVisibilityHandler(helper, resolver, changeUriResolver()),
                new LeadSqlHandler(helper, resolver, changeUriResolver()),
                new UserQueryHandler(helper, resolver, changeUriResolver(), smartFilterQueryHandler(), component.directPermissionsCache(),
                        new SubordinateIdsLoader(singletonModule.providerCurrentUserIdProvider())),
                new ChangesTableHandler(helper, resolver, changeUriResolver()),
                new SmartAttributeDefaultsUriHandler(helper, resolver, changeUriResolver()),
                new SyncModelInsertHandler(helper, databaseSchema(), modelRegistry(), uriTableMap(), delegating),
                new DefaultHandler(helper, resolver, modelRegistry(), singletonModule.providerContentTypeProvider(),
                        singletonModule.provideModelGraph(), changeUriResolver()),
                new ResolverTableHandler(helper, uriTableMap(), modelRegistry()),
                unknownTypeUriHandler,
                failingUriHandler,
                new VisitAssociationsStore(helper, resolver, changeUriResolver()),
                new PassThroughHandlerB(helper, resolver, changeUriResolver()),
                new BookingScheduleHandler(helper, resolver, changeUriResolver(), delegating),
                new SimpleTableHandler(helper, resolver, changeUriResolver()),
                new ExternalOrderConsumptionHandler(helper, resolver, changeUriResolver()),
                new DealSqlHandler(helper, resolver, changeUriResolver()),
                new ParentCompanyHandler(helper, resolver, changeUriResolver()),
                recentlyVisitedHandler(helper, resolver),
                new ChangesNotifyingContentHandler(delegating, component.changesProcessingScheduler(), helper),
                new SqliteProviderHandlerC(helper, resolver, changeUriResolver()),
                new SqliteProviderHandlerB(helper, resolver, changeUriResolver()),
                new ReassignmentErrorsHandler(helper, resolver, changeUriResolver()),
                sequenceTableHandler(helper, resolver),
                new EnrollmentTableHandler(helper, resolver, changeUriResolver()),
                new GoogleConsentHandler(component.consentStore(), helper, resolver, delegating, changeUriResolver()),
                new TaskContentHandler(modelRegistry(), delegating, new StepStatusUpdater(resolver), new TaskContentHandler.TaskIdQuery(resolver)),
                new EnrollmentStateUriHandler(modelRegistry(), delegating, new EnrollmentStateUriHandler.ResolverHolder(resolver),
                        new EnrollmentDeleter(resolver)));
        // Dagger's check throws rather than return a null handler to the content provider.
        dagger.internal.Preconditions.checkNotNullFromProvides(handler);
        return handler;
    }

    /**
     * The call handlers, registered by method name in the module's order.
     */
    public final ValueMapHolder actionHandlers() {
        // Reads each dependency once, as contentUriHandler() does; the helper here comes from its
        // own request to the module.
        ApplicationComponentImpl component = appComponent;
        SingletonModule singletonModule = component.singletonModule;
        ContentResolver resolver = component.getContentResolver();
        Context context = component.getContext();
        SQLiteOpenHelper helper = sqliteOpenHelper();
        // The module wraps a new SyncAwarenessRecoveryStore built from the context, and that one
        // result goes to both the dependencies and ChangesProcessingHandler, so the two share it.
        app.sync.Pausable recoveryStore = singletonModule.providesRecoveryStore(new SyncAwarenessRecoveryStore(context));
        dagger.internal.Preconditions.checkNotNullFromProvides(recoveryStore);
        // Built before the handlers because ChangesProcessingHandler takes it as an argument; the
        // recovery store is held both inside it and by the handler directly.
        ChangesProcessingDependencies dependencies = new ChangesProcessingDependencies(singletonModule.providesSyncAwarenessConfiguration(),
                component.defaultClock(), singletonModule.provideMicroOrm(), component.gatheringReporter(), databaseSchema(),
                new OperationsReporter(component.getGson(), component.gatheringReporter()), recoveryStore);
        // Passed by position, as in contentUriHandler(). FastTrackSyncHandler gets the raw
        // SeekerDatabaseHelper and the cached TransactionListenerImpl, and
        // AppointmentTransactionHandler gets the SQLiteOpenHelper and the module's wrapper from a
        // new id 1 get(), so both sit over the one listener instance.
        ValueMapHolder holder = pjProviderModule.provideContentProviderActionHandlersWrapper(
                new FastTrackSyncHandler(seekerDatabaseHelper(), transactionListenerImplProvider.get()),
                new ClearDatabaseAction(component.workManagerAdapterProvider.get(), context, component.phoneLookupProvider.get()),
                new DefaultNameTranslationsAction(context, helper),
                new AppointmentTransactionHandler(helper, context, transactionListener.get(), new AppointmentContacts(resolver)),
                new ChangesProcessingHandler(dependencies, resolver, helper, recoveryStore));
        // Throws instead of returning a null holder.
        dagger.internal.Preconditions.checkNotNullFromProvides(holder);
        return holder;
    }

    /**
     * Builds one type per id: 0 the transaction listener, 1 the module's view of it, 2 the empty
     * delegating handler, 3 the top-level content-URI handler and 4 the call handlers. Any other
     * id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl component;

        public final ProviderFactory factory;

        /**
         * Fixed at construction; the ProviderFactory constructor uses each of the ids 0 to 4 once.
         */
        public final int id;

        public SwitchingProvider(ApplicationComponentImpl component, ProviderFactory factory, int id) {
            this.component = component;
            this.factory = factory;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // The switch runs on every get(); for ids 0 and 2 the DoubleCheck wrapper in the
            // factory makes that happen once per factory.
            switch (id) {
                case 0:
                    // A new listener each time this branch runs; the single shared instance comes
                    // from the factory's DoubleCheck wrapper, not from here.
                    return (T) new TransactionListenerImpl();
                case 1: {
                    // Reads the cached id 0 instance, so every wrapper the module returns sits
                    // over the same TransactionListenerImpl; the factory's constructor assigns
                    // that field before any get() can run.
                    SQLiteTransactionListener listener = factory.pjProviderModule.provideSqliteTransactionListener(
                            factory.transactionListenerImplProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(listener);
                    return (T) listener;
                }
                case 2: {
                    // The module creates it, and the caching in the factory's field means this
                    // call runs once per factory.
                    DelegatingContentUriHandler handler = factory.pjProviderModule.provideRegularDelegatingHandler();
                    dagger.internal.Preconditions.checkNotNullFromProvides(handler);
                    return (T) handler;
                }
                case 3:
                    // Builds the full graph on every call; repeated gets share only what the
                    // cached ids 0 and 2 hold.
                    return (T) factory.contentUriHandler();
                case 4:
                    // Builds a new set of call handlers on every call, each with its own recovery
                    // store.
                    return (T) factory.actionHandlers();
                default:
                    // Reached only by an id outside 0 to 4, which the factory's constructor never
                    // passes.
                    throw new AssertionError(id);
            }
        }
    }
}
