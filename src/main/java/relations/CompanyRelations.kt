package relations

/**
 * Reloads the relations between companies and their contacts (the engage LambdaAdapter's consumer
 * form calls it).
 */
interface CompanyRelations {
    fun refreshRelations()
}
