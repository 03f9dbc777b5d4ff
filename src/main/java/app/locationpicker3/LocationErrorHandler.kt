/*
 * Records in a copy of the presenter's state whether a connection error or a failed address lookup
 * was shown, leaves other errors unflagged, then passes every error to the view.
 */
package app.locationpicker3

import app.locationpicker.AddressErrorType

class LocationErrorHandler(private val presenter: LocationPickerPresenter) : (AddressErrorType) -> Unit {
    override fun invoke(p1: AddressErrorType) {
        when (p1) {
            AddressErrorType.INTERNET_CONNECTION_ERROR -> presenter.state = presenter.state.copy(ioErrorShown = true)
            AddressErrorType.FIND_ADDRESS_FAILED -> presenter.state = presenter.state.copy(nonIoErrorShown = true)
            else -> {}
        }
        presenter.view.showAddress(p1)
    }
}
