/*
 * Background thread that requests ads for one placement and locale and stores the parsed result in
 * the banner. It then posts a ShowAdRunnable to the banner's handler so that display runs on the
 * handler's thread. Listener callbacks that it fires directly run on this worker thread.
 */
package com.ads.banner;

import android.util.Log;

import com.ads.banner.net.UrlLoader;

import org.json.JSONObject;

/**
 * Loads ad from server
 */
class AdFetchThread extends Thread {
	final BannerView banner;
	private final String placement;
	private final String locale;

	AdFetchThread(BannerView banner, String placementId, String locale){
		this.banner = banner;
		this.placement = placementId;
		this.locale = locale;
	}

	public void run(){
		try{
			String url = String.format("https://api.promoview.example/ad/get/?aid=%s&pid=%s&l=%s&did=%s", banner.appId, placement, locale, banner.getDeviceId());
			JSONObject obj = new UrlLoader().fetchJson(url);
			if(obj == null){
				if(banner.adListener != null)
					banner.adListener.onAdError(AdError.RECEIVEAD_ERROR);
			}else
			if(!obj.isNull("error")){
				Log.d("PromoView", "Error: " + obj.toString());
				if(banner.adListener != null)
					banner.adListener.onAdError(AdError.RECEIVEAD_ERROR);
			}else{

				if(banner.adListener != null){
					// This fires before parseAds and before installed apps are filtered out, so it
					// can be followed by onNoAd when every entry is removed.
					banner.adListener.onAdReceived();
				}

				// A response with no "data" object throws here and is reported as INTERNAL_ERROR
				// by the catch below.
				banner.parseAds(obj.getJSONObject("data"));

				// should run on UI thread as html is shown in webview
				banner.handler.post(new ShowAdRunnable(this));
			}
		}catch(Exception e){
			// Any exception, including a network failure, a non-200 reply or unparsable JSON, ends
			// up here.
			e.printStackTrace();
			if(banner.adListener != null){
				banner.adListener.onAdError(AdError.INTERNAL_ERROR);
			}
		}
	}


}
