/*
 * Bundles many unrelated background jobs into one Callable: the integer kind picks a branch in
 * call(), and arg and extra carry that branch's inputs, which the branch casts to the types it
 * expects. The branches send HTTP requests, query the app's content provider through cursors,
 * write a local file or start a Firebase messaging service, and then return their result as Any?,
 * so the caller must know which type each kind yields. Nothing is shared between calls beyond the
 * objects passed in. An arg or extra of the wrong type for the chosen kind fails with
 * ClassCastException only when call() runs.
 */
package app.background

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.CursorWrapper
import android.net.Uri
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import app.session.TaskTracker as BackgroundTaskManager
import cache.CacheLookupResult as CacheResult
import app.background.AccessLevel as BackendPermission
import callables.CallableType
import app.voice.VoiceCall as CallStateHolder
import app.voice.CallLogDependencies as OutgoingCallParams
import app.voice.CallLogStore as ParticipantResolver
import app.hybrid2.CentersRequest as CenterItem
import app.hybrid2.HybridCenterRequestItem as CenterRequestItem
import app.hybrid2.RequestType as CenterType
import app.hybrid2.HybridCenterRequest as CentersRequest
import app.hybrid2.HybridCenterRequestMetadata as CentersRequestSettings
import app.hybrid2.HybridCenterResponse as CentersResponse
import centers.HybridCentersApiClient
import app.chat.ChatDetailsResponse as ChatDetails
import app.chat.ChatComponent
import com.selratia.base.CachedFetcher as UserDataLookup
import com.selratia.base.api.NullAuthTokenException
import com.selratia.base.api.model.EntityType
import com.selratia.base.api.model.ResourceLink as ResourceTypeEntry
import com.selratia.base.api.model.Tagging
import com.selratia.base.api.model.EntityTypeKt
import com.selratia.base.engage.SequenceEnrollmentFetcher as EngageRepository
import com.selratia.base.engage.fetcher.EnrollmentStepData as SequenceStep
import com.selratia.base.files.FilesDirectory as FileFolder
import com.selratia.base.files.downloader.DownloadRequest
import com.selratia.base.files.downloader.DownloadDependencies as FileDownloader
import com.selratia.base.files.downloader.DocumentSourceType as FileKind
import com.selratia.base.permissions.PermissionAction as Permission
import com.selratia.base.permissions.inverse.InversePermissionSource as InversePermissionsService
import com.selratia.base.permissions.inverse.PermissionQueryResolver
import com.selratia.base.permissions.inverse.PermissionQuery
import com.selratia.base.provider.ProviderContract
import com.selratia.base.provider.ProviderTables
import com.selratia.base.telderen.SmartFilterAttributes
import com.selratia.base.ui.mentions.UserData
import com.selratia.base.util.ApiResponseException
import com.selratia.base.util.ModelRegistry as Mappers
import com.selratia.base.util.OptionalKt as OptionalUtils
import com.google.common.collect.FluentIterable
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import app.lead.edit.ResolverHolder as CompanyNameSuggestions
import app.mitavan.CompanyInfo
import app.mitavan.MitaVanRemoteImpl as CompanyUsersFetcher
import app.mitavan.MitaVanResponse as CompanyUsersResponse
import com.selratia.base.ComponentHolder
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import cursors.SafeCursor as MappingCursor
import cursors.ColumnReader as StringColumn
import cursors.CursorValues
import app.almetec.QuadeNex
import app.api.ApiEndpoints
import com.selratia.base.telderen.SmartAttributesKt as AttributeDtos
import app.hybrid.HybridDefinition as HybridDefinitionDto
import filters.ListItemEntry as SortDto
import app.filters.FilterableModel as EntityKind
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Callable
import com.selratia.base.util.gson.ApiGsonProvider as GsonProvider
import org.chalup.microorm.MicroOrm as MapperRegistry
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FcmBroadcastProcessor
import okhttp3.Request
import okhttp3.RequestBody
import optional.Absent
import com.google.common.base.Joiner
import optional.Optional
import optional.PresentOptional
import org.joda.time.DateTimeZone
import app.postpone.PostponeClient as ActivityPostponeClient
import app.sequence.model.TaskStepProperties as PostponedAction
import query.QueryExecutor as ContentQuery
import query.ProjectionBuilder
import query.QueryBuilder
import query.SelectionBuilder
import app.crashreport.SessionSynchronizer as QueryRunner
import app.analytics.events.ErrorReport as RemoteLogEvent
import app.entity.counts.SmartLinksDependencies as ResourceTypesDao
import mapping.CursorMapper as RegistryRowMapper
import app.currency2.CurrencyChangeRemote
import app.currency2.CurrencyChangeMeta
import app.currency2.CurrencyChangeData
import app.currency2.CurrencyChangePayload
import app.currency2.CurrencyIso
import app.almetec.QuadeNexNormalizer as DataSetSpecNormalizer
import noteedit.TaggingRepository as TaggingsDao
import app.calllog.CallSource as CallOrigin

