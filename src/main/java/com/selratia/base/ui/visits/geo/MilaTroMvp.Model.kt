/*
 * Declares the model contract and the data types for a screen that handles a visit note, a visit
 * outcome and a location check against a lead or contact. Model exposes the current and last
 * ModelState and reload and destroy calls, while Action, ModelState and Effect are the closed sets
 * of inputs, states and view commands around it. Every ModelState and nested value type implements
 * Parcelable by hand, so each writeToParcel and its CREATOR must agree on field order and
 * encoding. The @Column names map cursor columns to constructor properties through the microorm
 * annotations.
 */
package com.selratia.base.ui.visits.geo

import android.os.Parcel
import android.os.Parcelable
import com.selratia.base.api.model.EntityType
import com.selratia.base.telderen.HybridId
import com.selratia.base.ui.visits.VisitNote
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.ParcelExtensionsKt.readBoolean
import com.google.android.gms.maps.model.LatLng
import app.location.ResolutionHandler
import org.chalup.microorm.annotations.Column
import org.chalup.microorm.annotations.Embedded as ApiId
import org.joda.time.DateTime
import parcels.ParcelReader
import units.DistanceUnit
import java.math.BigDecimal

interface MilaTroMvp {
/**
 * Only the calls are declared here; all three state accessors return a nullable ModelState, so
 * callers must handle a null result.
 */
interface Model {
    fun getState(): ModelState?
    fun updateState(state: ModelState?, initialState: ModelState?)
    fun getLastState(): ModelState?
    fun reload()
    fun destroy()

    /**
     * Note-editor inputs: the objects carry no data, and the data classes carry the single value
     * the model needs, namely the editing flag, the note text or a position for a mention.
     */
    sealed class Action {
        object ClearNote : Action()
        object SaveNote : Action()
        object CloseNote : Action()
        object ReopenNote : Action()
        data class EditingNote(val isEditing: Boolean) : Action()
        data class UpdateNote(val noteContent: String) : Action()
        data class AddMention(val position: Int) : Action()

    }

    /**
     * describeContents returns 0 here and in every nested type, which tells Android that no file
     * descriptors are inside the parcel.
     */
    sealed class ModelState : BaseParcelable {
        override fun describeContents() = 0
        object Loading : ModelState() {
            /**
             * Loading has no fields, so writeToParcel writes nothing and the CREATOR hands back
             * the same object; checks such as state == Loading still hold after a restore.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {
                override fun createFromParcel(source: Parcel): Loading = Loading
                override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
            }
            override fun writeToParcel(dest: Parcel, flags: Int)  = Unit
        }

        /**
         * hybridId is open so that each subclass can override it with its own annotated property,
         * and the subclass passes the same value up to this constructor.
         */
        sealed class RelatedEntityInfo(open val hybridId: HybridId) : BaseParcelable {
            override fun describeContents(): Int = 0

