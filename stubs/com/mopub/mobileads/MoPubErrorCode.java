// Stand-in for MoPub's error codes (the MoPub ad service is not rebuilt here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
