package com.ads.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebViewClient;

import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host app's part, run against the stand-in ad server:
 * mvn -B test -Dtest=BannerExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {
	/** The stand-in ad server, set as the JVM's proxy with its certificate trusted */
	@Rule
	public AdServerRule rule = new AdServerRule();

	@Test
	public void showBanner() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.puzzle"; // its ad is not shown
		shadowOf(activity.getPackageManager()).installPackage(installed);

		BannerView banner = new BannerView(activity, "demo-app"); // also reports the install
		activity.setContentView(banner);
		banner.setAdListener(new AdListener() {
			public void onAdReceived() { System.out.println("onAdReceived"); }
			public void onAdError(AdError error) { System.out.println("onAdError " + error); }
			public void onAdShown() { System.out.println("onAdShown"); }
			public void onAdClicked() { System.out.println("onAdClicked"); }
			public void onNoAd() { System.out.println("onNoAd"); }
		});
		banner.loadAd("en");

		// the ad and the install report come in on background threads
		AdServerRule.finish();
		ShadowWebView web = shadowOf(banner);
		System.out.println("WebView got: " + new String(Base64.getDecoder().decode(web.getLastLoadData().data), "UTF-8"));

		// what the WebView does when the page is shown and then clicked
		WebViewClient client = web.getWebViewClient();
		client.onPageFinished(banner, null);
		client.shouldOverrideUrlLoading(banner, "http://shop.example/cards");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		System.out.println("Browser: " + browser.getAction() + " " + browser.getData());

		System.out.println("Install state: " + activity.getSharedPreferences("installs", 0).getAll());
	}
}
