package refresh

/**
 * What the engage LambdaAdapter's consumer form refreshes on each value: the company relations,
 * then the upload fetch schedule.
 */
interface RelationsRefresher {
    val companyRelations: Any
    val uploadFetcherScheduler: Any
}
