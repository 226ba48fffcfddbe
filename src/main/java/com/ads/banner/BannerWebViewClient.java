/*
 * Bridges WebView events to the banner: taps on links open the URL outside the banner and report a
 * click, and a finished page load makes the banner visible and reports it as shown.
 */
package com.ads.banner;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client which handles click and load events
 */
class BannerWebViewClient extends WebViewClient {
	final BannerView banner;

	BannerWebViewClient(BannerView banner){
		this.banner = banner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try{
			banner.openUrl(url);

			if(banner.adListener != null){
				banner.adListener.onAdClicked();
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}

		// Returning true stops the WebView from navigating itself, even when opening the URL
		// failed.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		banner.setVisibility(View.VISIBLE);

		if(banner.adListener != null)
			banner.adListener.onAdShown();
	}


}
