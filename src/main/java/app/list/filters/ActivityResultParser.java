/*
 * Turns a raw request code, result code and Intent into an ActivityResult; GenericListFragment
 * treats a null return as unhandled.
 */
package app.list.filters;

import android.content.Intent;

import com.selratia.base.ui.list.ActivityResult;

public interface ActivityResultParser {
	public ActivityResult parseResult(int requestCode, int resultCode, Intent data);
}
