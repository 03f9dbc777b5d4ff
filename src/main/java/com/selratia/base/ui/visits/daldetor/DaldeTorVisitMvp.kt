/*
 * Declares the model contract for a single-visit screen in an MVP layout: methods to load or
 * delete the visit, to read or replace the current state, and to tear the model down, plus a
 * sealed action set and a sealed state set. The state is Loading, VisitDeleted, or
 * MilaTroDataLoaded, which carries the visit's details in nested value classes. Each state and
 * each nested value is Parcelable, so it can be saved into and restored from a Parcel. Every
 * writeToParcel has a matching CREATOR, and the CREATOR must read fields in exactly the order they
 * were written.
 */
package com.selratia.base.ui.visits.daldetor

import android.os.Parcel
import android.os.Parcelable.Creator
import org.chalup.microorm.annotations.Column
import com.selratia.base.api.model.Visit
import com.selratia.base.ui.visits.VisitNote
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.readBool
import org.joda.time.DateTime
import parcels.readTyped

/**
 * Groups the contracts for the visit screen; only the Model contract is declared here, with its
 * actions and states nested inside it.
 */
interface DaldeTorVisitMvp {

    interface Model {
        /**
         * The result is nullable, so callers must handle the case where no state is available.
         */
        fun getState(): ModelState?

        fun loadVisit()

        fun deleteVisit()

        fun destroy()

        /**
         * Takes a nullable state, matching the nullable return type of getState.
         */
        fun updateState(newState: ModelState?)

        /**
         * Three argument-free singletons that are compared by identity; none of them carries data.
         */
        sealed class ModelAction {
            object EditVisit : ModelAction()
            object DeleteVisit : ModelAction()
            object GoToRelatedEntity : ModelAction()
        }

        /**
         * Implements describeContents once for every subclass, returning 0, meaning no file
         * descriptors are among the parcelled contents.
         */
        sealed class ModelState : BaseParcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes nothing; createFromParcel hands back the same singleton, so after a restore
             * both equality and `is Loading` checks still match.
             */
            object Loading : ModelState() {

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }

