/*
 * Runnable posted from AdFetchThread so that showNextAd runs on the handler's thread.
 */
package com.ads.banner;

class ShowAdRunnable implements Runnable {
	final AdFetchThread fetchThread;

	ShowAdRunnable(AdFetchThread fetchThread){
		this.fetchThread = fetchThread;
	}

	public void run() {
		fetchThread.banner.showNextAd();
	}
}
