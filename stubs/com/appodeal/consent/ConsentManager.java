// Stand-in for Appodeal's ConsentManager: gives the stored consent and no custom vendors.
package com.appodeal.consent;

import com.appodeal.consent.internal.k_2;

import java.util.Collections;
import java.util.List;

public final class ConsentManager {
    public static Consent getConsent() {
        return k_2.e;
    }

    public static List<Object> getCustomVendors() {
        return Collections.emptyList();
    }
}
