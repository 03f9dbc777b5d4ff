/*
 * Describes which icon a map marker should show, as nested subtypes of one Parcelable base so the
 * choice can travel through an Android Parcel. Two subtypes carry data and write it field by
 * field: a cluster circle with a cluster and two optional labels, and a colored pin with one int.
 * Every other subtype has a single shared instance; it writes nothing and is restored by returning
 * that instance. Each subtype passes null to the DefaultConstructorMarker overload to reach the
 * private base constructor, and inherits describeContents and the empty base writeToParcel unless
 * it overrides it.
 */
package com.selratia.base.ui.map.representation;

import android.os.Parcel;

import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import parcels.ParcelReader;

/**
 * Base of the icon variants; it holds no state, so it only supplies the shared Parcelable
 * plumbing.
 */
public abstract class MarkerIconSpec implements BaseParcelable {

    /**
     * Icon for a group of markers, carrying the cluster and up to two text lines; either text may
     * be null.
     */
    public static final class ClusterCircle extends MarkerIconSpec {

        /**
         * Reads the cluster first and then the two strings, which is the order writeToParcel
         * writes them; changing one side without the other shifts every later field.
         */
        public static final Creator<ClusterCircle> CREATOR = new Creator<ClusterCircle>() {
           @Override
            public final ClusterCircle createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // The cast and the not-null check in the primary constructor mean that a parcel
                // which yields no cluster makes construction throw instead of producing an icon
                // without a cluster.
                return new ClusterCircle((Cluster) ParcelReader.readParcelable(Cluster.class, source), source.readString(), source.readString());
            }

            @Override
            public final ClusterCircle[] newArray(int size) {
                return new ClusterCircle[size];
            }
        };

        /**
         * Required and never null once constructed; the constructor rejects null.
         */
        private final Cluster cluster;
        /**
         * Optional label; null is kept as is and parcels as a null string.
         */
        private final String primaryText;
        private final String secondaryText;

		// Default-arguments constructor: bit 2 omits primaryText, bit 4 omits secondaryText.
		public ClusterCircle(Cluster cluster, String primaryText, String secondaryText, int n, DefaultConstructorMarker defaultConstructorMarker) {
			// Example: with n = 6 (2 | 4) both texts are replaced by null and only cluster is
			// kept; with n = 0 both given texts pass through.
			this(cluster, (n & 2) != 0 ? null : primaryText, (n & 4) != 0 ? null : secondaryText);
		}

		/**
		 * Empty holder kept as the static Companion; it has no members.
		 */
		public static final class ClusterCircleCompanion {
		};
		public static final ClusterCircleCompanion Companion = new ClusterCircleCompanion();

		public ClusterCircle(Cluster cluster, String primaryText, String secondaryText) {
			// Passing null selects the DefaultConstructorMarker constructor, which in turn calls
			// the private no-argument one.
			super(null);
			Intrinsics.checkNotNullParameter(cluster, "cluster");
			this.cluster = cluster;
			this.primaryText = primaryText;
			this.secondaryText = secondaryText;
		}

		public final Cluster getCluster() {
			return this.cluster;
		}

		public final String getPrimaryText() {
			return this.primaryText;
		}

		public final String getSecondaryText() {
			return this.secondaryText;
		}

		public String toString() {
			final StringBuilder builder = new StringBuilder();
			builder.append("ClusterCircle(cluster=");
			builder.append(this.cluster);
			builder.append(", primaryText=");
			builder.append(this.primaryText);
			builder.append(", secondaryText=");
			builder.append(this.secondaryText);
			builder.append(')');
			return builder.toString();
		}

