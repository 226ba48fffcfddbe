package com.ads.banner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in ad server for a test, set as the JVM's HTTP proxy,
 * and lets no banner thread outlive it.
 */
class AdServerRule extends ExternalResource {
	AdServer server;
	private String proxyHost;
	private String proxyPort;

	@Override
	protected void before() throws Throwable {
		server = new AdServer("/adserver/ads.json");
		proxyHost = System.getProperty("http.proxyHost");
		proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
	}

	@Override
	protected void after() {
		try{
			finish();
		}finally{
			restore("http.proxyHost", proxyHost);
			restore("http.proxyPort", proxyPort);
			server.stop();
		}
	}

	/**
	 * Waits for the banner threads, then runs what they posted to the main looper
	 */
	static void finish() {
		for(Thread thread : Thread.getAllStackTraces().keySet()){
			if(thread instanceof AdFetchThread || thread instanceof InstallReporter){
				try{
					thread.join(20000);
				}catch(InterruptedException e){
					Thread.currentThread().interrupt();
				}
				assertFalse("banner thread still running", thread.isAlive());
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void restore(String key, String value) {
		if(value == null)
			System.clearProperty(key);
		else
			System.setProperty(key, value);
	}
}
