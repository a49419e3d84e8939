// Stand-in for the Google consent SDK's ConsentStatus.
package com.google.ads.consent;

public enum ConsentStatus { PERSONALIZED, NON_PERSONALIZED, UNKNOWN }
