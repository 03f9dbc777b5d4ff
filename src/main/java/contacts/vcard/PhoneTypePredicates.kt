package contacts.vcard

/**
 * Tests on a vCard telephone entry's type parameters (such as "cell", "work" or "home"), compared
 * without regard to case.
 */
object PhoneTypePredicates {
    @JvmField
    val MOBILE: (List<*>) -> Boolean = { types -> hasType(types, "cell") }

    @JvmField
    val WORK: (List<*>) -> Boolean = { types -> hasType(types, "work") }

    @JvmField
    val HOME: (List<*>) -> Boolean = { types -> hasType(types, "home") }

    private fun hasType(types: List<*>, type: String): Boolean = types.any { it.toString().equals(type, ignoreCase = true) }
}
