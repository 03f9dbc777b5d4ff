/*
 * Each instance stands in for one callback, and its `kind` picks which behaviour runs inside
 * whichever interface method the caller invokes. `first` and `second` hold the captured values for
 * that behaviour, and their types depend on `kind`. The Bluetooth branches ask the adapter for a
 * headset profile proxy and register a cancellable. That cancellable and the listener share an
 * `ObjectRef`, so the proxy that arrives later can be closed. Other branches turn a task cursor
 * row into a search result, cache search responses or permission sets and signal observers, or
 * schedule an import in the background. The preference branches pick a navigation target from
 * settings state.
 */
package app.handlers;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Trace;

import androidx.preference.Preference;

import app.analytics.ScreenDataResolver;
import app.background.BackgroundTasks;
import rx.functions.Action1;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.single.SingleCreate;
import app.seeker.LocalSearchResult;
import app.seeker.UniqueSearchToken;
import app.session.TaskTracker;
import app.settings.state.SettingsData;
import com.google.common.base.Strings;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import telephony.overlay.CallsAndTextSettingsState;
import app.timeformat.FormatterFactory;

import com.selratia.base.R;
import com.selratia.base.api.model.Task2;
import com.selratia.base.quamelix.importhandlers.QuameLixService;
import com.selratia.base.quamelix.importhandlers.QuameLixTask;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.sync.cosmic.search.LightSearchService;
import com.selratia.base.ui.communication.activity.PhoneIntegrationImporterActivity;
import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;
import com.selratia.base.ui.settings.SettingsFragment;
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;
import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import search2.OnlineSeekResponse;
import search2.SearchCache;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Instant;

