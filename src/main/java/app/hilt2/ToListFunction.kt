/*
 * Adapts a Guava FluentIterable of users into a Kotlin List, usable as a function value.
 */
package app.hilt2

import com.selratia.base.api.model.User as User
import com.google.common.collect.FluentIterable

internal object ToListFunction : Function1<FluentIterable<User>, List<User>> {

    override fun invoke(iterable: FluentIterable<User>): List<User> =
        iterable.toList() as List<User>
}
