/*
 * Rx FuncN combiners that gather their arguments into a list, plus extension helpers that total
 * each kind of actionable item across a list of entities.
 */
package app.hybrid2

class RequestListConverter(@JvmField val kind: Int): rx.functions.FuncN<Any?> {
    /**
     * Kind 0 casts each argument to a nullable Pair and any other kind casts to CentersRequest, so
     * a mismatched element throws.
     */
    override fun call(vararg args: Any?): Any = when (kind) {
        0 -> args.map { it as Pair<*, *>? }
        else -> args.map { it as CentersRequest }
    }

    companion object {
        @JvmField
        val PAIRS = RequestListConverter(0)
        @JvmField
        val REQUESTS = RequestListConverter(1)

        @JvmStatic
        fun ArrayList<EntityActionableItems>.buildSummary() = ActionableItems(
                overdueTasks = countMatching { it.itemCount(ActionableItemSelector.OVERDUE_TASKS) },
                missedCalls = countMatching { it.itemCount(ActionableItemSelector.MISSED_CALLS) },
                unreadEmails = countMatching { it.itemCount(ActionableItemSelector.UNREAD_EMAILS) },
                unreadTexts = countMatching { it.itemCount(ActionableItemSelector.UNREAD_TEXTS) })

        /**
         * Sums the selected count over all elements, so an empty list gives 0.
         */
        @JvmStatic
        fun ArrayList<EntityActionableItems>.countMatching(item: (EntityActionableItems) -> Int) =
                map(item).sum()
    }
}
