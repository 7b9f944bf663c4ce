/* Stand-in for the AnyThink SDK's splash dismissal details (see ATSDK); the stand-in has none. */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
