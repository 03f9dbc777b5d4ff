/*
 * Describes what a map marker stands for, as nested subtypes of one Parcelable base so the choice
 * survives transfer through a Parcel. Subtypes with no data are single shared instances that write
 * nothing and hand back that instance when read. Contact and ContactContext write their flags as
 * one byte each and, when read, return prebuilt instances chosen by those flags. LeadWithVisit
 * wraps one LastVisitInfo written as a nested Parcelable. Each reader takes values in the same
 * order that the matching writeToParcel wrote them.
 */
package com.selratia.base.ui.map.representation;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.selratia.base.util.ParcelExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import parcels.ParcelReader;

/**
 * Base of the marker kinds; it has no fields, so it supplies only the shared Parcelable methods.
 */
public abstract class MarkerInfo implements BaseParcelable {

    /**
     * Marker for a contact, split only by whether it is an organization or a person.
     */
    public static final class Contact extends MarkerInfo {

        public static final class ContactCompanion {
        }
        public static final ContactCompanion Companion = new ContactCompanion();

        /**
         * Shared instances for the two possible flag values; the Creator returns one of these, so
         * deserialized contacts are always one of these two objects.
         */
        public static final Contact PERSON = new Contact(false);
        public static final Contact ORGANIZATION = new Contact(true);

        public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
            public Contact createFromParcel(Parcel source) {
				Intrinsics.checkNotNullParameter(source, "source");
                // Reads the flag that writeToParcel stored as byte 1 or 0; true picks ORGANIZATION
                // and false picks PERSON.
                boolean organization = ParcelExtensionsKt.readBoolean(source);
                return (organization) ? Contact.ORGANIZATION : Contact.PERSON;
            }

            public Contact[] newArray(int i) {
                return new Contact[i];
            }
        };

        private final boolean isOrganization;

		/**
		 * Public, so instances other than PERSON and ORGANIZATION can exist; equals compares the
		 * flag, not identity.
		 */
		public Contact(boolean isOrganization) {
			super(null);
            this.isOrganization = isOrganization;
        }

