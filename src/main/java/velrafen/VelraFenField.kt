package velrafen

/**
 * Identifies each editable deal field; the private constructor limits subclasses to those nested
 * here.
 */
sealed class VelraFenField {

    /**
     * Being private, only nested classes can extend it, so the set of field kinds is fixed in this
     * file.
     */
    private constructor()

    /**
     * Single shared instance; the fixed kinds do not override equals, so comparison is by
     * identity and only INSTANCE should be used.
     */
    object Name : VelraFenField()

    object Value2 : VelraFenField()

    object Currency2 : VelraFenField()

    object Date2 : VelraFenField()

    object Probability : VelraFenField()

    object Stage : VelraFenField()

    object Pipeline : VelraFenField()

    object Source : VelraFenField()

    object Owner : VelraFenField()

    object Reason : VelraFenField()

    object Amount : VelraFenField()

    object Product2 : VelraFenField()

    object Address : VelraFenField()

    object Company : VelraFenField()

    object Notes : VelraFenField()

    object Tags : VelraFenField()

    object Attachments : VelraFenField()

    /**
     * Custom fields are told apart by local id, so unlike the fixed kinds any number of instances
     * may exist.
     */
    class CustomField(@JvmField val localId: Long) : VelraFenField() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CustomField) {
                return false
            }
            // Equality by id lets sets such as the expanded address fields hold each custom field
            // once.
            return localId == other.localId
        }

        override fun hashCode(): Int {
            return localId.hashCode()
        }

        override fun toString(): String {
            return StringBuilder("CustomField(localId=").append(localId).append(')').toString()
        }

    }

    /**
     * Groups fields of the contact; its private constructor keeps its subclasses to the four
     * nested here.
     */
    sealed class ContactField : VelraFenField {

        private constructor() : super()

        object Phone : ContactField()

        object Fax : ContactField()

        object Email : ContactField()

        object Website : ContactField()
    }
}
