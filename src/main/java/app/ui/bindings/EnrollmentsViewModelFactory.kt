/*
 * Supplies EnrollmentsViewModel to ViewModelProvider from an injected Provider. create rejects any
 * other class with IllegalArgumentException before the unchecked cast.
 */
package app.ui.bindings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Provider
import com.selratia.base.engage.enrolled.EnrollmentsViewModel

internal class EnrollmentsViewModelFactory(private val provider: Provider<EnrollmentsViewModel>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == EnrollmentsViewModel::class.java)

        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
