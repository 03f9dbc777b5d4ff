/*
 * Callback that receives an ActivityResult already parsed for a list screen.
 */
package app.list.filters;

import com.selratia.base.ui.list.ActivityResult;

public interface ActivityResultListener {
	public void onResult(ActivityResult result);
}
