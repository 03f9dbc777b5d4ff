package com.selratia.base.feeder.provider

import checks.Preconditions
import com.selratia.base.util.AppStores
import app.emailsettings.EmailAddressMapper
import app.emailsettings.EmailSettingsInfo
import app.emailsettings.EmailSettingsInfoMapper
import app.emailsettings.EmailSettingsMetadata
import settingsstate.FeatureSettingsState

class MobileEmailStatusFunction(emailSettingsMetadata: EmailSettingsMetadata) : (Boolean) -> io.reactivex.Flowable<*> {

    /**
     * When mobile email is disabled, a fixed disabled info with no address is emitted and the app
     * store is never observed.
     */
    override fun invoke(disableMobileEmail: Boolean): io.reactivex.Flowable<*> {
        return if (disableMobileEmail) {
            io.reactivex.Flowable.just(EmailSettingsInfo(false, null))
        } else {
            // Otherwise the status follows the observed store, so it re-emits whenever the mapped
            // address changes.
            io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged(AppStores.observe().v(EmailAddressMapper), io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate()).v(EmailSettingsInfoMapper)
        }
    }
}

class SettingsStatusFunction : (List<Any>) -> FeatureSettingsState.ToggleAction? {

    override fun invoke(emailSettingsInfo: List<Any>): FeatureSettingsState.ToggleAction? {
        return when {
            // Enable is checked first, so input that passes both checks yields ENABLE; null means
            // no settings action applies.
            Preconditions.shouldEnable(emailSettingsInfo) -> {
                FeatureSettingsState.ToggleAction.ENABLE
            }
            Preconditions.shouldShowGoToSettings(emailSettingsInfo) -> {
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
        // Every element is cast to non-null Any, so a null in the combined array throws here.
        return (it.asList().map { element -> element as Any } as List<Iterable<Any>>).flatten()
    }
}
