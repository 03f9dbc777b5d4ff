/*
 * No-op ActivityResultListener, shared through one static instance, for screens that ignore parsed
 * activity results.
 */
package app.list.filters;

import com.selratia.base.ui.list.ActivityResult;

public final class EmptyActivityResultListener implements ActivityResultListener {
	public static final EmptyActivityResultListener instance = new EmptyActivityResultListener();

	@Override
	public final void onResult(ActivityResult result) {
		// in this case, let's do nothing
	}
}
