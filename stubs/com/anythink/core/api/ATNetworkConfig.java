/* Stand-in for the AnyThink SDK's network settings (see ATSDK); the stand-in takes none. */
package com.anythink.core.api;

public class ATNetworkConfig {
}
