/*
 * Holds the zoom table and grid formula that drive marker preclustering, plus two small value
 * types used when building clustered map queries. zoomRoundingMap is keyed by ascending zoom
 * bounds that end at positive infinity, so any finite zoom has an entry at or above it.
 * gridSizeForZoom turns a camera zoom into a grid cell size in degrees. ViewPort and
 * ProcessorParams are immutable holders whose equality and hashing cover every field, so they
 * behave correctly as cache keys and in distinct-until-changed filters.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import app.geo.map.ViewPortInfo;
import com.google.android.gms.maps.model.LatLngBounds;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.TreeMap;

public final class ClusterGridTables {

	/**
	 * Sorted by zoom bound. Going up the table, rounding rises from 0 to 5 while offsetInKm falls
	 * from 200 to 5. The lowest band has a null offset and the two highest bands have a null
	 * rounding, so readers must handle a null in either field.
	 */
	public static final TreeMap<Float, ProcessorParams> zoomRoundingMap = new TreeMap();
	static {
		Pair pair2 = new Pair(Float.valueOf(7.5f), new ProcessorParams(0, (Integer) null));
		Pair pair22 = new Pair(Float.valueOf(9.0f), new ProcessorParams(1, 200));
		Pair pair23 = new Pair(Float.valueOf(11.0f), new ProcessorParams(2, 100));
		Pair pair24 = new Pair(Float.valueOf(13.0f), new ProcessorParams(3, 50));
		Pair pair25 = new Pair(Float.valueOf(14.0f), new ProcessorParams(4, 25));
		Pair pair26 = new Pair(Float.valueOf(16.5f), new ProcessorParams(5, 8));
		Pair pair27 = new Pair(Float.valueOf(18.0f), new ProcessorParams((Integer) null, 6));
		// The keys are distinct, so putAll overwrites nothing. The positive infinity key is a
		// catch-all for every zoom above 18.
		MapsKt.putAll(zoomRoundingMap, new Pair[]{pair2, pair22, pair23, pair24, pair25, pair26, pair27, new Pair(Float.valueOf(Float.POSITIVE_INFINITY), new ProcessorParams((Integer) null, 5))});
	}

	// The grid size halves with each zoom level.
	public static final double gridSizeForZoom(ViewPortInfo viewPortInfo) {
		// Enforces the non-null receiver of what is used as an extension function, so a null
		// viewPortInfo throws before the zoom is read.
		Intrinsics.checkNotNullParameter(viewPortInfo, "<this>");
		float zoom = viewPortInfo.cameraPosition.zoom;
		// The zoom is rounded to the nearest integer, but the base is chosen from the raw zoom. At
		// zoom 10 the size is 180/1024 ≈ 0.176. At zoom 14.5 the base stays 180 while the zoom
		// rounds to 15, giving 180/32768 ≈ 0.0055. At zoom 15 the base drops to 30, giving
		// 30/32768 ≈ 0.00092, a sixfold step on top of the usual halving.
		return (zoom >= 15.0f ? 30.0 : 180.0) / (1 << Math.round(zoom));
	}

	/**
	 * Viewport description passed into marker queries. viewPortBounds is required, while
	 * boundsWithOffset and preclusteringRoundingFactor may be null, meaning no bounds filter and
	 * no rounding respectively.
	 */
	public static final class ViewPort {
		public final double clusterSize;
		public final LatLngBounds viewPortBounds;
		public final LatLngBounds boundsWithOffset;
		public final Integer preclusteringRoundingFactor;

		/**
		 * @param boundsWithOffset
		 *            extended box around viewport
		 * @param preclusteringRoundingFactor
		 *            rounding parameter for the marker query
		 */
		public ViewPort(LatLngBounds viewPortBounds, LatLngBounds boundsWithOffset, Integer preclusteringRoundingFactor, double clusterSize) {
			// Only viewPortBounds is checked, because the other two fields are nullable by design.
			Intrinsics.checkNotNullParameter(viewPortBounds, "viewPortBounds");
			this.viewPortBounds = viewPortBounds;
			this.boundsWithOffset = boundsWithOffset;
			this.preclusteringRoundingFactor = preclusteringRoundingFactor;
			this.clusterSize = clusterSize;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof ViewPort)) {
				return false;
			} else {
				ViewPort that = (ViewPort) other;
				if (!Intrinsics.areEqual(this.viewPortBounds, that.viewPortBounds)) {
					return false;
				} else if (!Intrinsics.areEqual(this.boundsWithOffset, that.boundsWithOffset)) {
					return false;
				} else if (!Intrinsics.areEqual(this.preclusteringRoundingFactor, that.preclusteringRoundingFactor)) {
					return false;
				} else {
					// Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from
					// -0.0. This matches Double.hashCode below and keeps equals and hashCode
					// consistent.
					return Double.compare(this.clusterSize, that.clusterSize) == 0;
				}
			}
		}

		public int hashCode() {
			// viewPortBounds is non-null, so it is hashed directly. Each nullable field
			// contributes 0 when absent, which mirrors the null-tolerant areEqual checks in
			// equals.
			int result = viewPortBounds.hashCode();
			result = 31 * result + (boundsWithOffset == null ? 0 : boundsWithOffset.hashCode());
			result = 31 * result + (preclusteringRoundingFactor == null ? 0 : preclusteringRoundingFactor.hashCode());
			return 31 * result + Double.hashCode(this.clusterSize);
		}

		public String toString() {
			return "LocalGeoQueryViewPort(viewPortBounds=" + viewPortBounds + ", boundsWithOffset=" + boundsWithOffset + ", preclusteringRoundingFactor=" + preclusteringRoundingFactor + ", clusterSize=" + clusterSize + ")";
		}
	}

	/**
	 * Pairs a rounding value with an offset in kilometres for one zoom band. Either may be null,
	 * as the table entries show.
	 */
	public static final class ProcessorParams {
		public final Integer rounding;
		public final Integer offsetInKm;

		public ProcessorParams(Integer rounding, Integer offsetInKm) {
			this.rounding = rounding;
			this.offsetInKm = offsetInKm;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof ProcessorParams)) {
				return false;
			} else {
				ProcessorParams that = (ProcessorParams) other;
				if (!Intrinsics.areEqual(this.rounding, that.rounding)) {
					return false;
				} else {
					return Intrinsics.areEqual(this.offsetInKm, that.offsetInKm);
				}
			}
		}

		public int hashCode() {
			int result = rounding == null ? 0 : rounding.hashCode();
			// Uses the same 31-multiplier scheme as ViewPort, with nulls hashing to 0, so it stays
			// consistent with the areEqual checks in equals.
			return 31 * result + (offsetInKm == null ? 0 : offsetInKm.hashCode());
		}

		public String toString() {
			return "ProcessorParams(rounding=" + rounding + ", offsetInKm=" + offsetInKm + ")";
		}
	}
}