            /**
             * ApiId is the import alias of microorm's Embedded annotation, so hybridId is filled
             * from embedded columns, while the other properties come from the header, subheader
             * and owner_id columns.
             */
            data class LeadInfo(@ApiId override val hybridId: HybridId, @Column("header") val header: String,
                                @Column("subheader") val subheader: String?,
                                @Column("owner_id") val ownerId: Long) : RelatedEntityInfo(hybridId) {
                /**
                 * A Parcel stores no field names, so this order (hybridId, header, subheader,
                 * ownerId) must match the CREATOR exactly; swapping two writes would silently
                 * shift every later value.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeParcelable(hybridId, 0)
                    parcel.writeString(header)
                    parcel.writeString(subheader)
                    parcel.writeLong(ownerId)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LeadInfo> = object : Parcelable.Creator<LeadInfo> {
                        // header is non-null in the constructor, so the !! throws a
                        // NullPointerException if a null string sits in that slot, whereas
                        // subheader may be null.
                        override fun createFromParcel(source: Parcel): LeadInfo =
                            LeadInfo(
                                ParcelReader.readParcelable(HybridId::class.java, source),
                                source.readString()!!,
                                source.readString(),
                                source.readLong()
                            )

                        override fun newArray(size: Int): Array<LeadInfo?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * ownerId is read from the user_id column, not from an owner_id column as in LeadInfo.
             */
            data class ContactInfo(
                @ApiId override val hybridId: HybridId, @Column("name") val name: String,
                @Column("is_organisation") val isOrganisation: Boolean,
                @Column("title") val title: String?,
                @Column("company_name") val companyName: String?,
                @Column("user_id") val ownerId: Long) : RelatedEntityInfo(hybridId) {
                /**
                 * The Boolean goes in as one byte, 1 for true and 0 for false, and the CREATOR
                 * reads it back at the same position with readBoolean.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeParcelable(hybridId, 0)
                    parcel.writeString(name)
                    parcel.writeByte((if (isOrganisation) 1 else 0).toByte())
                    parcel.writeString(title)
                    parcel.writeString(companyName)
                    parcel.writeLong(ownerId)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ContactInfo> = object : Parcelable.Creator<ContactInfo> {
                        // Reads mirror writeToParcel: hybridId, name (which must be non-null), the
                        // organisation byte, title, companyName and ownerId.
                        override fun createFromParcel(source: Parcel): ContactInfo =
                            ContactInfo(
                                ParcelReader.readParcelable(HybridId::class.java, source),
                                source.readString()!!,
                                readBoolean(source),
                                source.readString(),
                                source.readString(),
                                source.readLong()
                            )

                        override fun newArray(size: Int): Array<ContactInfo?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * This when has no else branch and relies on the sealed hierarchy, so a new
             * RelatedEntityInfo subclass will not compile until it gets an EntityType here.
             */
            fun getEntityType(): EntityType = when(this) {
                is LeadInfo -> EntityType.LEAD
                is ContactInfo -> EntityType.CONTACT
            }
        }

        /**
         * Unlike the insert state, outcome is required here and there is no location or validation
         * data, only the owner name, the related entity, the visit time and an optional note.
         */
        data class EditMilaTroDataLoaded(
            val ownerName: String,
            val relatedEntityInfo: RelatedEntityInfo,
            val visitDateTime: DateTime,
            val outcome: TalvaVioData,
            val note: VisitNote?
        ) : ModelState() {

            /**
             * writeParcelable records the concrete class name before the contents, which lets the
             * CREATOR rebuild a LeadInfo or ContactInfo from the base class loader. DateTime goes
             * through Java serialization, and a null note is written as a null marker that reads
             * back as null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(ownerName)
                parcel.writeParcelable(relatedEntityInfo, 0)
                parcel.writeSerializable(visitDateTime)
                parcel.writeParcelable(outcome, 0)
                parcel.writeParcelable(note, 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<EditMilaTroDataLoaded> = object : Parcelable.Creator<EditMilaTroDataLoaded> {
                    // The DateTime cast assumes that slot was written by writeToParcel;
                    // relatedEntityInfo uses !! because it is always written non-null.
                    override fun createFromParcel(source: Parcel): EditMilaTroDataLoaded =
                        EditMilaTroDataLoaded(
                            source.readString()!!,
                            source.readParcelable<RelatedEntityInfo>(RelatedEntityInfo::class.java.classLoader)!!,
                            source.readSerializable() as DateTime,
                            ParcelReader.readParcelable(TalvaVioData::class.java, source),
                            source.readParcelable<VisitNote>(VisitNote::class.java.classLoader)
                        )

                    override fun newArray(size: Int): Array<EditMilaTroDataLoaded?> = arrayOfNulls(size)
                }
            }
        }


        /**
         * locationVerification, outcome and note are nullable here, so a restored state may lack
         * any of them, while relatedEntityAddress is always present.
         */
        data class InsertMilaTroDataLoaded(val userName: String,
                                            val relatedEntityInfo: RelatedEntityInfo,
                                            val relatedEntityAddress: RelatedEntityAddress,
                                            val locationVerification: LocationVerificationState?,
                                            val outcome: TalvaVioData?,
                                            val note: VisitNote?,
                                            val validationError: Boolean,
                                            val locationPermissionDeniedDontAsk: Boolean = false) : ModelState() {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<InsertMilaTroDataLoaded> = object : Parcelable.Creator<InsertMilaTroDataLoaded> {
                    // The seven reads follow writeToParcel's seven writes in order. The final
                    // readBoolean takes the validationError byte, and
                    // locationPermissionDeniedDontAsk is not read, so it takes its constructor
                    // default of false.
                    override fun createFromParcel(source: Parcel): InsertMilaTroDataLoaded =
                        InsertMilaTroDataLoaded(
                            source.readString()!!,
                            source.readParcelable<RelatedEntityInfo>(RelatedEntityInfo::class.java.classLoader)!!,
                            ParcelReader.readParcelable(RelatedEntityAddress::class.java, source),
                            source.readParcelable<LocationVerificationState>(LocationVerificationState::class.java.classLoader),
                            source.readParcelable<TalvaVioData>(TalvaVioData::class.java.classLoader),
                            source.readParcelable<VisitNote>(VisitNote::class.java.classLoader),
                            readBoolean(source)
                        )

                    override fun newArray(size: Int): Array<InsertMilaTroDataLoaded?> = arrayOfNulls(size)
                }
            }

            /**
             * Nullable parcelables go through writeParcelable, which writes a null marker for
             * null, so their reads in the CREATOR can return null at the same position.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(userName)
                dest.writeParcelable(relatedEntityInfo, 0)
                dest.writeParcelable(relatedEntityAddress, 0)
                dest.writeParcelable(locationVerification, 0)
                dest.writeParcelable(outcome, 0)
                dest.writeParcelable(note, 0)
                dest.writeByte((if (validationError) 1 else 0).toByte())
            }

            /**
             * street and city may be null, but latitude and longitude are non-null BigDecimals.
             * They are serialized whole, so the scale survives the round trip; for example
             * 52.229675 comes back with six decimal places, not as a rounded double.
             */
            data class RelatedEntityAddress(@Column("address") val street: String?, @Column("city") val city: String?,
                                            @Column("latitude") val latitude: BigDecimal, @Column("longitude") val longitude: BigDecimal) : BaseParcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(street)
                    parcel.writeString(city)
                    parcel.writeSerializable(latitude)
                    parcel.writeSerializable(longitude)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<RelatedEntityAddress> = object : Parcelable.Creator<RelatedEntityAddress> {
                        // The two casts throw a ClassCastException if those slots do not hold
                        // BigDecimal objects, so the write order must stay street, city, latitude,
                        // longitude.
                        override fun createFromParcel(source: Parcel): RelatedEntityAddress =
                            RelatedEntityAddress(
                                source.readString(),
                                source.readString(),
                                source.readSerializable() as BigDecimal,
                                source.readSerializable() as BigDecimal
                            )

                        override fun newArray(size: Int): Array<RelatedEntityAddress?> = arrayOfNulls(size)
                    }
                }

            }

