/*
 * Fetches an ad URL through AdServerRule's proxy and checks that UrlLoader unzipped the one
 * gzipped answer into the app's JSON, wrapped as {"data": ...}.
 */
package com.ads.banner;

import static org.junit.Assert.assertEquals;

import com.ads.banner.net.UrlLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlLoaderTest {
	@Rule
	public AdServerRule rule = new AdServerRule();

	@Test
	public void fetchUnzipsGzippedAnswer() throws Exception {
		String text = new UrlLoader().fetch("https://api.promoview.example/ad/get/?aid=demo-app");
		assertEquals(1, rule.server.gzipped.get());
		assertEquals("{\"data\":" + rule.server.apps.getJSONObject("demo-app") + "}", text);
	}
}
