package com.ads.banner;

import android.util.Log;

import com.ads.banner.net.UrlLoader;

import org.json.JSONObject;

/**
 * Sends install report
 */
class InstallReporter extends Thread {
	final InstallManager owner;
	private final String adId;
	private final String deviceId;

	InstallReporter(InstallManager owner, String appId, String deviceId){
		this.owner = owner;
		this.adId = appId;
		this.deviceId = deviceId;
	}

	public void run(){
		try{
			String url = String.format("https://api.promoview.example/ad/install/?aid=%s&did=%s", adId, deviceId);
			JSONObject obj = new UrlLoader().fetchJson(url);
			if(!obj.isNull("error")){
				Log.d("PromoView", "Error: " + obj.toString());
			}else{
				owner.markInstalled(adId);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