                @JvmField
                val CREATOR: Creator<Loading> = object : Creator<Loading> {
                    override fun createFromParcel(source: Parcel): Loading {
                        return Loading
                    }

                    override fun newArray(size: Int): Array<Loading?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Uses the same empty-write singleton pattern as Loading, so a restored state is the
             * identical VisitDeleted instance.
             */
            object VisitDeleted : ModelState() {

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }

                @JvmField
                val CREATOR: Creator<VisitDeleted> = object : Creator<VisitDeleted> {
                    override fun createFromParcel(source: Parcel): VisitDeleted {
                        return VisitDeleted
                    }

                    override fun newArray(size: Int): Array<VisitDeleted?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * This is the only state that carries data. As a data class, its equals and hashCode
             * cover all eight constructor fields, and MilaTroPermissions supplies a value-based
             * equals so that comparison stays by value.
             */
            data class MilaTroDataLoaded(
                val visitRemoteId: Long,
                val user: User?,
                val visitedAt: DateTime,
                val relatedEntityInfo: RelatedEntityInfo?,
                val locationVerification: LocationVerificationStatus?,
                val outcome: TalvaVioData?,
                val noteContent: VisitNote?,
                val permissions: MilaTroPermissions
            ) : ModelState() {

                /**
                 * Write order is long id, user, date, related entity, location, outcome, note,
                 * permissions. The companion CREATOR reads in the same order, so adding or moving
                 * a field means changing both places. writeParcelable records a null marker for
                 * the nullable values.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.run {
                        writeLong(visitRemoteId)
                        writeParcelable(user, 0)
                        // DateTime goes through Java serialization instead of being written as a
                        // primitive, so the read side has to cast readSerializable back to
                        // DateTime.
                        writeSerializable(visitedAt)
                        writeParcelable(relatedEntityInfo, 0)
                        writeParcelable(locationVerification, 0)
                        writeParcelable(outcome, 0)
                        writeParcelable(noteContent, 0)
                        writeParcelable(permissions, 0)
                    }
                }

                /**
                 * A sealed type with a lead variant and a contact variant, each with its own
                 * CREATOR. writeParcelable stores the concrete class name alongside the data,
                 * which lets a reader pick the right variant.
                 */
                sealed class RelatedEntityInfo : BaseParcelable {

                    override fun describeContents(): Int {
                        return 0
                    }

                    data class LeadInfo(
                        @Column("_id") val localId: Long,
                        @Column("header") val header: String,
                        @Column("subheader") val subheader: String?
                    ) : RelatedEntityInfo() {

                        /**
                         * header is never null, but subheader may be; writeString accepts null and
                         * the matching readString returns it.
                         */
                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.run {
                                writeLong(localId)
                                writeString(header)
                                writeString(subheader)
                            }
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Creator<LeadInfo> = object : Creator<LeadInfo> {
                                // Reads the values back as long, header, subheader. The !! on
                                // header relies on writeToParcel always writing a non-null header.
                                override fun createFromParcel(source: Parcel): LeadInfo {
                                    return LeadInfo(
                                        source.readLong(),
                                        source.readString()!!,
                                        source.readString()
                                    )
                                }

                                override fun newArray(size: Int): Array<LeadInfo?> {
                                    return arrayOfNulls(size)
                                }
                            }
                        }

                    }

                    data class ContactInfo(
                        @Column("_id") val localId: Long,
                        @Column("name") val name: String,
                        @Column("is_organisation") val isOrganisation: Boolean,
                        @Column("title") val title: String?,
                        @Column("company_name") val companyName: String?
                    ) : RelatedEntityInfo() {

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.run {
                                writeLong(localId)
                                writeString(name)
                                // The Boolean is stored as one byte, 1 or 0, placed between name
                                // and title. It is read back with readBool at that same position.
                                writeByte((if (isOrganisation) 1 else 0).toByte())
                                writeString(title)
                                writeString(companyName)
                            }
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Creator<ContactInfo> = object : Creator<ContactInfo> {
                                override fun createFromParcel(source: Parcel): ContactInfo {
                                    // Reads the five values in write order. Swapping the reads of
                                    // title and companyName would go unnoticed, because both are
                                    // nullable strings; their values would just be exchanged.
                                    return ContactInfo(
                                        source.readLong(),
                                        source.readString()!!,
                                        source.readBool(),
                                        source.readString(),
                                        source.readString()
                                    )
                                }

                                override fun newArray(size: Int): Array<ContactInfo?> {
                                    return arrayOfNulls(size)
                                }
                            }
                        }
                    }

                }

                /**
                 * avatarUrl is filled from the "upload_url" column, and it is the only nullable
                 * field here.
                 */
                data class User(
                    @Column("name") val name: String,
                    @Column("upload_url") val avatarUrl: String?
                ) : BaseParcelable {

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.apply {
                            writeString(name)
                            writeString(avatarUrl)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Creator<User> = object : Creator<User> {
                            override fun createFromParcel(source: Parcel): User? {
                                // Reads name first and then avatarUrl, matching writeToParcel; the
                                // !! relies on name always having been written non-null.
                                return User(source.readString()!!, source.readString())
                            }

                            override fun newArray(size: Int): Array<User?> {
                                return arrayOfNulls(size)
                            }

                        }
                    }
                }

                /**
                 * Holds a single non-null name, which is parcelled as one string.
                 */
                data class TalvaVioData(
                    @Column("name") val name: String
                ) : BaseParcelable {

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeString(name)
                    }

                    companion object {

                        @JvmField
                        val CREATOR: Creator<TalvaVioData> = object : Creator<TalvaVioData> {
                            override fun createFromParcel(source: Parcel): TalvaVioData {
                                return TalvaVioData(source.readString()!!)
                            }


                            override fun newArray(size: Int): Array<TalvaVioData?> {
                                return arrayOfNulls(size)
                            }

                        }
                    }

                }

                /**
                 * Pairs an enum status with an optional address string.
                 */
                data class LocationVerificationStatus(
                    val repLocationVerificationStatus: Visit.VisitLocationStatus,
                    val resourceAddress: String?
                ) : BaseParcelable {

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.apply {
                            // The enum is stored by its ordinal and rebuilt through
                            // values()[ordinal]; for example, ordinal 2 comes back as the third
                            // constant. Reordering the constants changes what an existing parcel
                            // restores to, and an index outside the range throws
                            // ArrayIndexOutOfBoundsException.
                            writeInt(repLocationVerificationStatus.ordinal)
                            writeString(resourceAddress)
                        }
                    }

