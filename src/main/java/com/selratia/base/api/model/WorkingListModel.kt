/*
 * Describes a list record that is read from JSON through Gson and stored in a local table through
 * column annotations, along with a nested sync class for that table. The model derives its entity
 * type and its draft and smart flags from stored fields. It compares by every constructor field
 * plus the inherited local id. The nested sync narrows the base class's queries to rows that are
 * not master lists, and narrows modified-row queries further to saved ones.
 */
package com.selratia.base.api.model

import android.content.ContentProviderClient
import org.chalup.microorm.annotations.Column
import com.selratia.base.util.gson.GsonFieldMarker
import com.selratia.base.util.gson.JsonStringTypeAdapter
import query.QueryBuilder
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Each property carries both a JSON key and a column name, and these can differ: nameResourceKey
 * reads the JSON key locale_key but maps to the column name_resource_key.
 */
class WorkingList(@SerializedName("name")
@Column("name") val name: String, @SerializedName("predefined_name")
@Column("predefined_name") val predefinedName: String?, @Column("resource_type") @SerializedName("resource_type") val resourceType: String, @Column("name_resource_key")
@SerializedName("locale_key") private val nameResourceKey: String?, @Column(readonly = true, value = "is_supported") val isSupported: Boolean, @Column("smart_list_id")
@SerializedName("smart_list_id") private val smartListId: Long? = null, @Column("definition")
@JsonAdapter(JsonStringTypeAdapter::class)
@SerializedName("definition") val definition: String, @Column(readonly = true, value = "draft") val draft: String? = null, @GsonFieldMarker
@Column(value = "status", treatNullAsDefault = true) val status: WorkingListStatus?, @GsonFieldMarker
@Column("is_master_list") val isMasterList: Boolean) : BaseModel() {

    val entityType: EntityType
        get() = EntityType.fromResourceType(resourceType)

    /**
     * A list counts as a draft whenever draft is non-null, whatever its content.
     */
    val isDraft: Boolean
        get() = draft != null

    /**
     * isSmart and isWorkingList are exact opposites, both decided only by whether smartListId is
     * set.
     */
    val isSmart: Boolean
        get() = smartListId != null

    val isWorkingList: Boolean
        get() = smartListId == null

    /**
     * Throws NullPointerException when status is null.
     */
    fun requireStatus(): WorkingListStatus {
        return status!!
    }

    /**
     * Base-class equality must hold first, then every constructor field and localId are compared
     * one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WorkingList

        if (name != other.name) return false
        if (predefinedName != other.predefinedName) return false
        if (resourceType != other.resourceType) return false
        if (nameResourceKey != other.nameResourceKey) return false
        if (isSupported != other.isSupported) return false
        if (smartListId != other.smartListId) return false
        if (definition != other.definition) return false
        if (draft != other.draft) return false
        if (status != other.status) return false
        if (isMasterList != other.isMasterList) return false
        if (localId != other.localId) return false

        return true
    }

    /**
     * Combines the same fields as equals in the same order, with null fields contributing 0, so
     * lists that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (predefinedName?.hashCode() ?: 0)
        result = 31 * result + resourceType.hashCode()
        result = 31 * result + (nameResourceKey?.hashCode() ?: 0)
        result = 31 * result + isSupported.hashCode()
        result = 31 * result + (smartListId?.hashCode() ?: 0)
        result = 31 * result + definition.hashCode()
        result = 31 * result + (draft?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + isMasterList.hashCode()
        result = 31 * result + localId.hashCode()
        return result
    }

    /**
     * Binds the generic resource sync to the working_list table and to this model class.
     */
    class Sync(contentProviderClient: ContentProviderClient, baseContentType: Int) : AbstractResourceSync<WorkingList>(contentProviderClient, baseContentType) {

        public override fun getTableName(): String
            = "working_list"

        public override fun createQuery(entityType: Int): QueryBuilder {
            val qb = super.createQuery(entityType)
            // Only rows whose is_master_list is 0 are selected, so master lists are left out of
            // the queries this sync builds.
            qb.selection.add("is_master_list = ?", 0)
            return qb
        }

        override fun createModifiedQuery(entityType: Int): QueryBuilder {
            val qb = super.createModifiedQuery(entityType)
            val selection = qb.selection
            // Both conditions are added to the base modified query, so it picks only saved lists
            // that are not master lists.
            selection.add("status = ?", "SAVED")
            selection.add("is_master_list = ?", 0)
            return qb
        }

        public override fun getModelClass(): Class<WorkingList>
            = WorkingList::class.java

        public override fun getRemoteIdColumn(): String
            = "working_lists"
    }
}
