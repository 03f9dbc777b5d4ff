package app.hilt2

import com.selratia.base.api.model.User
import com.google.common.collect.r0_2

internal object ToListFunction : Function1<r0_2<User>, List<User>> {

    override fun invoke(iterable: r0_2<User>): List<User> =
        iterable.p() as List<User>
}
