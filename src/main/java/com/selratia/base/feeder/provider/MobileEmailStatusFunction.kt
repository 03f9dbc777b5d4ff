/*
 * Three independent function objects that shape reactive values: one turns a mobile-email flag
 * into a stream of email settings info, one maps permission results to a toggle action, and one
 * flattens a combine-latest array into one list. They share no state.
 */
package com.selratia.base.feeder.provider

import app.perf.log.Preconditions
import app.permission.AndroidPermissionResult
import com.selratia.base.util.CachedValues
import hu.akarnokd.rxjava.interop.RxJavaInterop
import app.emailsettings.EmailAddressMapper
import app.emailsettings.EmailSettingsInfo
import app.emailsettings.EmailSettingsInfoMapper
import app.emailsettings.EmailSettingsMetadata
import settingsstate.FeatureSettingsState

class MobileEmailStatusFunction(emailSettingsMetadata: EmailSettingsMetadata) : (Boolean) -> io.reactivex.Flowable<*> {

    /**
     * When disabled, emits one EmailSettingsInfo(false, null) and completes; otherwise follows the
     * latest cached record, maps it to an email address, drops consecutive equal addresses and
     * maps each remaining address to settings info.
     */
    override fun invoke(disableMobileEmail: Boolean): io.reactivex.Flowable<*> {
        return if (disableMobileEmail) {
            io.reactivex.Flowable.just(EmailSettingsInfo(false, null))
        } else {
            // The RxJava 1 record stream is bridged to RxJava 2 before the distinct-until-changed
            // step, so new records with an unchanged address emit nothing.
            io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<Any, Any>(RxJavaInterop.toV2Flowable(CachedValues.latestRecord.observe().map { optional.Optional.fromNullable(it.orNull()) }).map(EmailAddressMapper.INSTANCE::invoke), io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate()).map(EmailSettingsInfoMapper.INSTANCE::invoke)
        }
    }
}

class SettingsStatusFunction : (List<AndroidPermissionResult>) -> FeatureSettingsState.ToggleAction? {

    override fun invoke(emailSettingsInfo: List<AndroidPermissionResult>): FeatureSettingsState.ToggleAction? {
        // Full grant is checked before forever-denied; when neither holds, null is returned and no
        // action is taken.
        return when {
            Preconditions.allPermissionsGranted(emailSettingsInfo) -> {
                FeatureSettingsState.ToggleAction.ENABLE
            }
            Preconditions.anyPermissionDeniedForever(emailSettingsInfo) -> {
                FeatureSettingsState.ToggleAction.SHOW_GO_TO_SETTINGS
            }
            else -> {
                null
            }
        }
    }
}

class CombineLatestFunction : (Array<Any?>) -> Any {

    override fun invoke(it: Array<Any?>): Any {
        // Every element must be a non-null Iterable or the cast fails at runtime; e.g. [[a, b],
        // [c]] becomes [a, b, c] in source order.
        return (it.asList().map { element -> element as Any } as List<Iterable<Any>>).flatten()
    }
}
