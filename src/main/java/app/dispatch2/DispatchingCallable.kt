/*
 * Runs one of several unrelated background jobs chosen by taskId. Each job casts payload to the
 * one type it expects, so the id and payload type passed in must match or the cast throws
 * ClassCastException. The jobs cover content-provider reads mapped through the ORM adapters,
 * handing a user id and custom keys to Crashlytics, a voice token refresh with telemetry, an HTTP
 * stats fetch, reading a cached config file, bumping a stored alarm id counter and starting
 * background scans. Results come back as Any?, so callers cast them back, and exceptions not
 * caught below reach the caller of call().
 */
package app.dispatch2

import android.database.CursorWrapper
import android.os.RemoteException
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.analytics.events.ErrorEvent
import app.analytics.events.TelemetryEvent
import app.api.ApiEndpoints
import app.deals.stages.ServiceAdapter
import app.lead.edit.FormResultMapper
import galsara.ExternalIdSpecialCaseHandler as LeadFormLoader
import app.lead.edit.FunctionAdapter as WrappedFunctionAdapter
import permissions.PermissionType as PermissionGroup
import app.today.widget.StatsApiBundle
import app.today.widget.TodayWidgetResponse
import app.voice.VoiceController
import app.background.BackgroundTasks
import com.selratia.base.auth.sku.AccountSetupUseCase
import com.selratia.base.emails.setup.EmailProfileSetupRepository
import app.upload.UploadRepository as UploadNotificationsRepository
import app.upload.UploadRepositoryImpl
import com.selratia.base.provider.ProviderContract
import com.selratia.base.telephony.integration.TelephonyInitialScanService
import com.selratia.base.telephony.integration.batch.BatchImportService
import com.selratia.base.ui.appointments.loaders.PotentialOwnerResolver
import com.selratia.base.ui.list.ListDataSource as AppointmentView
import com.selratia.base.ui.list.ListState
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment
import com.selratia.base.util.ApiResponseException
import com.selratia.base.util.ModelRegistry
import com.selratia.base.util.SetUtils
import com.google.common.collect.FluentIterable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.RemoteConfigComponent as ConfigRegistry
import com.google.firebase.remoteconfig.internal.ConfigStorageClient as ConfigFileReader
import cursors.SafeCursor
import location.api.FragmentInjector
import mapping.CursorMapper as OrmRowMapper
import query.ProjectionBuilder
import query.QueryBuilder
import query.QueryExecutor
import query.SelectionBuilder
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import org.json.JSONException
import org.json.JSONObject

