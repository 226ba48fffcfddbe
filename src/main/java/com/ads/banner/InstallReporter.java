/*
 * Worker thread that sends one install report for an app id and device id, and asks its
 * InstallManager to mark the id installed only when the server reply has no error field.
 */
package com.ads.banner;

import android.util.Log;

import com.ads.banner.net.UrlLoader;

import org.json.JSONObject;

/**
 * Sends install report
 */
class InstallReporter extends Thread {
	final InstallManager owner;
	private final String appId;
	private final String deviceId;

	InstallReporter(InstallManager owner, String appId, String deviceId){
		this.owner = owner;
		this.appId = appId;
		this.deviceId = deviceId;
	}

	public void run(){
		try{
			String url = String.format("https://api.promoview.example/ad/install/?aid=%s&did=%s", appId, deviceId);
			JSONObject obj = new UrlLoader().fetchJson(url);
			// An "error" key that is absent or JSON null counts as success.
			if(!obj.isNull("error")){
				Log.d("PromoView", "Error: " + obj.toString());
			}else{
				owner.markInstalled(appId);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
