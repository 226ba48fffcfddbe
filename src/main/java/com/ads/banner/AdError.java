/*
 * Failure kinds that are passed to AdListener.onAdError when fetching or showing an ad fails.
 */
package com.ads.banner;

public enum AdError { INTERNAL_ERROR, RECEIVEAD_ERROR, SHOWAD_ERROR }
