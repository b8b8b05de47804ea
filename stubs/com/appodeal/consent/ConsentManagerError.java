// Stand-in for Appodeal's ConsentManagerError: the failure reported to a consent listener.
package com.appodeal.consent;

public final class ConsentManagerError extends Exception {
    public ConsentManagerError(Throwable cause) {
        super(cause);
    }
}
