/*
 * A list model whose layoutKind picks its layout, stable id and equality rules. Kind 1 shows a
 * divider. Kind 0 shows a loading holder and compares equal by class alone. Every other kind shows
 * a tags header and uses the base model's equality.
 */
package app.layouts;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;

public final class SwitchableLayoutModel extends EpoxyModel {

	public final int layoutKind;

	public SwitchableLayoutModel(int layoutKind) {
		// Only kind 1 gets the fixed id 7. Every other kind passed here gets -1.
		super(layoutKind == 1 ? 7L : -1L);
		this.layoutKind = layoutKind;
	}

	public SwitchableLayoutModel(long j) {
		super(j);
		// Kind 2 reaches the default branches, so an id-built model shows the tags header.
		layoutKind = 2;
	}

	@Override
	public boolean equals(Object obj) {
		// For kind 0, any object whose class is exactly SwitchableLayoutModel counts as equal,
		// whatever its id or kind.
		switch (layoutKind) {
			case 0:
				boolean z = true;
				if (this != obj) {
					Class<?> cls = obj == null ? null : obj.getClass();
					if (!SwitchableLayoutModel.class.equals(cls)) {
						z = false;
					}
				}
				return z;
			default:
				return super.equals(obj);
		}
	}

	@Override
	public final int getDefaultLayout() {
		switch (layoutKind) {
			case 0:
				return R.layout.view_geo_visit_holder_loading;
			case 1:
				return R.layout.info_divider;
			default:
				return R.layout.tags_header_layout;
		}
	}

	@Override
	public int hashCode() {
		switch (layoutKind) {
			case 0:
				// Kind 0 hashes by class so that it stays consistent with the class-only equals
				// above.
				return SwitchableLayoutModel.class.hashCode();
			default:
				return super.hashCode();
		}
	}
}
