/*
 * Routes calls from RxJava 1 and RxJava 2 functional interfaces to a delegate object held as Any.
 * The delegate is cast to a concrete type chosen by kind, so a kind that does not match the
 * delegate's real type fails with ClassCastException only when the callback runs. One-argument
 * calls and Func2 calls dispatch on kind. BiFunction apply and Consumer accept ignore kind: the
 * first reduces a NextEmailViewState through a FilterReducer, the second writes SettingsData into
 * a SettingsFragment's preferences. ActionWrapper does the same for Action1 and discards the
 * delegate's result.
 */
package app.bookings2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.core.content.ContextCompat
import app.bookings.ProductViewInfo
import app.deals3.DealFirstOrThrow
import app.deals3.DealMoneyPairMapper
import app.deals3.DealWonPredicate
import app.deals3.DealSyncLambda
import app.deals3.TotalOrdersMapper
import app.maps.consent2.AndNotCombiner
import app.maps.consent2.NegateBoolean
import app.maps.consent2.ValueSelector
import app.maps.consent2.CoordinatesMapper
import app.settings.state.ActiveStatusQuery
import app.settings.state.DeletedFlagQuery
import app.settings.state.SettingsData
import com.selratia.base.sync.SyncStatusHandler.SyncStatus
import com.selratia.base.R
import com.selratia.base.ui.map.settings.model.VisitModeMapper
import com.selratia.base.ui.map.settings.model.VisitSettingCombiner
import com.selratia.base.ui.settings.SettingsFragment
import datefilter.NextEmailViewState
import app.handlers.ActionDispatcher
import app.consent.MapsConsent
import org.joda.time.Instant
import telderen.state.FilterReducer

