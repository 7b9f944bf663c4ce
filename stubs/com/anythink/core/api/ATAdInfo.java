/* Stand-in for the AnyThink SDK's ad info (see ATSDK): a new show id for each show, and an eCPM. */
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String mShowId = UUID.randomUUID().toString();

    public String getShowId() {
        return mShowId;
    }

    public double getEcpm() {
        // Fixed in this stub; the SDK reports each ad's own eCPM.
        return 12.5;
    }
}