            /**
             * isVerified is true only for Verified; LocationUnknown, InProgress, LocationDisabled
             * and AwayFromClient all give false, even though AwayFromClient also carries a
             * repLocation.
             */
            sealed class LocationVerificationState : BaseParcelable {
                override fun describeContents(): Int = 0
                val isVerified: Boolean get() = this is Verified

                /**
                 * LocationUnknown and InProgress are stateless singletons that are parcelled like
                 * Loading: nothing is written, and the same object is returned.
                 */
                object LocationUnknown : LocationVerificationState() {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LocationUnknown> = object : Parcelable.Creator<LocationUnknown> {
                        override fun createFromParcel(source: Parcel): LocationUnknown = LocationUnknown
                        override fun newArray(size: Int): Array<LocationUnknown?> = arrayOfNulls(size)
                    }
                    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
                }
                object InProgress : LocationVerificationState() {
                    @JvmField
                    val CREATOR: Parcelable.Creator<InProgress> = object : Parcelable.Creator<InProgress> {
                        override fun createFromParcel(source: Parcel): InProgress = InProgress
                        override fun newArray(size: Int): Array<InProgress?> = arrayOfNulls(size)
                    }
                    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit
                }

                /**
                 * resolvable is not written, so createFromParcel always returns
                 * LocationDisabled(null), and a restored value equals the original only when the
                 * original had no handler.
                 */
                data class LocationDisabled(val resolvable: ResolutionHandler? = null) : LocationVerificationState() {
                    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit
                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<LocationDisabled> = object : Parcelable.Creator<LocationDisabled> {
                            override fun createFromParcel(source: Parcel): LocationDisabled = LocationDisabled()
                            override fun newArray(size: Int): Array<LocationDisabled?> = arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * address may be null; repLocation is written with writeParcelable and read back
                 * in the same slot through ParcelReader.
                 */
                data class Verified(val address: String?, val repLocation: LatLng) : LocationVerificationState() {
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(address)
                        parcel.writeParcelable(repLocation, 0)
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Verified> = object : Parcelable.Creator<Verified> {
                            override fun createFromParcel(source: Parcel): Verified =
                                Verified(source.readString(), ParcelReader.readParcelable(LatLng::class.java, source))

                            override fun newArray(size: Int): Array<Verified?> = arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * unit is stored as its ordinal and read by indexing DistanceUnit.values(), so
                 * ordinal 1 restores the second constant. Reordering or inserting constants
                 * changes what parcelled values decode to, and an index outside the array throws
                 * ArrayIndexOutOfBoundsException.
                 */
                data class AwayFromClient(val minDistance: Int, val unit: DistanceUnit,
                                          val repLocation: LatLng) : LocationVerificationState() {
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(minDistance)
                        parcel.writeInt(unit.ordinal)
                        parcel.writeParcelable(repLocation, 0)
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<AwayFromClient> = object : Parcelable.Creator<AwayFromClient> {
                            override fun createFromParcel(source: Parcel): AwayFromClient =
                                AwayFromClient(
                                    source.readInt(),
                                    DistanceUnit.values()[source.readInt()],
                                    ParcelReader.readParcelable(LatLng::class.java, source)
                                )

                            override fun newArray(size: Int): Array<AwayFromClient?> = arrayOfNulls(size)
                        }
                    }
                }
            }
        }
    }


