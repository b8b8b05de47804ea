/*
 * Shows a fixed about message through AppContext.showMessage on each click of the view it is
 * attached to.
 */
package com.drarerio.invoice;

import android.view.View;

import app.core.AppContext;

public final class LogoClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AppContext.showMessage("Invoice Maker v.2.0.2\n   2023 \u00A9 Example Studio");
		}
}