class DispatchingCallable(val taskId: Int, val payload: Any) : Callable<Any?> {
	/**
	 * Ids 0 to 14 select their own branch. Any other value, including negatives, falls to the last
	 * branch.
	 */
	override fun call(): Any? {
		when (taskId) {
			0 -> {
				val repository = payload as EmailProfileSetupRepository
				val uri = ProviderContract.EmailSetups.CONTENT_URI
				val cursor = QueryBuilder(uri).query(repository.contentResolver) as SafeCursor
				val microOrm = ModelRegistry.adapters
				// Only the first row of the email setups query is mapped, and an empty cursor
				// yields null.
				return cursor.firstOrDefault(OrmRowMapper(microOrm, EmailSetupRequest::class.java), null) as EmailSetupRequest?
			}
			1 -> return (payload as AccountSetupUseCase).invoke()
			2 -> {
				val sources = payload as ArrayList<PotentialOwnerResolver.OwnerSource.IdsSource>
				// Each source's producer is called once, in list order, and the resulting sets are
				// collected for SetUtils.intersectSets.
				val appointmentIds = sources.mapTo(ArrayList()) { (it.producer as Function0<*>).invoke() as Set<Long> }
				return SetUtils.intersectSets(appointmentIds) as Set<Long>
			}
			3 -> {
				// The user id to hand to Crashlytics, marked while it has not been handed on yet.
				val sessionMetadata = payload as AtomicMarkableReference<String?>
				var uid: String? = null
				var marked = false
				// The mark is read and cleared under the reference's lock so only one caller
				// hands a given user id on.
				synchronized(sessionMetadata) {
					marked = sessionMetadata.isMarked
					if (marked) {
						uid = sessionMetadata.reference
						sessionMetadata.set(uid, false)
					}
				}
				// The Crashlytics call runs outside the lock, and a null stored id is passed as an
				// empty string.
				if (marked) {
					// Crashlytics writes the id into its session metadata itself.
					FirebaseCrashlytics.getInstance().setUserId(uid ?: "")
				}
				return null
			}
			4 -> {
				// The custom keys to hand to Crashlytics, marked while they have not been handed on.
				val keysWriter = payload as AtomicMarkableReference<Map<String, String>>
				var currentKeysAndValues: Map<String, String>? = null
				synchronized(keysWriter) {
					// Locks are taken in the order reference then map, and nothing is read unless
					// the mark is set.
					if (keysWriter.isMarked) {
						val currentKeyValuesReference = keysWriter.reference
						synchronized(currentKeyValuesReference) {
							// The keys are copied under their own lock so they are handed on
							// outside both locks as a stable snapshot.
							currentKeysAndValues = Collections.unmodifiableMap(HashMap(currentKeyValuesReference))
						}
						// Clearing the mark means the same keys are not handed on again until a
						// writer marks the reference anew.
						keysWriter.set(currentKeyValuesReference, false)
					}
				}
				// Null here means the reference was unmarked, so no key is set.
				currentKeysAndValues?.let {
					val crashlytics = FirebaseCrashlytics.getInstance()
					for ((key, value) in it) {
						crashlytics.setCustomKey(key, value)
					}
				}
				return null
			}
			5 -> {
				val controller = payload as VoiceController
				val reporter = controller.interactions
				// Start is reported before the fetch and success only after it returns, so a
				// refresh logs start followed by either success or failure.
				reporter.report(TelemetryEvent.VoiceTwilioTokenRefreshStarting)
				try {
					val token = controller.store.fetchToken()
					reporter.report(TelemetryEvent.VoiceTwilioTokenRefreshSucceeded)
					return token
				} catch (e: Exception) {
					reporter.report(ErrorEvent(TelemetryEvent.VoiceTwilioTokenRefreshFailed.name, 0, e))
					// The failure is reported as an ErrorEvent and then rethrown, so the caller
					// still sees the original exception.
					throw e
				}
			}
			6 -> {
				val bundle = payload as StatsApiBundle
				val url = ApiEndpoints.todayWidget.buildUrl(bundle.requestFactory.getDomain())
				val response = bundle.tokenStore.get(url)
				// Any non-successful response stops here with ApiResponseException instead of the
				// body being parsed.
				if (!response.isSuccessful()) {
					throw ApiResponseException(response)
				}
				val body = response.body()
				return bundle.gson.fromJson(body, TodayWidgetResponse::class.java) as TodayWidgetResponse
			}
			7 -> {
				val p = payload as AppointmentView
				// A missing list state is reported as ListState.LoadingState, never null.
				return p.cachedResult ?: ListState.LoadingState.INSTANCE
			}
			8 -> {
				val p = payload as CallsAndTextSettingsFragment
				// requireContext throws IllegalStateException if the fragment is not attached to a
				// context.
				return FragmentInjector.hasAllOverlayPermissions(PermissionGroup.CALL_LOGGING, p.requireContext())
			}
			9 -> {
				val p = payload as ConfigRegistry
				return p.get("firebase")
			}
			10 -> {
				val p = payload as ConfigFileReader
				var input: FileInputStream? = null
				// The file is read under p's lock, so two reads through the same p never overlap.
				synchronized(p) {
					try {
						try {
							input = p.context.openFileInput(p.fileName)
							// The result of available() is taken as the file size, and the buffer
							// is filled by one read before being decoded as UTF-8 JSON.
							val available = input!!.available()
							val inputBuffer = ByteArray(available)
							input!!.read(inputBuffer, 0, available)
							val output = String(inputBuffer, charset("UTF-8"))
							return ConfigContainer.copyOf(JSONObject(output))
						} finally {
							if (input != null) {
								// Closing in finally runs on success and on both caught failures.
								input!!.close()
							}
						}
					} catch (e: FileNotFoundException) {
						// A missing file and malformed JSON both yield null, while other
						// exceptions propagate.
						return null
					} catch (e: JSONException) {
						return null
					}
				}
			}
			11 -> {
				val p = payload as TelephonyInitialScanService
				// The scan is only handed to BackgroundTasks here, and the branch returns Unit
				// without waiting for it.
				BackgroundTasks.runInBackground(p.scanHelper, com.selratia.base.telephony.integration.StartProcessorAction(p))
				return Unit
			}
			12 -> {
				val workDatabase = (payload as ServiceAdapter).delegate as WorkDatabase
				val storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id")
				// A missing preference starts the counter at 0.
				val id = storedId?.toInt() ?: 0
				// The stored id wraps around to 0 after Int.MAX_VALUE.
				val nextId = if (id != Int.MAX_VALUE) id + 1 else 0
				workDatabase.preferenceDao().insertPreference(Preference("next_alarm_manager_id", nextId.toLong()))
				// Returns the id that was read, after storing the next one. For example, a stored
				// 41 returns 41 and stores 42, nothing stored returns 0 and stores 1, and
				// Int.MAX_VALUE returns itself and stores 0.
				return id
			}
			13 -> {
				val p = payload as UploadRepositoryImpl
				val uri = ProviderContract.Uploads.CONTENT_URI
				val selection = SelectionBuilder()
				val projection = ProjectionBuilder()
				val microOrm = ModelRegistry.adapters
				val columns = microOrm.getProjection(UploadNotificationsRepository.UploadInfo::class.java)
				Collections.addAll(projection.columns, *columns)
				// Selects rows by upload_id>0 and notified=0, ordered by updated_at descending.
				selection.where("upload_id>?", arrayOf(0))
				selection.where("notified=?", arrayOf(0))
				val resolver = p.resolver
				val wrapper: CursorWrapper
				try {
					val cursor = QueryExecutor(1, resolver).query(uri, projection.build(), selection.selection(), selection.selectionArgs(), "updated_at DESC")
					wrapper = SafeCursor(cursor)
				} catch (e: RemoteException) {
					// A RemoteException from the provider is rethrown unchecked, wrapped in
					// RuntimeException.
					throw RuntimeException("Unexpected exception: ", e)
				}
				val mapper = OrmRowMapper(microOrm, UploadNotificationsRepository.UploadInfo::class.java)
				val uploads: FluentIterable<Any?>
				try {
					val list = ArrayList<Any?>()
					var position = 0
					// Rows are read by absolute position from 0 until moveToPosition returns
					// false, so an empty cursor gives an empty list.
					while (wrapper.moveToPosition(position)) {
						list.add(mapper.apply(wrapper))
						position++
					}
					uploads = FluentIterable.from(list)
				} finally {
					// The cursor is closed even when mapping a row throws.
					wrapper.close()
				}
				return uploads.toList() as List<UploadNotificationsRepository.UploadInfo>
			}
			14 -> {
				val p = payload as BatchImportService
				// Same hand-off as task 11, this time for the batch import service.
				BackgroundTasks.runInBackground(p.scanHelper, com.selratia.base.telephony.integration.batch.StartProcessorAction(p))
				return Unit
			}
			else -> {
				val p = payload as LeadFormLoader
				// Returns the dialog host's observeActivityResult(6) stream mapped through
				// FormResultMapper.
				return p.dialogHost.observeActivityResult(6).map(WrappedFunctionAdapter(1, FormResultMapper.INSTANCE))
			}
		}
	}
}
