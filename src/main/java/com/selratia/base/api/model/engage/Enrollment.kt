/*
 * Enrollment maps an enrollment to database columns and JSON fields. Its nested uploader syncs
 * enrollments against the sequence_enrollment table. After the base class creates or updates a set
 * of models, the uploader has EnrollmentWriter schedule each enrollment's steps into one batch and
 * applies that batch through the content provider client. On an entity error, it writes the
 * failing enrollment's steps the same way. It returns no deleted URI.
 */
package com.selratia.base.api.model.engage

import android.content.ContentProviderClient
import android.net.Uri
import org.chalup.microorm.annotations.Column
import app.sync.changes.EntityError
import app.sync.changes.SyncError
import contentops.BatchOperations2
import com.selratia.base.api.model.AbstractResourceSync
import com.selratia.base.api.model.BaseModel
import com.selratia.base.api.model.RemoteIdMapper
import com.selratia.base.api.model.ResultList
import com.google.common.collect.ImmutableList
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
import app.sequence.model.ContactType
import app.sequence.model.EnrollmentStatus
import app.sequence.model.EnrollmentStep
import app.sequence.model.EnrollmentWriter

/**
 * enrollmentSteps has no Column annotation, so only JSON carries it. Its rows are written through
 * EnrollmentWriter.scheduleSteps instead.
 */
class Enrollment(@field:Column("sequence_id") @field:SerializedName("sequence_id") private val sequenceId: Long,
                 @field:Column("resource_type") @field:SerializedName("resource_type") private val resourceType: ContactType,
                 @field:Column("resource_id") @field:SerializedName("resource_id") private val resourceId: Long,
                 @field:Column("actor_id") @field:SerializedName("actor_id") private val actorId: Long,
                 @field:Column("state") @field:SerializedName("state") private val state: EnrollmentStatus,
                 @field:Column("finished_at") @field:SerializedName("finished_at") private val finishedAt: DateTime?,
                 @field:SerializedName("enrollment_steps") val enrollmentSteps: List<EnrollmentStep>) : BaseModel() {

    class EnrollmentBatchUploader(resolver: ContentProviderClient, private val operationWriter: EnrollmentWriter) : AbstractResourceSync<Enrollment>(resolver, 0) {

        override fun getDeletedUri(): Uri? {
            return null
        }

        override fun getTableName(): String {
            return "sequence_enrollment"
        }

        override fun getRemoteIdColumn(): String {
            return "sequence_enrollments"
        }

        override fun getModelClass(): Class<Enrollment> {
            return Enrollment::class.java
        }

        /**
         * validation_failed and insufficient_permissions also appear in the restored list. Only
         * record_not_found is listed here alone.
         */
        override fun getDeletedRemoteIds(): List<String> {
            return listOf("record_not_found", "insufficient_permissions", "validation_failed")
        }

        override fun getRestoredRemoteIds(): List<String> {
            return listOf("validation_failed", "insufficient_permissions")
        }

        override fun onUpdateError(error: SyncError, idsMapping: RemoteIdMapper) {
            // Only EntityError is handled, using the entity it carries. Any other SyncError leaves
            // the steps unwritten.
            when (error) {
                is EntityError -> applyEnrollments(operationWriter, listOf(error.entity as Enrollment))
            }
        }

        override fun createModels(models: ImmutableList<Enrollment>, idsMapping: RemoteIdMapper): ResultList {
            // The base call runs first, and its result is returned unchanged after the steps are
            // written.
            val result = super.createModels(models, idsMapping)
            applyEnrollments(operationWriter, models)
            return result
        }

        override fun updateModels(models: ImmutableList<Enrollment>, idsMapping: RemoteIdMapper): ResultList {
            val result = super.updateModels(models, idsMapping)
            applyEnrollments(operationWriter, models)
            return result
        }

        /**
         * All enrollments share one batch, so their step operations go to the provider in a single
         * applyBatch call.
         */
        private fun applyEnrollments(writer: EnrollmentWriter, enrollments: List<Enrollment>) {
            val operationBatch = BatchOperations2().apply {
                enrollments.forEach {
                    writer.scheduleSteps(this, it)
                }
            }
            resolver.applyBatch(operationBatch.build())
        }

    }

}
