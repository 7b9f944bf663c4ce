/* Stand-in for the AnyThink SDK's native prepare details (see ATSDK); express ads need none. */
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