		@Override
		public boolean equals(Object o) {
			// Same reference or another Contact with the same flag gives true; a different flag or
			// any non-Contact gives false.
			if (this != o) {
                if (o instanceof Contact) {
                    if (isOrganization != ((Contact) o).isOrganization) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
		}
		@Override
		public int hashCode() {
			// Depends only on the flag, so two contacts that are equal also hash alike.
			return Boolean.hashCode(this.isOrganization);
		}
		public final boolean isOrganization() {
			return this.isOrganization;
		}
		@Override
		public String toString() {
			StringBuilder stringBuilder = new StringBuilder("Contact(isOrganization=");
            stringBuilder.append(isOrganization);
            stringBuilder.append(')');
            return stringBuilder.toString();
		}
		@Override
		public void writeToParcel(Parcel parcel, int i) {
			Intrinsics.checkNotNullParameter(parcel, "dest");
            // One byte, 1 for organization and 0 for person, which is what the Creator reads back.
            parcel.writeByte((this.isOrganization) ? (byte) 1 : (byte) 0 );
		}
	} 

    /**
     * Marker context combining two flags: organization versus person, and whether the contact is a
     * current customer.
     */
    public static final class ContactContext extends MarkerInfo {

        public static final class ContactContextCompanion {
            /**
             * Linear scan of INSTANCE_CACHE for the entry matching both flags. The cache holds all
             * four combinations, so every input finds a match and the throw below is not reached
             * with the cache as built.
             */
            public static ContactContext find(boolean isOrganization, boolean isCurrentCustomer) {
                for (ContactContext contactContext : ContactContext.INSTANCE_CACHE) {
                    if (contactContext.isOrganization() == isOrganization &&
                    contactContext.isCurrentCustomer() == isCurrentCustomer) {
                        return contactContext;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }

        public static final ContactContextCompanion Companion = new ContactContextCompanion();

        /**
         * One instance for each of the four flag pairs, ordered (false,false), (true,false),
         * (false,true), (true,true); find relies on all four being present.
         */
        private static final ContactContext[] INSTANCE_CACHE = new ContactContext[] {
			new ContactContext(false, false), new ContactContext(true, false),
			new ContactContext(false, true), new ContactContext(true, true)
        };

        public static final Parcelable.Creator<ContactContext> CREATOR =
	            new Parcelable.Creator<ContactContext>() {
	       public ContactContext createFromParcel(Parcel source) {
				Intrinsics.checkNotNullParameter(source, "source");
	            // Reads organization before currentCustomer, the same order writeToParcel writes
	            // them; e.g. bytes 1 then 0 resolve through find to the cached (true, false)
	            // instance.
	            boolean organization = ParcelExtensionsKt.readBoolean(source);
	            boolean currentCustomer = ParcelExtensionsKt.readBoolean(source);
	            return ContactContextCompanion.find(organization, currentCustomer);
	        }

	        public ContactContext[] newArray(int i) {
	            return new ContactContext[i];
	        }
	    };

        private final boolean isCurrentCustomer;
        private final boolean isOrganization;

		public ContactContext(boolean isOrganization, boolean isCurrentCustomer) {
			super(null);
            this.isOrganization = isOrganization;
            this.isCurrentCustomer = isCurrentCustomer;
        }

		@Override
		public boolean equals(Object obj) {
			if (obj != this) {
				if (obj instanceof ContactContext) {
					// Returns false on the first flag that differs or for a non-ContactContext;
					// otherwise both flags match and the result is true.
					if (isOrganization !=
							((ContactContext) obj).isOrganization) {
						return false;
					}
					else {
						if (isCurrentCustomer !=
								((ContactContext) obj).isCurrentCustomer) {
							return false;
						}
					}
				} else {
					return false;
				}
			}
			return true;
		}

		@Override
		public int hashCode() {
			int i = Boolean.hashCode(this.isOrganization);
			// Example: organization true and customer false give 1231 * 31 + 1237 = 39398, using
			// the Boolean hash values 1231 for true and 1237 for false.
			return Boolean.hashCode(this.isCurrentCustomer) + i * 31;
		}

		public final boolean isCurrentCustomer() {
			return this.isCurrentCustomer;
		}

		public final boolean isOrganization() {
			return this.isOrganization;
		}

		@Override
		public String toString() {
			StringBuilder stringBuilder = new StringBuilder("ContactContext(isOrganization=");
            stringBuilder.append(isOrganization);
            stringBuilder.append(", isCurrentCustomer=");
            stringBuilder.append(isCurrentCustomer);
            stringBuilder.append(')');
            return stringBuilder.toString();
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			Intrinsics.checkNotNullParameter(parcel, "dest");
			// Two bytes, organization first, then current customer, each 1 or 0; the Creator must
			// read them in this order.
			parcel.writeByte((this.isOrganization) ? (byte) 1 : (byte) 0);
            parcel.writeByte((this.isCurrentCustomer) ? (byte) 1 : (byte) 0);
		}
	}

    /**
     * Data-free singleton marker; the inherited base writeToParcel writes nothing and the Creator
     * returns INSTANCE.
     */
    public static final class Deal extends MarkerInfo {

        public static final Deal INSTANCE = new Deal();

		private Deal() {
			super(null);
		}

		public static final Parcelable.Creator<Deal> CREATOR = new Parcelable.Creator<Deal>() {

				@Override
				public Deal createFromParcel(final Parcel source) {
					Intrinsics.checkNotNullParameter(source, "source");
					return Deal.INSTANCE;
				}

				@Override
				public Deal[] newArray(final int size) {
					return new Deal[size];
				}
		};

    }

    /**
     * Data-free singleton marker; parcel round trips return the same INSTANCE.
     */
    public static final class FilteredOutLeadContext extends MarkerInfo {

    	public static final MarkerInfo.FilteredOutLeadContext INSTANCE = new MarkerInfo.FilteredOutLeadContext();

    	private FilteredOutLeadContext() {
            super(null);
        }

		public static final Parcelable.Creator<MarkerInfo.FilteredOutLeadContext> CREATOR = new Parcelable.Creator<MarkerInfo.FilteredOutLeadContext>() {
			public MarkerInfo.FilteredOutLeadContext createFromParcel(Parcel source) {
				Intrinsics.checkNotNullParameter(source, "source");
				return FilteredOutLeadContext.INSTANCE;
			}

			public MarkerInfo.FilteredOutLeadContext[] newArray(int size) {
				return new MarkerInfo.FilteredOutLeadContext[size];
			}
		};

    }

    /**
     * Singleton like Deal: no payload, and reading yields INSTANCE.
     */
    public static final class HotDeal extends MarkerInfo {

    	public static final MarkerInfo.HotDeal INSTANCE = new MarkerInfo.HotDeal();

		private HotDeal() {
			super(null);
		}

		public static final Parcelable.Creator<MarkerInfo.HotDeal> CREATOR = new Parcelable.Creator<MarkerInfo.HotDeal>() {

				@Override
				public MarkerInfo.HotDeal createFromParcel(final Parcel source) {
					Intrinsics.checkNotNullParameter(source, "source");
					return HotDeal.INSTANCE;
				}

				@Override
				public MarkerInfo.HotDeal[] newArray(final int size) {
					return new MarkerInfo.HotDeal[size];
				}
		};

    }

    /**
     * Data-free singleton marker, restored as INSTANCE without reading the parcel.
     */
    public static final class Lead extends MarkerInfo {

    	public static final MarkerInfo.Lead INSTANCE = new MarkerInfo.Lead();

		private Lead() {
			super(null);
		}

		public static final Parcelable.Creator<MarkerInfo.Lead> CREATOR = new Parcelable.Creator<MarkerInfo.Lead>() {

				@Override
				public MarkerInfo.Lead createFromParcel(final Parcel source) {
					Intrinsics.checkNotNullParameter(source, "source");
					return Lead.INSTANCE;
				}

				@Override
				public MarkerInfo.Lead[] newArray(final int size) {
					return new MarkerInfo.Lead[size];
				}
		};

    }

    /**
     * Lead marker that carries the lead's LastVisitInfo, which must not be null.
     */
    public static final class LeadWithVisit extends MarkerInfo {

        private final LastVisitInfo lastVisitInfo;
        public static final class LeadWithVisitCompanion {
		}

        public static final LeadWithVisitCompanion Companion;

        public static final Creator<LeadWithVisit> CREATOR;

        static {
        	// The static block sets Companion and then CREATOR; neither depends on the other.
        	Companion = new LeadWithVisitCompanion();
			CREATOR = new Creator<LeadWithVisit>() {
				@Override
				public final LeadWithVisit createFromParcel(final Parcel source) {
					Intrinsics.checkNotNullParameter(source, "source");
					// Reads the nested LastVisitInfo written by writeToParcel; a null result makes
					// the constructor's check throw.
					return new LeadWithVisit((LastVisitInfo) ParcelReader.readParcelable(LastVisitInfo.class, source));
				}

				@Override
				public final LeadWithVisit[] newArray(final int size) {
					return new LeadWithVisit[size];
				}
			};
		}

        public LeadWithVisit(LastVisitInfo lastVisitInfo) {
            super(null);
        	Intrinsics.checkNotNullParameter(lastVisitInfo, "lastVisitInfo");
        	this.lastVisitInfo = lastVisitInfo;
		}

		@Override
		public boolean equals(Object o) {
			if (this != o) {
				// Equal when same reference or another LeadWithVisit whose LastVisitInfo is equal
				// by areEqual; any other object falls through to false.
				if (o instanceof LeadWithVisit)
					if (Intrinsics.areEqual(this.lastVisitInfo, ((LeadWithVisit) o).lastVisitInfo))
						return true;
					else
						return false;
			} else {
				return true;
			}

			return false;
		}

		public final LastVisitInfo getLastVisitInfo() {
        	return lastVisitInfo;
		}

		@Override
		public int hashCode() {
			// Delegates to LastVisitInfo, matching equals, which compares only that field.
			return this.lastVisitInfo.hashCode();
		}

		@Override
		public String toString() {
			return "LeadWithVisit(lastVisitInfo=" + lastVisitInfo + ")";
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
        	Intrinsics.checkNotNullParameter(parcel, "dest");
        	// Flags 0 are passed for the nested object; this is the payload's only content.
        	parcel.writeParcelable(lastVisitInfo, 0);
		}
	}

    /**
     * Data-free singleton marker; INSTANCE is created before the private constructor's
     * declaration, which is legal because static initialisation follows field order.
     */
    public static final class UnqualifiedLeadContext extends MarkerInfo {

    	public static final UnqualifiedLeadContext INSTANCE = new UnqualifiedLeadContext();

    	public static final Parcelable.Creator<UnqualifiedLeadContext> CREATOR = new
			Parcelable.Creator<UnqualifiedLeadContext>() {

        	public UnqualifiedLeadContext createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				// Ignores the parcel contents, as the inherited writer stored nothing, and returns
				// the shared instance.
				return INSTANCE;
			}

			public UnqualifiedLeadContext[] newArray(int i) {
				return new UnqualifiedLeadContext[i];
			}
	    };
		private UnqualifiedLeadContext() {
			super(null);
		}
    }

    /**
     * Private, so subtypes reach it through the marker constructor at the end of the class.
     */
    private MarkerInfo() {
    }

	@Override
	public int describeContents() {
		// 0 because no marker kind writes file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes nothing; only Contact, ContactContext and LeadWithVisit override this to add
		// data.
		Intrinsics.checkNotNullParameter(parcel, "dest");
	}

	/**
	 * Subtypes call this with null from their constructors; the marker is ignored.
	 */
	public MarkerInfo(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
