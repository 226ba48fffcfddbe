/** The banner tests run without Robolectric's Conscrypt, so that the JDK's TLS speaks to the stand-in ad server. */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.ads.banner;

import org.robolectric.annotation.ConscryptMode;
