/*
 * Selects one of eight single-argument conversions by caseIndex. They wrap enrollment details in
 * an Optional, index templates by id, read a plan's steps or name, map inside an Optional through
 * another instance, or turn an array into a list or a null-filtered map of its pairs. The
 * companion holds shared instances for indexes 0 to 5 only, and cases 3 and 5 use MAP_TO_SEQUENCE
 * and MAP_TO_VALUE as their mapping functions.
 */
package com.selratia.base.engage

import com.selratia.base.engage.fetcher.TemplateDetails
import com.selratia.base.util.Optional
import com.selratia.base.util.OptionalKt as OptionalUtils
import app.enrollment2.EnrollmentDetails
import animation.listeners.MapFiltersKt as MapFilters
import app.sequence.model.EnrollmentPlan
import kotlin.jvm.internal.Lambda

class EngageTransform(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> OptionalUtils.fromNullable(value as EnrollmentDetails)

            // A repeated template id keeps the last entry.
            1 -> (value as List<TemplateDetails>).associateBy { it.id }

            2 -> (value as EnrollmentPlan).steps

            3 -> OptionalUtils.map(value as Optional<Any?>, MAP_TO_SEQUENCE)

            4 -> (value as EnrollmentPlan).name

            5 -> OptionalUtils.map(value as Optional<Any?>, MAP_TO_VALUE)

            // A null element fails the cast to Any with NullPointerException.
            6 -> (value as Array<Any?>)
                .asList()
                .map { it as Any }

            else -> {
                // Every element must be a Pair, and when two pairs share a first value the later
                // one wins before the map is passed to withoutNulls.
                val pairs = (value as Array<Any?>)
                    .asList()
                    .map { it as Pair<Any?, Any?> }
                MapFilters.withoutNulls(pairs.toMap())
            }
        }
    }

    companion object {
        @JvmField
        val MAP_BY_ID = EngageTransform(1, 0)

        @JvmField
        val MAP_TO_ENTITY = EngageTransform(1, 1)

        @JvmField
        val MAP_TO_SEQUENCE = EngageTransform(1, 2)

        @JvmField
        val MAP_TO_NAME = EngageTransform(1, 3)

        @JvmField
        val MAP_TO_VALUE = EngageTransform(1, 4)

        @JvmField
        val MAP_TO_ARRAY = EngageTransform(1, 5)
    }
}
