/* Stand-in for the AnyThink SDK's error (see ATSDK): says why no ad came. */
package com.anythink.core.api;

public class AdError {
    private final String mReason;

    public AdError(String reason) {
        mReason = reason;
    }

    public String getFullErrorInfo() {
        return mReason;
    }
}
