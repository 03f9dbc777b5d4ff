package app.permissions

object PermissionMasks {
    // maps every value of the user set to the OR of the masks of the permission sets whose ranges cover the positions of that value
    @JvmStatic
    fun buildPermissionMasks(
        rawEncodedUserSet: List<List<Int>>,
        encodedPermissionSets: List<List<*>>
    ): LinkedHashMap<Long, Long> {
        // Flattening makes positions run across all inner lists in sequence, not per list.
        val encodedUserSet = rawEncodedUserSet.asSequence().flatMap { it.asSequence() }.toList()
        val permissionSets = encodedPermissionSets.map { permissionSet ->
            when (permissionSet.size) {
                // Element 0 is the mask and element 1 is the encoded range list. Any other size
                // fails the whole call.
                2 -> {
                    PermissionSet(
                        (permissionSet.first() as Number).toLong(),
                        decodeRanges(permissionSet[1] as List<Number>)
                    )
                }
                else -> throw IllegalArgumentException("permissions set is expected to have exactly 2 elements, but has ${permissionSet.size}")
            }
        }

        // Positions count across the flattened user set. A value at positions 1 and 7 gets the OR
        // of every set with a range covering 1 or 7.
        val permissionWeights = encodedUserSet.withIndex()
            .groupBy({ it.value.toLong() }, { it.index })
            .mapValues { (_, indices) ->
                permissionSets.asSequence()
                    .filter { permissionSet -> permissionSet.userSubsets.any { range -> indices.any { it in range as IntRange } } }
                    .map { it.permissionMask }
                    .fold(0L) { p, mask -> p or mask }
            }

        return LinkedHashMap<Long, Long>().apply {
            permissionWeights.forEach { (sharingMode, weight) ->
                if (weight > 0) {
                    put(sharingMode, weight)
                }
            }
        }
    }

    // each entry holds the range start in the upper 16 bits and the range length in the lower 16 bits
    private fun decodeRanges(encodedRanges: List<Number>): ArrayList<IntRange> {
        return encodedRanges.mapTo(ArrayList()) { range ->
            val first = range.toInt() shr 16
            val length = range.toInt() and 0xFFFF

            // An entry of 0x00030002 starts at 3 with length 2, giving 3 until 5, which covers
            // positions 3 and 4. A length of 0 gives an empty range that covers nothing.
            first until length + first
        }
    }
}
