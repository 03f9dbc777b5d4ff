/*
 * Shows a three-page swipeable teaser about phone integration and asks for telephony permissions
 * when the begin-scan button is pressed. onCreate builds the pager, its circle indicator and a
 * footer link, and the button pushes a signal into resultSubject. onStart connects resultSubject
 * to the permission request. On a grant the user is opted in, an import is scheduled and the
 * activity finishes; on a permanent denial a snackbar is shown instead. Button presses are acted
 * on only between onStart and onStop.
 */
package com.selratia.base.ui.communication.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selratia.base.telephony.TelephonyOptInStore
import androidx.viewpager.widget.ViewPager
import com.selratia.base.R
import com.selratia.base.telephony.TelephonyIntegrationManager
import com.selratia.base.ui.emails.EmailActionClickListener
import com.viewpagerindicator.CirclePageIndicator
import javax.inject.Inject
import app.ui.main.RecipientPicker as RecipientsJumpPoint
import app.perf.log.Preconditions as PermissionResults
import app.permission.RuntimePermissionsProcessor
import permissions.PermissionType as PermissionFeature
import app.permissions2.RuntimePermissionsSnackbarPresenter
import app.reactive.RxUtils
import rx.subjects.PublishSubject as SignalSubject
import rx.subscriptions.CompositeSubscription as SubscriptionGroup
import app.pager.PagerAdapter as TeaserPagerAdapter
import app.pager.PagerAdapter.Page

class ScanPhoneDiscoveryActivity : Hilt_ScanPhoneDiscoveryActivity() {

    @Inject
    lateinit var updateTelephonyIntegrationSettings: TelephonyOptInStore

    @Inject
    lateinit var systemSettingsSnackbar: RuntimePermissionsSnackbarPresenter

    @Inject
    lateinit var telephonyPermissionHelper: RuntimePermissionsProcessor

    @Inject
    lateinit var telephonyIntegrationLauncher: TelephonyIntegrationManager

    /**
     * Indicator position: read back from the saved Bundle in onCreate and written out in
     * onSaveInstanceState; it starts at DEFAULT_PAGE.
     */
    private var currentPage = DEFAULT_PAGE

    /**
     * Three pages, each an image with a title and a message string; the adapter and indicator show
     * them in this order.
     */
    private val teaserPages = listOf(
        Page(
            R.drawable.gsm_integration_welcome,
            R.string.phone_integration_teaser_title_welcome,
            R.string.phone_integration_teaser_msg_welcome
        ),
        Page(
            R.drawable.gsm_integration_keep_in_touch,
            R.string.phone_integration_teaser_title_log,
            R.string.phone_integration_teaser_msg_log
        ),
        Page(
            R.drawable.gsm_integration_ignore,
            R.string.phone_integration_teaser_title_private,
            R.string.phone_integration_teaser_msg_private
        )
    )
    /**
     * Holds the subscription made in onStart, so onStop can release it and a stopped activity
     * reacts to no presses.
     */
    private val subscriptions = SubscriptionGroup()
    /**
     * Emits one item per begin-scan press; nothing acts on it unless onStart's subscription is
     * active.
     */
    @JvmField val resultSubject = SignalSubject.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.import_calls)
        // Only a recreated activity gets a Bundle; a fresh start keeps DEFAULT_PAGE, and a Bundle
        // without the key also falls back to it.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(KEY_CURRENT_PAGE, DEFAULT_PAGE)
        }
        setContentView(R.layout.phone_integration_dicovery)
        (findViewById<View>(R.id.teaser_link) as TextView).apply {
            setText(R.string.phone_integration_teaser_footer)
            // Inside apply, this is the TextView, so the listener receives the link view itself.
            setOnClickListener(
                EmailActionClickListener(RecipientsJumpPoint.PHONE_SYNC_PRIVACY, this, supportFragmentManager, 3)
            )
        }
        findViewById<Button>(R.id.teaser_button).apply {
            setText(R.string.telephony_integration_begin_scan)
            setOnClickListener {
                resultSubject.onNext(null)
            }
        }
        (findViewById<View>(R.id.teaser_pager) as ViewPager).apply {
            // The adapter hosts the teaser pages through the activity's fragment manager.
            adapter = TeaserPagerAdapter(supportFragmentManager, teaserPages)
        }.also { pager ->
            (findViewById<View>(R.id.teaser_indicator) as CirclePageIndicator).apply {
                setViewPager(pager)
                // Positions the indicator at the restored page, which is 0 on a fresh start.
                setCurrentItem(currentPage)
                fillColor = this@ScanPhoneDiscoveryActivity.resources.getColor(R.color.accent_color)
                pageColor = this@ScanPhoneDiscoveryActivity.resources.getColor(R.color.icons)
                strokeWidth = 0f
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        (findViewById<View>(R.id.teaser_link) as TextView).apply {
            setText(R.string.phone_integration_teaser_footer)
            setOnClickListener(
                    EmailActionClickListener(RecipientsJumpPoint.PHONE_SYNC_PRIVACY, this, supportFragmentManager, 3)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_PAGE, currentPage)
    }

    override fun onStart() {
        super.onStart()
        // The permission request runs when the begin-scan button is pressed; if it is granted the
        // user is opted in and the activity finishes.
        resultSubject.flatMap {
            // Each press starts one permission request; toList gathers all of its emitted results
            // so they are checked together.
            telephonyPermissionHelper.requestPermissions(this, PermissionFeature.TELEPHONY_INTEGRATION.permissions).toList()
        }.subscribe {
            // A grant is checked first; a plain denial matches neither branch, so the activity
            // stays open and shows nothing.
            if (PermissionResults.isGranted(it)) {
                updateTelephonyIntegrationSettings.setTelephonyIntegrationOptedIn(true)
                telephonyIntegrationLauncher.scheduleImport()
                finish()
            } else if (PermissionResults.isPermanentlyDenied(it)) {
                // Reached only when the request can no longer prompt the user; the message and
                // feature both refer to telephony integration.
                systemSettingsSnackbar.showSnackbar(
                    findViewById(R.id.content_frame),
                    R.string.runtime_permissions_snackbar_message_telephony_integration,
                    PermissionFeature.TELEPHONY_INTEGRATION
                )
            }
        }.let { RxUtils.addSubscription(subscriptions, it) }
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike unsubscribe, leaves the group usable, so the next onStart can add a fresh
        // subscription.
        subscriptions.clear()
    }

    private companion object {
        private const val KEY_CURRENT_PAGE = "__key_current_page_"
        const val DEFAULT_PAGE = 0
    }
}