/**
* Replacement for a lambda.
**/
public final class ActionDispatcher implements
        FlowableOnSubscribe,
        Action,
        Preference.OnPreferenceClickListener,
        Action1,
        ComponentFactory,
		Function {
    /**
     * Selects the branch in each interface method. Any value that no case names falls to that
     * method's default branch, and `run` ignores it entirely.
     */
    public final int kind;
	/**
	 * The type depends on `kind` and is cast inside each branch. A mismatched pairing fails with a
	 * ClassCastException when the callback runs.
	 */
	public final Object first;
	public final Object second;

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        // Kind 0 pairs a ContextHolder with HeadsetServiceListener. Every other kind pairs a
        // DeviceContextHolder with HeadsetConnectionStateListener.
        switch (kind) {
            case 0:
            {
                BluetoothManager bluetoothManager = (BluetoothManager) first;
                ContextHolder holder = (ContextHolder) second;
                // Starts empty and is filled by the listener once the proxy connects. The
                // cancellable reads the same holder, so it can close whatever proxy has arrived by
                // then.
                ObjectRef<BluetoothHeadset> headsetHolder = new ObjectRef<>();
                HeadsetServiceListener listener = new HeadsetServiceListener(emitter, bluetoothManager, headsetHolder);
                // The proxy comes back asynchronously through the listener, not from this call.
                bluetoothManager.getAdapter().getProfileProxy(holder.context, listener, BluetoothProfile.HEADSET);
                // Disposing the stream closes the proxy held in `headsetHolder`. If that happens
                // before the proxy connects, HeadsetServiceListener closes the late proxy itself
                // by checking isCancelled.
                emitter.setCancellable(new HeadsetCancellable(bluetoothManager, headsetHolder, 0));
                return;
            }
            default:
            {
                BluetoothManager bluetoothManager = (BluetoothManager) first;
                DeviceContextHolder holder = (DeviceContextHolder) second;
                ObjectRef<BluetoothHeadset> headsetHolder = new ObjectRef<>();
                HeadsetConnectionStateListener listener = new HeadsetConnectionStateListener(emitter, bluetoothManager, headsetHolder);
                bluetoothManager.getAdapter().getProfileProxy(holder.context, listener, BluetoothProfile.HEADSET);
                emitter.setCancellable(new HeadsetCancellable(bluetoothManager, headsetHolder, 1));
                return;
            }
        }
    }

    @Override
    public final Object create(ComponentContainer container) {
        // There is only a default branch, so every kind wraps the component's own factory in a
        // named trace section.
        switch (kind) {
            default:
            {
                String sectionName = (String) first;
                Component component = (Component) second;
                Object instance;
                try {
                    Trace.beginSection(sectionName);
                    instance = component.getFactory().create(container);
                } catch (Throwable e) {
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return instance;
            }
        }
    }

	@Override
	public final Object apply(Object v) {
		// Kind 11 maps a server id onto a URI. Every other kind maps a task cursor row to a
		// LocalSearchResult, using `second` as the Context and ignoring `first`.
		switch(kind) {
		default:
			{
				Cursor cursor = (Cursor)v;
				Context context = (Context) second;
				// "_id" is the local row id used for the content URI. "id" is the server id used
				// in the search token.
				long localId = CursorHelpers.getNullableLong(cursor, "_id");
		        long serverId = CursorHelpers.getNullableLong(cursor, "id");

		        LocalSearchResult searchResult = new LocalSearchResult(localId, "tasks");
		        searchResult.token = new UniqueSearchToken(Task2.class, serverId);
		        searchResult.icon = R.drawable.ic_material_tasks_inverse;
		        searchResult.title = CursorHelpers.getNullableString(cursor, "content");
		        Long duedate = CursorHelpers.getNullableLong(cursor, "due_date");
		        String relatedName = CursorHelpers.getNullableString(cursor, "related_item_name");

		        // The subtitle is chosen as follows. A due date plus a non-empty related name
		        // gives the formatted template with both. Only a due date, or a due date with an
		        // empty name, gives just the relative time. A related name with no due date gives
		        // the name, even when it is "". With neither, the subtitle is null.
		        String resultString = null;
		        if (duedate != null && !Strings.isNullOrEmpty(relatedName)) {
		            resultString = context.getResources().getString(R.string.task_search_result_subtitle,
		                    FormatterFactory.relativeYesterdayHourMinute().format(new Instant(duedate), context.getResources()),
		                    relatedName);
		        } else if (duedate != null || relatedName != null) {
		            if (duedate != null) {
		                resultString = FormatterFactory.relativeYesterdayHourMinute().format(new Instant(duedate), context.getResources());
		            } else {
		                resultString = relatedName;
		            }
		        }
		        searchResult.subtitle = resultString;
		        // A VIEW action on the task's content URI, built from the local id, so opening the
		        // result shows that task row.
		        searchResult.action = "android.intent.action.VIEW";
		        searchResult.dataUri = ProviderContract.TaskContract.buildUri(localId);
		        return searchResult;
			}
		case 11:
			{
				// `v` must be a non-null Long, because it is unboxed below.
				Long serverId = (Long) v;
				ScreenDataResolver sdr = (ScreenDataResolver) first;
				Uri baseUri = (Uri) second;
				// Records path to server id in the resolver's cache before building the result.
				// For example, server id 42 with a base URI ending in /tasks/7 stores "/tasks/7"
				// to 42 and returns that URI with ?server_id=42 appended.
				sdr.pathCache.put(baseUri.getPath(), serverId);
				long serverIdValue = serverId;
			    return baseUri.buildUpon().appendQueryParameter("server_id", String.valueOf(serverIdValue)).build();
			}
		}
	}

	@Override
	public final void call(Object v) {
		// Kind 4 handles an online search response for `phrase`. Every other kind stores a
		// permission set for the URI in `second`.
		switch(kind) {
		case 4:
		{
		    LightSearchService lightSearchService = (LightSearchService) this.first;
		    String phrase = (String) this.second;
		    OnlineSeekResponse res = (OnlineSeekResponse)v;
		    // When the response is complete, the phrase is added to pendingPhrases. Otherwise the
		    // phrase is removed from pendingPhrases and the response is cached. Both paths lock
		    // the SearchCache so that pendingPhrases and cache change together relative to other
		    // holders of that lock.
		    if (res.complete) {
		        SearchCache searchCache = lightSearchService.searchSettings;
			    synchronized (searchCache) {
					searchCache.pendingPhrases.add(phrase);
		        }
		    } else {
		        SearchCache searchCache = lightSearchService.searchSettings;
			    synchronized (searchCache) {
					ImmutableList.copyOf(res.results).size();
			        searchCache.pendingPhrases.remove(phrase);
			        searchCache.cache.put(phrase, res);
		        }
		    }
		    // Runs outside the lock on both paths, so observers of the search results URI re-query
		    // after the cache update.
		    lightSearchService.getContentResolver().notifyChange(ProviderContract.SearchResultsContract.CONTENT_URI, null, false);
			break;
		}
		default:
		{
			ParcelableActionsSet actionsSet = (ParcelableActionsSet) v;
			Uri uri = (Uri) this.second;
			// The cache entry is written before the update signal, so subscribers reacting to
			// onNext read the new actions set.
			PermissionsCache.cache.put(uri, actionsSet);
			PermissionsCache.updates.onNext(Unit.INSTANCE);
			break;
		}
		}
	}

	@Override
	public final void run() {
		// There is no branch on `kind`. This schedules a QuameLixTask for the list through the
		// service's appConfig tracker.
		QuameLixService service = (QuameLixService) first;
		List importData = (List) second;
		TaskTracker backgroundTaskManager = service.appConfig;
		BackgroundTasks.runInBackground(backgroundTaskManager, new QuameLixTask(service, importData));
	}

	public ActionDispatcher(int lvl, Object obj, Object obj1) {
        kind = lvl;
        first = obj;
		second = obj1;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
    	// Kind 3 is the email settings entry. Every other kind is the calls-and-text importer
    	// entry.
    	switch(kind) {
	    case 3:
	    	SettingsFragment settingsFragment = (SettingsFragment) second;
			// A connected address leads to the email settings screen. Without one, the user goes
			// to email integration discovery.
			if (((SettingsData)first).connectedEmailAddress != null) {
				NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settings_main_to_settings_email, null);
			} else {
				NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settings_main_to_settings_email_integration_discovery, null);
			}
	    	break;
	    default:
	    	CallsAndTextSettingsFragment ctsf = (CallsAndTextSettingsFragment)second;
			Class<?> importerActivityClass;
			// With telephony integration enabled, the importer activity opens. Otherwise the phone
			// discovery scan opens.
			if (((CallsAndTextSettingsState)first).telephonyIntegrationEnabled) {
				importerActivityClass = PhoneIntegrationImporterActivity.class;
			} else {
				importerActivityClass = ScanPhoneDiscoveryActivity.class;
			}
			ctsf.startActivity(new Intent(ctsf.requireContext(), importerActivityClass));
	    	break;
    	}
    	// Returning true on both branches marks the click as handled.
    	return true;
	}
}
