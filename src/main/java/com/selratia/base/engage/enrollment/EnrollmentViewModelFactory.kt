/*
 * Lets ViewModelProvider build EnrollmentViewModel by delegating to an injected Provider.
 */
package com.selratia.base.engage.enrollment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class EnrollmentViewModelFactory(
    private val enrollmentViewModelProvider: Provider<EnrollmentViewModel>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws IllegalArgumentException, so the unchecked cast below always
        // yields the requested type.
        require(modelClass == EnrollmentViewModel::class.java)
        @Suppress("UNCHECKED_CAST")
        return enrollmentViewModelProvider.get() as T
    }
}
