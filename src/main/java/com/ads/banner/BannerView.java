/*
 * WebView that fetches ads on a worker thread, keeps them in a synchronized list and renders the
 * first one as HTML. It stays hidden until its client reports that the page has finished loading.
 * Setting an application id triggers a one-time install report, keyed by a hashed device id that
 * is computed once and cached.
 */
package com.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ads.banner.net.AdUtils;
import com.ads.banner.net.Base64;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WebView-based banner view
 */
public class BannerView extends WebView {


	protected AdListener adListener;
	protected String appId;
	protected String locale;
	/**
	 * Set to 0 each time an ad is shown; nothing else in this class advances it.
	 */
	protected int currentIndex = -1;
	/**
	 * Raw list of AdEntry, replaced wholesale by parseAds and read by showNextAd under the same
	 * lock.
	 */
	protected ArrayList ads = new ArrayList();
	protected InstallManager installManager;
	protected String deviceId;
	/**
	 * Banner height in dp, 80 unless the server's banner_size overrides it.
	 */
	protected int bannerHeight = 80;
	/**
	 * Bound to the thread that constructs the view, which is where ShowAdRunnable will run
	 * showNextAd.
	 */
	protected Handler handler = new Handler();


	public BannerView(Context context){
		super(context);
		// Made visible only in BannerWebViewClient.onPageFinished.
		setVisibility(View.GONE);
		getSettings().setJavaScriptEnabled(true);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setFocusable(false);
		setFocusableInTouchMode(false);
		// This height is in raw pixels until resizeBanner converts bannerHeight from dp.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
		setWebViewClient(new BannerWebViewClient(this));
	}

	public BannerView(Context context, String applicationId){
		this(context);
		setApplicationId(applicationId);
	}

	public void setApplicationId(String applicationId){
		this.appId = applicationId;
		// Called on every id change; InstallManager skips the network call once the id is marked
		// installed.
		getInstallManager().reportInstall(appId, getDeviceId());
	}

	public void setAdListener(AdListener listener){
		this.adListener = listener;
	}

	/**
	 * Load ad for the "default" placement with the given locale
	 * @param locale
	 */
	public void loadAd(String locale){
		fetchAd("default", locale);
	}

	/**
	 * Fetch ad for given placement and locale
	 * @param placementId
	 * @param locale
	 */
	public void fetchAd(String placementId, String locale){
		this.locale = locale;
		// Each call starts a new thread, so overlapping fetches are possible; the synchronized
		// parseAds and showNextAd serialize their list access.
		new AdFetchThread(this, placementId, locale).start();
	}

	protected void openUrl(String url){
		Intent browser = new Intent( Intent.ACTION_VIEW, Uri.parse(url));
		getContext().startActivity(browser);
	}

	protected void clearAds(){
		ads.clear();
		bannerHeight = 80;
	}

	protected synchronized void parseAds(JSONObject json){
		clearAds();
		// optInt yields 0 for a missing or non-numeric key, so both fall back to 80; a value of
		// 100 gives a 100 dp banner.
		bannerHeight = json.optInt("banner_size") == 0 ? 80 : json.optInt("banner_size");
		JSONArray adsList = json.optJSONArray("ad");

		// Leaves the list empty, so showNextAd later reports onNoAd.
		if(adsList == null || adsList.length() == 0){
			return;
		}

		for(int i = 0; i < adsList.length(); i ++){
			AdEntry ad = new AdEntry();
			JSONObject item = adsList.optJSONObject(i);
			// Array elements that are not JSON objects are skipped.
			if(item != null){
				ad.packageName = item.optString("package");
				ad.html = item.optString("html");
				ad.appId = item.optString("app_id");

				ads.add(ad);
			}
		}

		// Installed-app filtering happens only when the view was created with an Activity context.
		if(getContext() instanceof Activity){
			ads = AdUtils.filterInstalled((Activity) getContext(), ads);
		}
	}

	protected void resizeBanner(){
		// For example, 80 dp at density 1.5 becomes 120 px.
		getLayoutParams().height = AdUtils.dpToPx(bannerHeight, getContext());
		setLayoutParams(getLayoutParams());
	}

	protected synchronized void showNextAd(){
		if(ads.size() == 0){
			if(adListener != null)
				adListener.onNoAd();
			return;
		}

		resizeBanner();

		// Correct rendering of unicode data, Base64 encoding comes to aid
		try {
			// Always renders the first remaining entry.
			currentIndex = 0;
			loadData(
					Base64.encodeBytes(
					((AdEntry)ads.get(currentIndex)).html.getBytes("UTF-8"),  1
					),
				"text/html; charset=utf-8",
				"base64"
			);
		} catch (Exception e) {
			e.printStackTrace();
			setVisibility(View.GONE);
			if(adListener != null){
				adListener.onAdError(AdError.SHOWAD_ERROR);
			}

		}

	}

	protected InstallManager getInstallManager(){
		if(installManager == null){
			installManager = new InstallManager(getContext());
		}

		return installManager;
	}

	/**
	 * The device id is derived from the serial number and the Android id joined by an underscore,
	 * then hashed. Either lookup that fails contributes placeholder text instead, so if both fail
	 * the hashed input is serialno_androidid.
	 */
	protected String getDeviceId(){
		if(deviceId == null){
			StringBuilder didSource = new StringBuilder();
			try{
				// Hardware serial number read through the hidden SystemProperties class
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				didSource.append((String) get.invoke(c, "ro.serialno"));
			}catch(Exception e1){
				didSource.append("serialno");
			}
			didSource.append("_");
			try{
				didSource.append(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
			}catch (Exception e1){
				didSource.append("androidid");
			}
			deviceId = md5(didSource.toString());
		}
		return deviceId;
	}

	// Hex MD5 hash of the string, or the string itself if MD5 is unavailable
	protected String md5(final String s) {

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// Uses the platform default charset for the bytes.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// The mask stops sign extension: byte -1 becomes 255, giving "ff".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				// Pads single digits, so 0x0a yields "0a"; the result is 32 hex characters.
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}

			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return s;
	}
}
