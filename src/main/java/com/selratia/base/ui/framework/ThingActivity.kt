/*
 * Hosts a Thing in an activity and keeps it across configuration changes by storing it in the
 * application-wide things map under a UUID kept in the instance state. onCreate must run first: it
 * finds or creates the Thing, links its result handler to this activity and attaches its view.
 * Later callbacks forward lifecycle, back presses, results and saved state to the Thing.
 */
package com.selratia.base.ui.framework

import app.contacts.dialog.ActivityResultHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.selratia.base.BaseApplication
import com.selratia.base.R
import com.selratia.base.ui.BaseActivity
import id.ActivityResultHandler as ActivityResultDispatcher
import id.Thing
import app.injection.AppComponent
import java.util.UUID

/**
 * Subclasses only supply createThing; every lifecycle override here is final.
 */
abstract class ThingActivity<T : Thing>() : BaseActivity(), ActivityResultHandler {

    final override fun getLayoutResId(): Int = R.layout.activity_layout_empty

    lateinit var thing: T
    lateinit var uuid: String
    lateinit var applicationThing: com.selratia.base.ComponentCache

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK becomes an OkResult carrying the data; any other code, such as
        // RESULT_CANCELED, becomes a CanceledResult and the data is dropped.
        val result = when (resultCode) {
            Activity.RESULT_OK -> ActivityResult.OkResult(requestCode, data)
            else -> ActivityResult.CanceledResult(requestCode)
        }
        thing.activityResultHandler.handleResult(result)
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onBackPressed() {
        // When isComplete() returns true the press is swallowed; default back handling runs only
        // when it returns false.
        if (!thing.isComplete()) {
            super.onBackPressed()
        }
    }

    final override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        applicationThing = BaseApplication.instance.cache
        // A first launch has no saved state and gets a new UUID; after recreation the saved key
        // yields the same UUID, so the same Thing.
        uuid = savedState?.getString(ACTIVITY_UUID) ?: UUID.randomUUID().toString()
        // Things outlive configuration changes; a new one is only created for an unknown uuid.
        val things = applicationThing.things
        val activityThing: Thing
        // restoreState runs only for a new Thing, e.g. after process death, when the map is empty
        // but the bundle survived.
        if (!things.containsKey(uuid)) {
            activityThing = createThing(applicationThing.appComponent)
            things[uuid] = activityThing
            activityThing.restoreState(savedState)
        } else {
            activityThing = things[uuid] as Thing
        }
        thing = activityThing as T
        val activityResultHandler = thing.activityResultHandler
        activityResultHandler.activity = this
        // An event stored while no activity was attached is delivered now, then cleared so it is
        // not dispatched twice.
        ActivityResultDispatcher.dispatchEvent(this, activityResultHandler.pendingEvent)
        activityResultHandler.pendingEvent = null
        val contentFrame: ViewGroup = findViewById(R.id.content_frame)
        thing.attachView(layoutInflater, contentFrame)
    }

    abstract fun createThing(singletonComponent: AppComponent): T

    final override fun onDestroy() {
        super.onDestroy()
        val activityResultHandler = thing.activityResultHandler
        activityResultHandler.activity = null
        activityResultHandler.pendingEvent = null
        thing.detachView()
        // During a configuration change the Thing stays in the map for the next instance;
        // otherwise destroy2 runs and the entry is removed.
        if(!isChangingConfigurations) {
            val things = applicationThing.things
            things[uuid]?.destroy2()
            things.remove(uuid)
        }
    }

    final override fun onPause() {
        super.onPause()
        thing.activityResultHandler.isActive = false
    }

    final override fun onPostResume() {
        super.onPostResume()
        thing.activityResultHandler.apply {
            isActive = true
            flushPendingEvents()
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        thing.saveState(outState)
        // Saving the UUID lets the recreated activity find this Thing again.
        outState.putString(ACTIVITY_UUID, uuid)
        super.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        super.onStart()
        thing.resume()
    }

    final override fun onStop() {
        super.onStop()
        thing.pause()
    }

}

private const val ACTIVITY_UUID = "activity_uuid_key"
