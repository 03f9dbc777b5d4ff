/*
 * Creates the default header style for a given list spec.
 */
package app.list.filters;

import app.almetec.QuadeNex;
import com.selratia.base.ui.list.HeaderStyle;

public interface ListConfigFactory {
	HeaderStyle.Default createConfig(QuadeNex spec);
}
