package com.ads.banner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;

import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in ad server for a test, set as the JVM's HTTP and HTTPS proxy
 * with its certificate trusted, and lets no banner thread outlive it.
 */
class AdServerRule extends ExternalResource {
	AdServer server;
	private final Properties saved = new Properties();
	private SSLSocketFactory factory;

	@Override
	protected void before() throws Throwable {
		server = new AdServer("/adserver/ads.json");
		String port = String.valueOf(server.start());
		for(String scheme : new String[] {"http", "https"}){
			save(scheme + ".proxyHost", "127.0.0.1");
			save(scheme + ".proxyPort", port);
		}
		factory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(AdServer.tls.getSocketFactory());
	}

	@Override
	protected void after() {
		try{
			finish();
		}finally{
			for(String key : saved.stringPropertyNames()){
				if(saved.getProperty(key).isEmpty())
					System.clearProperty(key);
				else
					System.setProperty(key, saved.getProperty(key));
			}
			HttpsURLConnection.setDefaultSSLSocketFactory(factory);
			server.stop();
		}
	}

	private void save(String key, String value) {
		saved.setProperty(key, System.getProperty(key, ""));
		System.setProperty(key, value);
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
}