/**
 * kind selects the branch of call(): 0 to 16 have their own branches and every other value falls
 * to the last branch. arg and extra are untyped, and the casts inside call() are their only
 * checks.
 */
class TaskCallable(val kind: Int,
                   val arg: Any?, val extra: Any?) : Callable<Any?> {

    /**
     * Builds kind 4, with the manager stored as arg and the action as extra.
     */
    constructor(backgroundTaskManager: BackgroundTaskManager, action: Function0<*>) :
            this(4, backgroundTaskManager, action)

    /**
     * Builds kind 8, with the query function stored as arg and the runner as extra.
     */
    constructor(queryFunction: Function1<*, *>, queryRunner: QueryRunner) :
            this(8, queryFunction, queryRunner)

    /**
     * Runs the branch for kind on the calling thread and returns its value. Exceptions propagate
     * to the caller: the declared ones come from the HTTP branches, and some branches also throw
     * unchecked ones, such as RuntimeException wrapping a RemoteException.
     */
    @Throws(NullAuthTokenException::class, ApiResponseException::class, IOException::class)
    override fun call(): Any? {
        return when (kind) {
            // Posts a hybrid smart list definition built from the QuadeNex spec, then returns the
            // total count together with the data object of each item.
            0 -> {
                val owner = arg as HybridSmartListApiClient
                val quadeNex = extra as QuadeNex
                val url = ApiEndpoints.hybridList.buildUrl(owner.client.getDomain())

                val definition = owner.definition
                val hybridDefinition = run {
                    val normalizedSpec = DataSetSpecNormalizer.INSTANCE.apply(quadeNex)
                    val filterSerializer = definition.definition
                    // The normalizer is applied once more to the already normalized spec
                    val spec = DataSetSpecNormalizer.INSTANCE.apply(normalizedSpec)
                    // Projection, sorting and filter are each serialized to their own JSON string,
                    // so the DTO holds three JSON strings rather than nested objects; each sort
                    // attribute is resolved against the spec's entity before serialization.
                    val columns = GsonProvider.gson.toJson(spec.projection.map { AttributeDtos.toAttributeJson(it) })
                    val entity = spec.filterableModel
                    val sorts = GsonProvider.gson.toJson(spec.sorting.map {
                        SortDto(AttributeDtos.toAttributeJson(SmartFilterAttributes.toAttribute(it.getAttribute(), entity)), it.getDirection())
                    })
                    val filter = GsonProvider.gson.toJson(filterSerializer.repository.convert(spec.filter, entity))
                    HybridDefinitionDto(filter, sorts, columns)
                }
                // null stays null, READ maps to READ and UPDATE maps to EDIT; any other permission
                // throws before any request is sent.
                val permission = quadeNex.permissions.let {
                    when (it) {
                        null -> null
                        Permission.READ -> BackendPermission.READ
                        Permission.UPDATE -> BackendPermission.EDIT
                        else -> throw UnsupportedOperationException("No backend support for permission: $it")
                    }
                }
                // The device's default time zone goes into the request alongside the definition
                // and index and request types.
                val timeZone = DateTimeZone.getDefault()
                val request = HybridSmartListRequest(hybridDefinition, definition.indexType, definition.requestType,
                        permission, timeZone, quadeNex.context)
                val json = owner.gson.toJson(request)

                val response = owner.store.post(url, json)

                // Both a non-success status and a null body end in ApiResponseException, so the
                // parsing below always sees a body.
                if (!response.isSuccessful()) {
                    throw ApiResponseException(response)
                }

                val body = response.body() ?: run {
                    throw ApiResponseException(response)
                }
                // Parsing expects an object with an items array and meta.total_count; if either is
                // missing, this fails with an exception instead of giving an empty result.
                val bodyTree = JsonParser.parseString(body)
                val root = bodyTree.asJsonObject

                // Extract rows from the items array
                val rows = root
                        .getAsJsonArray("items") // JsonArray
                        .map {
                            it
                                    .asJsonObject // an item object extracted from an array
                                    .get("data") // data object
                                    .asJsonObject // JsonObject
                        }
                // For example, {"items":[{"data":{"a":1}}],"meta":{"total_count":40}} gives count
                // 40 with one row; the count can exceed rows.size when the server pages.
                val count = root
                        .getAsJsonObject("meta") // meta object
                        .get("total_count") // JsonElement
                        .asInt // int
                HybridSmartListApiClient.HybridSmartListResponse(count, rows)
            }
            // Reads the step's stored properties, then looks up the local _id of the task whose id
            // equals the stored task id, and returns the pair (local id or null, task content or
            // null).
            1 -> {
                val owner = arg as EngageRepository
                val step = extra as SequenceStep
                val sequenceStepId = step.getLocalId()
                val postponedActionsCursor = owner.taskFetcher.queryTaskStepProperties(listOf(sequenceStepId))
                val registry = Mappers.adapters
                // With no properties row the default null is used, so both values of the pair are
                // null.
                val postponedActionResponse = postponedActionsCursor.firstOrDefault<PostponedAction?>(
                        RegistryRowMapper(registry, PostponedAction::class.java),
                        null)
                val remoteId = postponedActionResponse?.getTaskId()
                val postponeId: Long? = if (remoteId != null) {
                    val fetcher = owner.userFetcher
                    val selection = SelectionBuilder()
                    val projection = ProjectionBuilder()
                    Collections.addAll(projection.columns, "_id")
                    // The stored task id is converted to Long for the id=? argument.
                    selection.where("id=?", remoteId.toLong())
                    // RemoteException from the query is rethrown unchecked; the same pattern
                    // recurs in the cursor branches below.
                    val cursor = try {
                        MappingCursor(ContentQuery(1, fetcher.contentResolver).query(
                                ProviderContract.Tasks.CONTENT_URI, projection.build(),
                                selection.selection(), selection.selectionArgs(), null))
                    } catch (e: RemoteException) {
                        throw RuntimeException("Unexpected exception: ", e)
                    }
                    // With no matching row, lookupValue yields the null default, so the first
                    // value can be null even when a task id was stored.
                    CursorValues.lookupValue("_id", cursor, null) as Long?
                } else {
                    null
                }
                Pair(
                        postponeId,
                        postponedActionResponse?.getTaskContent())
            }
            // Reuses the request's cached file while it still exists on disk; otherwise it creates
            // a file named after the request in the folder for the source kind. Returns the pair
            // (request, file).
            2 -> {
                val owner = arg as FileDownloader
                val downloadCall = extra as DownloadRequest
                val existingFile = downloadCall.cachedFile
                val file = if (existingFile != null && existingFile.exists()) {
                    existingFile
                } else {
                    downloadCall.id.let { fileMetadata ->
                        val fsFolder = when (fileMetadata.source) {
                            FileKind.DOCUMENT -> FileFolder.DOCUMENTS
                            FileKind.EMAIL_ATTACHMENT -> FileFolder.EMAIL_ATTACHMENTS
                        }
                        owner.files.createFile(fsFolder, downloadCall.fileName)
                    }
                }
                // Registers the file against the upload's local id only when it is not the cached
                // file, so a reused cached file is not registered again.
                if (file != existingFile) {
                    owner.requestStore.registerFile(file, downloadCall.uploadLocalId)
                }
                Pair(downloadCall, file)
            }
            3 -> {
                val requests = arg as List<*>
                val service = extra as InversePermissionsService
                // Resolves the queries in order with the resolver held in the service's first
                // value, so result i belongs to request i.
                requests.map { (service.first as PermissionQueryResolver).resolve(it as PermissionQuery) }
            }
            4 -> {
                val manager = arg as BackgroundTaskManager
                val action = extra as Function0<*>
                // Runs the action as a task of the manager, so that the manager can wait for it; the result is Unit.
                BackgroundTasks.runInBackground(manager, action)
                Unit
            }
            // Fetches per-user goal progress for a company and returns the first item whose user
            // id equals the query's owner id, or null when none does.
            5 -> {
                val service = arg as CompanyUsersFetcher
                val query = extra as CompanyInfo
                val companyId = query.companyId
                val endpoint = service.responseMapper

                // The company id is added as a path segment and by_users=true as a query
                // parameter; company 42 gives a URL ending in /42?by_users=true.
                val url = ApiEndpoints.customerGoalProgress.child(companyId.toString()).buildUri(endpoint.getDomain()).buildUpon()
                        .appendQueryParameter("by_users", true.toString())
                        .build().toString()

                val response = service.apiService.get(url)

                if (response.isSuccessful().not()) {
                    throw ApiResponseException(response)
                }

                // Unlike branch 0, the body is passed to Gson without a null check.
                val users = service.gson.fromJson(response.body(), CompanyUsersResponse::class.java)
                users.getItems().firstOrNull { it.getData().getUserId() == query.ownerId }
            }
            6 -> {
                val context = arg as Context
                val intent = extra as Intent
                // Firebase Messaging queues the intent and starts the app's messaging service
                // (with a wake lock where it may hold one); the result is its start code: -1 when
                // started, 404 when no service was found, 401 on a SecurityException and 402
                // when a background start was refused.
                Tasks.await(FcmBroadcastProcessor(context).startMessagingService(context, intent))
            }
            // Loads every resource link row whose resource_type is the polymorphic name of the
            // entity type, sorted by id, and maps each row to ResourceTypeEntry.
            7 -> {
                val owner = arg as ResourceTypesDao
                val entityType = extra as EntityType
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                val registry = owner.dispatcher
                // The projection is taken from the registry for ResourceTypeEntry, so the row
                // mapper finds every column it reads.
                Collections.addAll(projection.columns, *registry.getProjection(ResourceTypeEntry::class.java))
                selection.where("resource_type=?", EntityTypeKt.toPolymorphicName(entityType))
                val cursor: CursorWrapper = try {
                    MappingCursor(ContentQuery(1, owner.contentResolver).query(
                            ProviderContract.ResourceLinks.CONTENT_URI, projection.build(),
                            selection.selection(), selection.selectionArgs(), "id"))
                } catch (e: RemoteException) {
                    throw RuntimeException("Unexpected exception: ", e)
                }
                val mapper = RegistryRowMapper(registry, ResourceTypeEntry::class.java)
                // Walks positions from 0 until moveToPosition fails, and closes the cursor in
                // finally even when mapping throws; no rows gives an empty list.
                val postponedActions = try {
                    val rows = ArrayList<Any?>()
                    var position = 0
                    while (cursor.moveToPosition(position)) {
                        rows.add(mapper.apply(cursor))
                        position++
                    }
                    FluentIterable.from(rows)
                } finally {
                    cursor.close()
                }
                postponedActions.toList()
            }
            // Applies the stored function to the runner's resolver and returns its result
            // unchanged.
            8 -> (arg as Function1<Any?, Any?>).invoke((extra as QueryRunner).resolver)
            // Converts each center item's filters for the entity its request type concerns, posts
            // all items in one request and parses the response; a failed response is reported
            // before the exception is thrown.
            9 -> {
                val items = arg as List<CenterItem>
                val owner = extra as HybridCentersApiClient

                val requestDtos = items.map {
                    // Both deal request types use DEAL, the contacts smart list uses CONTACT and
                    // leads by status uses LEAD; the when covers every CenterType value.
                    val field = when (it.requestType) {
                        CenterType.DEALS_COUNT_BY_STAGE -> EntityKind.DEAL
                        CenterType.DEALS_SMARTLIST -> EntityKind.DEAL
                        CenterType.CONTACTS_SMARTLIST -> EntityKind.CONTACT
                        CenterType.LEADS_COUNT_BY_STATUS -> EntityKind.LEAD
                    }

                    CenterRequestItem(
                            it.identifier,
                            it.requestType,
                            owner.definitionMapper.convert(it.filters, field))
                }

                val timeZone = DateTimeZone.getDefault()
                // The converted items are copied into an ArrayList and sent with the default time
                // zone in the request settings.
                val requestJson = owner.gson.toJson(CentersRequest(ArrayList(requestDtos), CentersRequestSettings(timeZone)))

                val url = ApiEndpoints.hybridCenters.buildUrl(owner.endpoints.getDomain())

                val response = owner.apiClient.post(url, requestJson)

                if (!response.isSuccessful()) {
                    // The report holds the response code and message, plus one [request type
                    // value, filters JSON] pair per item; the throw below still reaches the
                    // caller.
                    owner.remoteLogger.buildIssueReport(RemoteLogEvent(
                            RemoteLogEvent.Type.HYBRID_CENTERS_RESPONSE_ERROR,
                            mapOf(
                                    "response_code" to response.code(),
                                    "response_message" to response.message(),
                                    "request" to items.map { listOf(it.requestType.getValue(), GsonProvider.gson.toJson(it.filters)) }
                            ),
                            null
                    ))
                    throw ApiResponseException(response)
                }

                owner.gson.fromJson(response.body(), CentersResponse::class.java)
            }
            // Builds the parameter map for an outgoing call: phone number, call uuid, token and
            // origin, plus callable type and id when the participant can be resolved.
            10 -> {
                val owner = arg as ComponentHolder
                val callRecordWrapper = extra as CallStateHolder
                val record = callRecordWrapper.state
                val service = owner.component as OutgoingCallParams
                // Refuses to run on the main thread before any lookup is done.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw IllegalStateException("This method internally calls AccountManager.blockingGetAuthToken() " +
                            "so it should not be called on the main thread.")
                }

                // A record without a callable cannot be turned into call parameters, so it fails
                // here.
                val call = record.callable
                        ?: throw IllegalStateException("Callable cannot be null when building outgoing call")

                val params = mutableMapOf(
                        "PhoneNumber" to call.phoneNumber,
                        "call_uuid" to record.uuid,
                        "token" to try {
                            // Any exception from the token provider leaves the token entry null
                            // instead of stopping the build.
                            service.tokenProvider.getToken()
                        } catch (e: Exception) {
                            null
                        },
                        "call_origin" to (if (service.screenSizeHelper.isLargeScreen())
                            CallOrigin.ANDROID_TWILIO_TABLET
                        else
                            CallOrigin.ANDROID_TWILIO_PHONE).getValue()
                )
                val participantUri = call.participantUri
                val participant: Optional<*> = if (participantUri != null) {
                    val uri = call.participantUri
                    val selection = SelectionBuilder()
                    val projection = ProjectionBuilder()
                    Collections.addAll(projection.columns, "id")
                    val contentResolver = service.callLogStore.contentResolver
                    val cursor = try {
                        MappingCursor(ContentQuery(1, contentResolver).query(
                                uri, projection.build(), selection.selection(), selection.selectionArgs(), null))
                    } catch (e: RemoteException) {
                        throw RuntimeException("Unexpected exception: ", e)
                    }
                    // The id column of the participant row; when the participant URI returns no
                    // row, the participant is Absent.
                    val participantId: Long? = CursorValues.lookupValue("id", cursor, null) as Long?
                    if (participantId != null) {
                        // The provider's MIME type for the participant URI decides the callable
                        // type; a null type throws NullPointerException here.
                        val type = contentResolver.getType(participantUri)!!
                        // The leads item type gives LEAD and the contacts item type gives CONTACT;
                        // any other type keeps the participant with a null callable type.
                        val callableType = if (type != "vnd.android.cursor.item/vnd.pipejump.leads") {
                            if (type == "vnd.android.cursor.item/vnd.pipejump.contacts") {
                                CallableType.CONTACT.getName()
                            } else {
                                null
                            }
                        } else {
                            CallableType.LEAD.getName()
                        }
                        PresentOptional(ParticipantResolver.CallLogEntry(participantId, callableType))
                    } else {
                        Absent.INSTANCE
                    }
                } else {
                    Absent.INSTANCE
                }
                // callable_type and callable_id are added only for a resolved participant, with
                // the id stored as text, so an unresolved participant leaves both keys out of the
                // map.
                val resolved = participant.orNull() as ParticipantResolver.CallLogEntry?
                if (resolved != null) {
                    params["callable_type"] = resolved.name
                    params["callable_id"] = resolved.id.toString()
                }
                params
            }
            // Reads cached chat details from the disk cache: a miss gives an empty Optional, a hit
            // is parsed from JSON, and a parse failure is reported and also gives an empty
            // Optional.
            11 -> {
                val repository = arg as ChatComponent
                val chatId = extra as String
                val cache = repository.store

                val details = when (val response = cache.diskCache.get(chatId)) {
                    is CacheResult.Missing -> null
                    is CacheResult.Found -> {
                        val jsonString = response.content
                        try {
                            cache.gson.fromJson(jsonString, ChatDetails::class.java)
                        } catch (e: JsonParseException) {
                            cache.interactions.buildIssueReport(RemoteLogEvent(
                                    RemoteLogEvent.Type.CHAT_DETAILS_CACHE_JSON_PARSE_EXCEPTION, null, e))
                            null
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                OptionalUtils.fromNullable(details)
            }
            // Loads the users whose email is in the given collection, maps each row to UserData
            // and returns them as a set, so rows that map to equal values collapse into one.
            12 -> {
                val service = arg as UserDataLookup
                val emailList = extra

                val query = QueryBuilder(ProviderContract.Users.CONTENT_URI)
                val registry = service.other as MapperRegistry
                query.columns(*registry.getProjection(UserData::class.java))
                query.whereIn("email", emailList as Collection<*>)
                // The query runs on the resolver held in the service's arg, with the mapper
                // registry from other supplying both the projection and the row mapper.
                val cursor: CursorWrapper = query.query(service.arg as ContentResolver) as MappingCursor
                val mapper = RegistryRowMapper(registry, UserData::class.java)
                val invitees = try {
                    val rows = ArrayList<Any?>()
                    var position = 0
                    while (cursor.moveToPosition(position)) {
                        rows.add(mapper.apply(cursor))
                        position++
                    }
                    FluentIterable.from(rows)
                } finally {
                    cursor.close()
                }

                invitees.toSet()
            }
            // Sends a PUT with the new currency ISO code to the account settings endpoint and
            // returns whether the response succeeded; unlike the other HTTP branches it does not
            // throw on a failure status.
            13 -> {
                val service = arg as CurrencyChangeRemote
                val companyInfo = extra as CurrencyIso

                val url = ApiEndpoints.account.child("settings").buildUrl(service.httpClient.getDomain())
                val body = CurrencyChangePayload(CurrencyChangeData(companyInfo.iso), CurrencyChangeMeta())
                val content = service.gson.toJson(body, CurrencyChangePayload::class.java)
                // The body is created with a null media type, so it carries no content type of its
                // own.
                val request = Request.Builder().put(RequestBody.create(null, content.toString())).url(url)
                service.store.request(request).isSuccessful()
            }
            // Writes the container's JSON to the storage's private file and returns null;
            // MODE_PRIVATE replaces any earlier content, and locking on the storage object keeps
            // writers that use the same lock from interleaving.
            14 -> {
                val fetcher = arg as ConfigCacheClient
                val configInfoClientMetadata = extra as com.google.firebase.remoteconfig.internal.ConfigContainer
                val fileWriter = fetcher.storage
                synchronized(fileWriter) {
                    val file = fileWriter.context.openFileOutput(fileWriter.fileName, Context.MODE_PRIVATE)
                    try {
                        // The JSON text is encoded as UTF-8 bytes before writing.
                        file.write(configInfoClientMetadata.containerJson.toString().toByteArray(charset("UTF-8")))
                    } finally {
                        file.close()
                    }
                }
                null
            }
            // Queries the taggings for the given taggable ids and maps each row to NoteTag,
            // returning the FluentIterable built from those rows.
            15 -> {
                val taggables = arg as Set<*>
                val product = extra as TaggingsDao
                val taggingsUri = ProviderContract.Taggings.CONTENT_URI
                // The ids reach the provider through a path segment and a comma-joined query
                // parameter; ids {3, 7} give taggable_ids=3,7 before URI encoding.
                val uri = ((ProviderTables.modelRegistry.builderFor(Tagging::class.java) as provider.ModelRegistry.EntityUriBuilder)
                        .appendPath("taggable_ids_path") as provider.ModelRegistry.EntityUriBuilder).build().buildUpon()
                        .appendQueryParameter("taggable_ids", Joiner.on(",").join(taggables)).build()
                // No selection is set, so the URI alone decides which rows come back.
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                val cursor: CursorWrapper = try {
                    MappingCursor(ContentQuery(1, product.resolver).query(
                            uri, projection.build(), selection.selection(), selection.selectionArgs(), null))
                } catch (e: RemoteException) {
                    throw RuntimeException("Unexpected exception: ", e)
                }
                val mapper = RegistryRowMapper(product.tagStore, TaggingsDao.NoteTag::class.java)
                // Same walk as in branch 7: rows are read from position 0 upward, and the cursor
                // is closed even when mapping fails.
                try {
                    val rows = ArrayList<Any?>()
                    var position = 0
                    while (cursor.moveToPosition(position)) {
                        rows.add(mapper.apply(cursor))
                        position++
                    }
                    FluentIterable.from(rows)
                } finally {
                    cursor.close()
                }
            }
            // Queries the companies filter URI with the typed text as an encoded path segment, so
            // "A&B" becomes "A%26B", and returns the company_name of each row as a list of
            // strings.
            16 -> {
                val query = arg as String
                val provider = extra as CompanyNameSuggestions
                val uri = Uri.withAppendedPath(ProviderContract.Companies.FILTER_URI, Uri.encode(query))
                (QueryBuilder(uri).query(provider.contentResolver) as MappingCursor)
                        .transform<String>(StringColumn("company_name", 0))
                        .toList()
            }
            else -> {
                // Any other kind fetches the postpone URL for the id, parses the response, passes
                // the parsed result to notify and returns it converted by toResult.
                val client = arg as ActivityPostponeClient
                val activityPostponeId = extra as String
                val activityPostponeUrl = client.storage.getPostponeUrl(activityPostponeId)
                val result = client.parseResponse(client.api.get(activityPostponeUrl))
                client.notify(result)
                ActivityPostponeClient.toResult(result)
            }
        }
    }
}
