/*
 * Routes one presenter callback per id to the model, router or view; ids 2 and 4 return a Boolean
 * from state, the rest return Unit.
 */
package app.map.settings

import mapsettings.MapSettingsViewState

// Shared by several presenter callbacks; id selects which one runs.
internal class MapSettingsAction(
    private val presenter: MapSettingsPresenter,
    private val id: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (id) {
            0 -> {
                // value must be a non-null Boolean, otherwise the cast throws.
                presenter.model.setVisitModeEnabled(value as Boolean)
                Unit
            }
            1 -> {
                presenter.router.start()
                Unit
            }
            // Negated flag, the opposite of what id 4 returns.
            2 -> !presenter.state.settingsShown
            3 -> {
                presenter.view.setVisitModeVisible(true)
                presenter.state = presenter.state.copy(true)
                Unit
            }
            4 -> presenter.state.settingsShown
            5 -> {
                presenter.view.setVisitModeChecked(true)
                presenter.state = presenter.state.copy(false)
                Unit
            }
            else -> {
                // Every id outside 0 to 5 lands here and expects a MapSettingsViewState.
                presenter.view.render(value as MapSettingsViewState)
                Unit
            }
        }
    }
}
