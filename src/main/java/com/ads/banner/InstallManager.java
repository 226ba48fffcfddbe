/*
 * Records in private SharedPreferences which app ids have had their install reported. A report is
 * started only for ids not yet recorded, and InstallReporter calls markInstalled on success.
 */
package com.ads.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 *
 * Manages install status
 */
public class InstallManager {

	protected String prefsName =  "installs";
	protected SharedPreferences prefs;


	public InstallManager(Context context){
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}


	protected void markInstalled(String appId){
		if(prefs != null){
			SharedPreferences.Editor editor = prefs.edit();
			// The app id itself is the preference key; commit writes synchronously on the reporter
			// thread.
			editor.putBoolean(appId, true);
			editor.commit();
			Log.d("PromoView", "Install status saved");
		}
	}

	protected Boolean isInstalled(String appId){
		if(prefs == null) return false;
		return prefs.getBoolean(appId, false);
	}

	protected void reportInstall(String appId, String deviceId){

		// Only successful reports are recorded, so a failed report is retried the next time an
		// application id is set.
		if(isInstalled(appId)){
			Log.d("PromoView", "already installed");
			return;
		}

		new InstallReporter(this, appId, deviceId).start();
	}
}