    sealed class Effect {
        data class UpdateNoteCursor(@JvmField val position: Int) : Effect()
        object HideKeyboard : Effect()
        data class RichTextEditorEnabled(@JvmField val isEnabled: Boolean) : Effect()
    }
    /**
     * @param localId  Local visit outcome id.
     */
    data class TalvaVioData(@Column("_id") private val localId: Long,
                                @Column("id") val serverId: Long,
                                @Column("name") val name: String,
                                @Column("color") val color: String,
                                @Column("position") private val position: Int) : BaseParcelable {
        override fun describeContents(): Int = 0
        /**
         * The write order is localId, serverId, name, color, position. localId and position are
         * private, so outside code sees only serverId, name and color, yet both private values
         * still survive parcelling.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(localId)
            dest.writeLong(serverId)
            dest.writeString(name)
            dest.writeString(color)
            dest.writeInt(position)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TalvaVioData> = object : Parcelable.Creator<TalvaVioData> {
                // name and color are required, so a !! throws a NullPointerException if either
                // slot holds null; the two longs are read in the same order they were written.
                override fun createFromParcel(source: Parcel): TalvaVioData =
                    TalvaVioData(
                        source.readLong(),
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt()
                    )

                override fun newArray(size: Int): Array<TalvaVioData?> = arrayOfNulls(size)
            }
        }
    }
}
}
