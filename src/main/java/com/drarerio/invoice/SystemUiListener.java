package com.drarerio.invoice;

import android.view.View;

/**
 * Registered by FragmentRight and ignores every visibility change.
 */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// Nothing to do on visibility changes.
	 }
}
