/*
 * Folds an array of DownloadCounts into one total through the calculator's sum, starting from
 * DownloadCounts(0, 0).
 */
package com.selratia.base.files.downloader

class DownloadCountsSumFunction(val repository: DownloadCountsCalculator) : (Array<Any>) -> Any {
    override fun invoke(counts: Array<Any>): Any {
        return counts.fold(DownloadRepository.DownloadCounts(0, 0)) { a, b -> repository.sum(a, b as DownloadRepository.DownloadCounts) }
    }
}
