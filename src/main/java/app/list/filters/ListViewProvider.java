/*
 * Supplies the SectionMapper used to present a list for a given spec.
 */
package app.list.filters;

import app.almetec.QuadeNex;
import com.selratia.base.ui.list.SectionMapper;

public interface ListViewProvider {

    public SectionMapper createListView(QuadeNex quadeNex);

}
