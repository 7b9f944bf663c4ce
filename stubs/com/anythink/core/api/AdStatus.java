/* Stand-in for what the AnyThink SDK's checkAdStatus() answers (see ATSDK). */
package com.anythink.core.api;

public class AdStatus {
    private final boolean mReady;

    public AdStatus(boolean ready) {
        mReady = ready;
    }

    public boolean isReady() {
        return mReady;
    }
}