                    companion object {

                        @JvmField
                        val CREATOR: Creator<LocationVerificationStatus> = object : Creator<LocationVerificationStatus> {

                            override fun createFromParcel(source: Parcel): LocationVerificationStatus {
                                // Reads the int ordinal first and then the address, in the order
                                // they were written.
                                return LocationVerificationStatus(
                                    Visit.VisitLocationStatus.values()[source.readInt()],
                                    source.readString()
                                )
                            }


                            override fun newArray(size: Int): Array<LocationVerificationStatus?> {
                                return arrayOfNulls(size)
                            }

                        }
                    }

                }

                /**
                 * A plain class rather than a data class, with equals, hashCode and toString
                 * written by hand. Two instances are equal exactly when all three flags match.
                 */
                class MilaTroPermissions(
                    val canRead: Boolean,
                    val canUpdate: Boolean,
                    val canDelete: Boolean
                ) : BaseParcelable {

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        // each flag is stored as a single byte, 1 for true and 0 for false
                        dest.apply {
                            writeByte((if (canRead) 1 else 0).toByte())
                            writeByte((if (canUpdate) 1 else 0).toByte())
                            writeByte((if (canDelete) 1 else 0).toByte())
                        }
                    }

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is MilaTroPermissions) return false

                        if (canRead != other.canRead) return false
                        if (canUpdate != other.canUpdate) return false
                        if (canDelete != other.canDelete) return false

                        return true
                    }

                    /**
                     * Combines the flags with multiplier 31, using Boolean hash values of 1231 for
                     * true and 1237 for false. For flags (true, false, true): 1231, then
                     * 31*1231+1237 = 39398, then 31*39398+1231 = 1222569.
                     */
                    override fun hashCode(): Int {
                        var result = canRead.hashCode()
                        result = 31 * result + canUpdate.hashCode()
                        result = 31 * result + canDelete.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "MilaTroPermissions(canRead=$canRead, canUpdate=$canUpdate, canDelete=$canDelete)"
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Creator<MilaTroPermissions> = object : Creator<MilaTroPermissions> {
                            override fun createFromParcel(source: Parcel): MilaTroPermissions {
                                // Three readBool calls in the order read, update, delete, matching
                                // the byte order in writeToParcel.
                                return MilaTroPermissions(
                                    source.readBool(),
                                    source.readBool(),
                                    source.readBool()
                                )
                            }


                            override fun newArray(size: Int): Array<MilaTroPermissions?> {
                                return arrayOfNulls(size)
                            }

                        }
                    }

                }

                companion object {

                    @JvmField
                    val CREATOR: Creator<MilaTroDataLoaded> = object : Creator<MilaTroDataLoaded> {
                        // Reads the eight values in writeToParcel order. The nullable location,
                        // outcome and note are read with readParcelable, which is given the class
                        // loader of the expected type so that type's CREATOR can be found.
                        override fun createFromParcel(source: Parcel): MilaTroDataLoaded {
                            return MilaTroDataLoaded(
                                visitRemoteId = source.readLong(),
                                user = readTyped(User::class.java, source),
                                visitedAt = source.readSerializable() as DateTime,
                                relatedEntityInfo = readTyped(RelatedEntityInfo::class.java, source),
                                locationVerification = source.readParcelable(LocationVerificationStatus::class.java.classLoader),
                                outcome = source.readParcelable(TalvaVioData::class.java.classLoader),
                                noteContent = source.readParcelable(VisitNote::class.java.classLoader),
                                permissions = readTyped(MilaTroPermissions::class.java, source)
                            )
                        }


                        // Returns an array of nulls of the requested size, as Parcelable.Creator
                        // requires.
                        override fun newArray(size: Int): Array<MilaTroDataLoaded?> {
                            return arrayOfNulls(size)
                        }

                    }
                }

            }
        }

    }

}
