package com.ads.banner;

public interface AdListener {
	/**
	 * Ad successfully loaded
	 */
	void onAdReceived();

	/**
	 * Ad not loaded due to some error
	 */
	void onAdError(AdError error);

	/**
	 * Ad is shown in banner view
	 */
	void onAdShown();

	/**
	 * Ad received click
	 */
	void onAdClicked();

	/**
	 * No ad to show
	 */
	void onNoAd();
}