		public int hashCode() {
			// Combines the three fields with multiplier 31, and a null text contributes 0; e.g.
			// primaryText null and secondaryText "x" give (cluster.hashCode() * 31 + 0) * 31 +
			// 120.
			return ((this.cluster.hashCode() * 31 + ((this.primaryText == null) ? 0 : this.primaryText.hashCode())) * 31) + ((this.secondaryText == null) ? 0 : this.secondaryText.hashCode());
		}

		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ClusterCircle)) {
				return false;
			}
			final ClusterCircle clusterCircle = (ClusterCircle)o;
			// The cluster is compared by reference, while the two texts are compared by value with
			// null-safe areEqual, so two null texts count as equal.
			return this.cluster == clusterCircle.cluster && Intrinsics.areEqual(this.primaryText, clusterCircle.primaryText) && Intrinsics.areEqual(this.secondaryText, clusterCircle.secondaryText);
		}

		@Override
		public void writeToParcel(final Parcel parcel, final int n) {
			Intrinsics.checkNotNullParameter(parcel, "dest");
			// Flags 0 are passed for the nested cluster; the two strings follow and may be null.
			parcel.writeParcelable(this.cluster, 0);
			parcel.writeString(this.primaryText);
			parcel.writeString(this.secondaryText);
		}

    }

    /**
     * Pin icon whose only data is one int color, stored and parcelled unchanged.
     */
    public static final class ColoredPinLead extends MarkerIconSpec {

        public static final Creator<ColoredPinLead> CREATOR = new Creator<ColoredPinLead>() {
           @Override
			public final ColoredPinLead createFromParcel(Parcel source) {
				Intrinsics.checkNotNullParameter(source, "source");
				// Reads the single int that writeToParcel wrote; nothing else is in the payload.
				return new ColoredPinLead(source.readInt());
			}

			@Override
			public final ColoredPinLead[] newArray(int size) {
				return new ColoredPinLead[size];
			}
        };

        private final int color;

		public static final class ColoredPinLeadCompanion {
		}

		public static final ColoredPinLeadCompanion Companion = new ColoredPinLeadCompanion();

		public ColoredPinLead(int color) {
			super(null);
			this.color = color;
		}

		public final int getColor() {
			return this.color;
		}

		public String toString() {
			final StringBuilder builder = new StringBuilder();
			builder.append("ColoredPinLead(color=");
			builder.append(this.color);
			builder.append(')');
			return builder.toString();
		}

		public int hashCode() {
			// Hash depends only on color, matching equals, which compares only color.
			return Integer.hashCode(this.color);
		}

		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ColoredPinLead)) {
				return false;
			}
			final ColoredPinLead coloredPinLead = (ColoredPinLead)o;
			return this.color == coloredPinLead.color;
		}

		@Override
		public void writeToParcel(final Parcel parcel, final int n) {
			Intrinsics.checkNotNullParameter(parcel, "dest");
			parcel.writeInt(this.color);
		}
	}

    /**
     * Singleton icon: the private constructor leaves INSTANCE as the only object of this type, so
     * reference identity is equality and no equals or hashCode override is needed.
     */
    public static final class CoinGrayLead extends MarkerIconSpec {

    	private CoinGrayLead() {
            super(null);
        }

		public static final CoinGrayLead INSTANCE = new CoinGrayLead();

		public static final Creator<CoinGrayLead> CREATOR = new Creator<CoinGrayLead>() {
			@Override
			public final CoinGrayLead createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				// Reads nothing from the parcel because the inherited base writeToParcel wrote
				// nothing; returning INSTANCE keeps the single-instance rule after transfer.
				return INSTANCE;
			}

			@Override
			public final CoinGrayLead[] newArray(final int size) {
				return new CoinGrayLead[size];
			}
		};
    }

    /**
     * Same singleton pattern as the other data-free icons: empty payload, INSTANCE returned on
     * read.
     */
    public static final class CoinGrayOrganizationContact extends MarkerIconSpec {

    	private CoinGrayOrganizationContact() {
            super(null);
        }

		public static final CoinGrayOrganizationContact INSTANCE = new CoinGrayOrganizationContact();

		public static final Creator<CoinGrayOrganizationContact> CREATOR = new Creator<CoinGrayOrganizationContact>() {
			public final CoinGrayOrganizationContact createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final CoinGrayOrganizationContact[] newArray(final int size) {
				return new CoinGrayOrganizationContact[size];
			}
		};
    }

    public static final class CoinGrayPersonContact extends MarkerIconSpec {

    	private CoinGrayPersonContact() {
            super(null);
        }

		public static final CoinGrayPersonContact INSTANCE = new CoinGrayPersonContact();

		public static final Creator<CoinGrayPersonContact> CREATOR = new Creator<CoinGrayPersonContact>() {

			public final CoinGrayPersonContact createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final CoinGrayPersonContact[] newArray(final int size) {
				return new CoinGrayPersonContact[size];
			}
		};
    }

    public static final class CoinRedLead extends MarkerIconSpec {

    	private CoinRedLead() {
            super(null);
        }

		public static final CoinRedLead INSTANCE = new CoinRedLead();

		public static final Creator<CoinRedLead> CREATOR = new Creator<CoinRedLead>() {

			public final CoinRedLead createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final CoinRedLead[] newArray(final int size) {
				return new CoinRedLead[size];
			}
		};
    }

    /**
     * Another data-free singleton; its Creator restores INSTANCE without touching the parcel.
     */
    public static final class CoinTealOrganizationContact extends MarkerIconSpec {

    	private CoinTealOrganizationContact() {
            super(null);
        }

		public static final CoinTealOrganizationContact INSTANCE = new CoinTealOrganizationContact();

		public static final Creator<CoinTealOrganizationContact> CREATOR = new Creator<CoinTealOrganizationContact>() {

			public final CoinTealOrganizationContact createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final CoinTealOrganizationContact[] newArray(final int size) {
				return new CoinTealOrganizationContact[size];
			}
		};
    }

    public static final class CoinTealPersonContact extends MarkerIconSpec {

    	private CoinTealPersonContact() {
            super(null);
        }

		public static final CoinTealPersonContact INSTANCE = new CoinTealPersonContact();

		public static final Creator<CoinTealPersonContact> CREATOR = new Creator<CoinTealPersonContact>() {

			public final CoinTealPersonContact createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final CoinTealPersonContact[] newArray(final int size) {
				return new CoinTealPersonContact[size];
			}
		};
    }

    /**
     * Data-free singleton icon, restored as INSTANCE.
     */
    public static final class GreenDot extends MarkerIconSpec {


    	private GreenDot() {
            super(null);
        }

		public static final GreenDot INSTANCE = new GreenDot();

		public static final Creator<GreenDot> CREATOR = new Creator<GreenDot>() {

			public final GreenDot createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final GreenDot[] newArray(final int size) {
				return new GreenDot[size];
			}
		};
    }

    /**
     * INSTANCE is declared before the constructor, which is valid because static fields initialise
     * in textual order and the private constructor is already available.
     */
    public static final class PinDeal extends MarkerIconSpec {

        public static final PinDeal INSTANCE = new PinDeal();
		private PinDeal() {
			super(null);
		}

		public static final Creator<PinDeal> CREATOR = new Creator<PinDeal>() {

			public final PinDeal createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final PinDeal[] newArray(final int size) {
				return new PinDeal[size];
			}
		};
    }

    public static final class PinHotDeal extends MarkerIconSpec {

    	public static final PinHotDeal INSTANCE = new PinHotDeal();
		private PinHotDeal() {
			super(null);
		}

		public static final Creator<PinHotDeal> CREATOR = new Creator<PinHotDeal>() {

			public final PinHotDeal createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final PinHotDeal[] newArray(final int size) {
				return new PinHotDeal[size];
			}
		};
    }

    /**
     * Data-free singleton icon; parcel round trips return INSTANCE.
     */
    public static final class PinLead extends MarkerIconSpec {

    	public static final PinLead INSTANCE = new PinLead();

		private PinLead() {
			super(null);
		}

		public static final Creator<PinLead> CREATOR = new Creator<PinLead>() {
			public final PinLead createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final PinLead[] newArray(final int size) {
				return new PinLead[size];
			}
		};
    }

    public static final class PinOrganizationContact extends MarkerIconSpec {

    	public static final PinOrganizationContact INSTANCE = new PinOrganizationContact();
		private PinOrganizationContact() {
			super(null);
		}

		public static final Creator<PinOrganizationContact> CREATOR = new Creator<PinOrganizationContact>() {
			public final PinOrganizationContact createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final PinOrganizationContact[] newArray(final int size) {
				return new PinOrganizationContact[size];
			}
		};

    }

    /**
     * Last data-free singleton; like the others it relies on the empty base writeToParcel.
     */
    public static final class PinPersonContact extends MarkerIconSpec {

        public static final PinPersonContact INSTANCE = new PinPersonContact();
		private PinPersonContact() {
			super(null);
		}

		public static final Creator<PinPersonContact> CREATOR = new Creator<PinPersonContact>() {
			public final PinPersonContact createFromParcel(final Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "source");
				return INSTANCE;
			}

			public final PinPersonContact[] newArray(final int size) {
				return new PinPersonContact[size];
			}
		};
    }

    /**
     * Private, so creating a subtype goes through the marker constructor below.
     */
    private MarkerIconSpec() {
    }

	/**
	 * Returns 0 because no variant writes file descriptors into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing; data-free subtypes inherit this, so their payload is empty, while
	 * ClusterCircle and ColoredPinLead override it. The null check still rejects a null
	 * destination.
	 */
	@Override
	public void writeToParcel(final Parcel parcel, final int n) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
	}

	/**
	 * Public entry for subtype constructors, reached by their super(null) calls; the marker
	 * argument is ignored.
	 */
	public MarkerIconSpec(final DefaultConstructorMarker defaultConstructorMarker) {
		this();
	}
}
