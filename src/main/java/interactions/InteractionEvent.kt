package interactions

import app.analytics.events.BaseAnalyticsEvent

/**
 * A user interaction on the call summary screen; kind 1 is the summary field gaining or losing
 * focus.
 */
class InteractionEvent(@JvmField val kind: Int) : BaseAnalyticsEvent() {
    override fun name(): String = "CallSummaryInteraction$kind"
}
