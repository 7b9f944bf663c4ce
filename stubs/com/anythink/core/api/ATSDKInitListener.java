/* Stand-in for the AnyThink SDK's init callback (see ATSDK). */
package com.anythink.core.api;

public interface ATSDKInitListener {
    void onSuccess();

    void onFail(String errorMsg);
}
