/*
 * Runs BannerView against the ad server set up by AdServerRule. Each test makes a banner, lets it
 * load or only constructs it, then calls AdServerRule.finish() so background work and its posted
 * main-looper tasks are done before any assertion. Listener callbacks land in events in the order
 * they fire, so each list check covers both which callbacks came and their order.
 */
package com.ads.banner;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
	@Rule
	public AdServerRule rule = new AdServerRule();

	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	BannerView banner(String appId) {
		BannerView banner = new BannerView(activity, appId);
		banner.setAdListener(new AdListener() {
			public void onAdReceived() { events.add("received"); }
			public void onAdError(AdError error) { events.add("error " + error); }
			public void onAdShown() { events.add("shown"); }
			public void onAdClicked() { events.add("clicked"); }
			public void onNoAd() { events.add("no ad"); }
		});
		return banner;
	}

	@Test
	public void showsFirstAdNotInstalledAndOpensItsClicks() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.puzzle";
		// With this package installed the banner must pass over an ad; the check below expects the
		// server's ad at index 1.
		shadowOf(activity.getPackageManager()).installPackage(installed);

		BannerView banner = banner("demo-app");
		banner.loadAd("en");
		AdServerRule.finish();

		ShadowWebView.LoadData data = shadowOf(banner).getLastLoadData();
		// The page arrives as Base64 data, so it is decoded before it is compared with the served
		// HTML.
		assertEquals("base64", data.encoding);
		String served = rule.server.apps.getJSONObject("demo-app").getJSONArray("ad").getJSONObject(1).getString("html");
		assertEquals(served, new String(Base64.getDecoder().decode(data.data), UTF_8));
		assertEquals(Arrays.asList("received"), events);
		// The banner stays hidden until onPageFinished reports the page shown.
		assertEquals(View.GONE, banner.getVisibility());

		WebViewClient client = shadowOf(banner).getWebViewClient();
		client.onPageFinished(banner, null);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// true means the WebView does not follow the link itself; it goes out as an ACTION_VIEW
		// intent instead.
		assertTrue(client.shouldOverrideUrlLoading(banner, "http://shop.example/cards"));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://shop.example/cards", browser.getDataString());
		assertEquals(Arrays.asList("received", "shown", "clicked"), events);
	}

	@Test
	public void unknownAppGivesReceiveError() {
		banner("nobody").loadAd("en");
		AdServerRule.finish();
		// An unknown app id yields only the error, with no "received" before it.
		assertEquals(Arrays.asList("error RECEIVEAD_ERROR"), events);
	}

	@Test
	public void appWithoutAdsGivesNoAd() {
		banner("quiet-app").loadAd("en");
		AdServerRule.finish();
		assertEquals(Arrays.asList("received", "no ad"), events);
	}

	@Test
	public void installIsReportedOnceAndRemembered() {
		new BannerView(activity, "demo-app");
		AdServerRule.finish();
		assertTrue(activity.getSharedPreferences("installs", 0).getBoolean("demo-app", false));

		// A second banner for the same app finds the "installs" flag and reports nothing, so the
		// server saw one install.
		new BannerView(activity, "demo-app");
		AdServerRule.finish();
		assertEquals("[demo-app]", rule.server.installs.toString());
	}
}