// Adapts the wrapped function object to the callback interfaces; kind selects the wrapped type.
class FunctionWrapper(val kind: Int, val delegate: Any) :
	rx.functions.Func1<Any?, Any?>, rx.functions.Func2<Any?, Any?, Any?>, io.reactivex.functions.BiFunction<Any?, Any?, Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

	/**
	 * Single-argument RxJava 2 entry point: kind 25 uses a plain Function1, 26 an
	 * ActiveStatusQuery, and any other kind a DeletedFlagQuery.
	 */
	override fun apply(p0: Any): Any? = when (kind) {
		25 -> (delegate as Function1<Any?, Any?>).invoke(p0)
		26 -> (delegate as ActiveStatusQuery).invoke(p0)
		else -> (delegate as DeletedFlagQuery).invoke(p0)
	}

	/**
	 * Kinds not listed below fall through to a plain Function1, so several kinds share the same
	 * generic invocation.
	 */
	override fun call(p0: Any?): Any? = when (kind) {
		1 -> (delegate as BookingEditPresenter.ActiveProductsFilter).invoke(p0)
		6 -> (delegate as DealSyncLambda).invoke(p0)
		19 -> (delegate as NegateBoolean).invoke(p0)
		9 -> (delegate as DealFirstOrThrow).invoke(p0)
		17 -> (delegate as Function1<Any?, Any?>).invoke(p0)
		23 -> (delegate as Function1<Any?, Any?>).invoke(p0)
		24 -> (delegate as VisitModeMapper).invoke(p0)

		16 -> (delegate as ValueSelector).invoke(p0)
		11 -> (delegate as DealWonPredicate).invoke(p0)
		12 -> (delegate as TotalOrdersMapper).invoke(p0)

		15 -> (delegate as CoordinatesMapper).invoke(p0)
		10 -> (delegate as Function1<Any?, Any?>).invoke(p0)
		// Kind 4 never touches the delegate; it expects the input to be a ProductViewInfo and
		// returns its productInfo.
		4 -> (p0 as ProductViewInfo).productInfo
		7 -> (delegate as DealSyncLambda).invoke(p0)

		else -> (delegate as Function1<Any?, Any?>).invoke(p0)
	}

	/**
	 * Kind is ignored here, and the first argument must be a NextEmailViewState. The !! turns a
	 * null reducer result into a NullPointerException at this point, since RxJava 2 rejects null
	 * values anyway.
	 */
	override fun apply(p0: Any, p1: Any): Any =
		(delegate as FilterReducer).invoke(p0 as NextEmailViewState, p1)!!

	/**
	 * Two-argument RxJava 1 entry point; any kind other than 21, 3, 8 or 5 is treated as a
	 * VisitSettingCombiner.
	 */
	override fun call(p0: Any?, p1: Any?): Any? = when (kind) {
		21 -> (delegate as AndNotCombiner).invoke(p0, p1)

		3 -> (delegate as BookingEditPresenter.ExtractDealId).invoke(p0, p1)
		8 -> (delegate as DealMoneyPairMapper).invoke(p0, p1)
		5 -> (delegate as BookingEditPresenter.PairWithProductList).invoke(p0, p1)

		else -> (delegate as VisitSettingCombiner).invoke(p0, p1)
	}

	/**
	 * Each findPreference call uses !!, so a key missing from the fragment's preference screen
	 * throws a NullPointerException before the remaining preferences are updated.
	 */
	override fun accept(p0: Any?) {
		val data = p0 as SettingsData
		val fragment = delegate as SettingsFragment
		fragment.findPreference<Preference>("voice")!!.isVisible = data.hasTwilioIntegration

		val syncPreference = fragment.findPreference<Preference>("sync_status")!!
		// A null lastSyncAt shows the "never" text instead of a formatted date.
		val lastSync = data.lastSyncAt?.let { fragment.dateFormatter.format(Instant(it), fragment.resources) }
			?: fragment.resources.getString(R.string.never)
		var syncSummary: CharSequence = fragment.resources.getString(R.string.settings_info_sync, lastSync)
		// While a sync is running, the running message replaces the last-sync text entirely.
		if (data.syncStatus == SyncStatus.RUNNING) {
			syncSummary = fragment.resources.getString(R.string.settings_info_sync_running)
		}
		syncPreference.summary = syncSummary

		val calendarsCount = data.connectedCalendarsCount
		// Zero gets its own string because getQuantityString picks the "other" form for 0 in
		// English. For example, 3 calendars selects the plural form and passes 3 as the format
		// argument.
		fragment.findPreference<Preference>("calendars")!!.summary = if (calendarsCount == 0) {
			fragment.resources.getString(R.string.settings_caledars_count_zero)
		} else {
			fragment.resources.getQuantityString(R.plurals.settings_calendars_count, calendarsCount, calendarsCount)
		}

		val productsPreference = fragment.findPreference<Preference>("products")!!
		val products = data.productsInfo
		productsPreference.isVisible = products.productsEnabled
		val productsCount = products.productTemplateCount
		productsPreference.summary = if (productsCount == 0) {
			fragment.resources.getString(R.string.settings_products_count_zero)
		} else {
			fragment.resources.getQuantityString(R.plurals.settings_products_count, productsCount, productsCount)
		}

		val documentsPreference = fragment.findPreference<Preference>("documents")!!
		// A null size leaves the summary null, so no size text is shown.
		documentsPreference.summary = data.spaceUsedByDocuments?.let { Formatter.formatFileSize(fragment.requireContext(), it) }

		fragment.findPreference<Preference>("calls_and_text")!!.isVisible = data.gsmIntegrationAvailable

		val currencyPreference = fragment.findPreference<Preference>("currency")!!
		val currency = data.currencyInfo
		currencyPreference.isVisible = currency.canChangeCurrency
		currencyPreference.summary = currency.defaultCurrency.currencyCode

		val emailPreference = fragment.findPreference<Preference>("email")!!
		emailPreference.isVisible = data.emailExperienceEnabled
		// With no connected address, the summary falls back to the not-connected text.
		emailPreference.summary = data.connectedEmailAddress ?: fragment.getString(R.string.settings_email_not_connected)
		emailPreference.onPreferenceClickListener = ActionDispatcher(3, data, fragment)

		fragment.findPreference<Preference>("logout")!!.summary = data.login

		val googleMapsPreference = fragment.findPreference<Preference>("google_maps")!!
		val maps = data.mapsConsentSettingsInfo
		googleMapsPreference.isVisible = maps.canChangeConsent
		val status = maps.mapsConsentState
		// This and the next when are exhaustive over MapsConsent, so a new status fails to
		// compile until handled here.
		googleMapsPreference.summary = when (status) {
			MapsConsent.ENABLED -> fragment.getString(R.string.enabled_for_all_users)
			MapsConsent.DISABLED, MapsConsent.UNKNOWN ->
				fragment.getString(R.string.disabled_for_all_users)
			// start is the builder's current length (0 here), so the color span covers exactly the
			// appended text. INCLUSIVE_EXCLUSIVE means later appends are not colored.
			MapsConsent.NOT_DECIDED_YET -> SpannableStringBuilder().apply {
				val color = ContextCompat.getColor(fragment.requireContext(), R.color.maps_privacy_policy_action_required)
				val span = ForegroundColorSpan(color)
				val start = length
				append(fragment.getText(R.string.action_required))
				setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			}
		}

		// The maps preference is visible only when consent is ENABLED.
		fragment.findPreference<Preference>("maps")!!.isVisible = when (status) {
			MapsConsent.ENABLED -> true
			MapsConsent.DISABLED, MapsConsent.UNKNOWN, MapsConsent.NOT_DECIDED_YET -> false
		}

		// The section is shown only while at least one of its preferences is visible.
		val accountSection = fragment.findPreference<PreferenceGroup>("account_section")!!
		// This runs after every child's visibility above has been set; moving it earlier would
		// judge the section by stale values.
		accountSection.isVisible = (0 until accountSection.preferenceCount).any {
			accountSection.getPreference(it).isVisible
		}

		// The loading state is cleared only after all preferences are filled in.
		fragment.viewBinder.setLoading(false)
	}
}

/**
 * Dispatches Action1 calls by kind and drops the delegate's return value; unlisted kinds are
 * treated as a TotalOrdersMapper.
 */
class ActionWrapper(val kind: Int, val delegate: Any) : rx.functions.Action1<Any?> {

	override fun call(p0: Any?) {
		when (kind) {
			0 -> (delegate as Function1<Any?, Any?>).invoke(p0)
			18 -> (delegate as Function1<Any?, Any?>).invoke(p0)
			14 -> (delegate as Function1<Any?, Any?>).invoke(p0)

			2 -> (delegate as Function1<Any?, Any?>).invoke(p0)
			20 -> (delegate as Function1<Any?, Any?>).invoke(p0)

			else -> (delegate as TotalOrdersMapper).invoke(p0)
		}
	}
}
