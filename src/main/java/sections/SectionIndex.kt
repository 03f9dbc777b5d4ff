package sections

import app.ui.main.SectionData

/**
 * The section headers of a list with their positions, in list order, for fast scrolling.
 */
class SectionIndex(@JvmField val entries: List<SectionData>)
