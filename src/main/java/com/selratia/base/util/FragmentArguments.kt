package com.selratia.base.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selratia.base.ui.working.WorkingListIdentifier

/**
 * Puts the working list identifier into the fragment's arguments under the key that
 * FragmentWorkingListProvider reads it from.
 */
fun Fragment.putArgument(identifier: () -> WorkingListIdentifier) {
    val args = arguments ?: Bundle().also { arguments = it }
    args.putParcelable("working_list_identifier", identifier())
}
