/*
 * Blocking HTTP client used by the ad and install threads. fetchJson goes through fetch and
 * fetchWithRetry to request, which opens one connection, optionally sends a POST body and reads a
 * 200 reply, transparently gunzipping it. Only SSL and socket failures are retried, and up to
 * three attempts are made.
 */
package com.ads.banner.net;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Used to interact with the ad REST API (sending/receiving POST/GET)
 */
public class UrlLoader {

	/**
	 * When true, the request asks for gzip; the reply is unzipped only if its Content-Encoding
	 * says gzip.
	 */
	protected boolean acceptGzip;

	public UrlLoader(){
		acceptGzip = true;
	}

	public JSONObject fetchJson(String endpoint) throws IOException, JSONException {
		// Throws JSONException if the body is not a JSON object, for example when it is empty.
		return new JSONObject(fetch(endpoint));
	}

	public String fetch(String endpoint) throws IOException {
		return fetchWithRetry(endpoint, null);
	}


	/**
	 * A null or empty post selects GET. On the third SSL or socket failure, onRetryFailure
	 * rethrows, so the loop either breaks with a body or throws. Any other IOException escapes on
	 * the first attempt without retrying.
	 */
	public String fetchWithRetry(String endpoint, String post ) throws IOException{
		int maxRetries = 3;
		String response = "";

		for( int i = 1; i <= maxRetries; ++i ){
			try {
				Log.i("PromoView-UrlLoader", "TRIES " + i);

				response = request( endpoint, post );
				break;
			}
			catch( SSLException e) {
				onRetryFailure(i, e);
			}
			catch( SocketException e ) {
				onRetryFailure(i, e);
			}
		}
		// Logs the whole response body.
		Log.i( "PromoView-UrlLoader", "response=" + response );
		return response;
	}


	protected String request(String endpoint, String post) throws IOException {
		HttpURLConnection con = null;
		try{
			con = (HttpURLConnection)(
				new URL( endpoint ).openConnection()
			);

			// Timeouts
			con.setConnectTimeout(30000);
			// Both timeouts are 30 seconds per attempt, so three failed attempts can take minutes.
			con.setReadTimeout(30000);
			con.setUseCaches(false);
			con.setDoInput(true);
			if(acceptGzip)
				con.setRequestProperty( "Accept-Encoding", "gzip" );

			if(post != null && post.length() > 0){
				// POST
				con.setRequestMethod( "POST" );
				con.setDoOutput(true);
				con.setDoInput(true);

				OutputStream os = con.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(post);
				// Closing the writer flushes the UTF-8 body before the response code is read.
				writer.close();
				os.close();
			}else{
				// GET
				con.setDoOutput(false);
				con.setRequestMethod("GET");
			}

			// This call sends the request and blocks until the status line arrives.
			int responseCode = con.getResponseCode();

			Log.i( "PromoView-UrlLoader", "response code=" + responseCode );

			switch( responseCode )
			{
				// Only 200 is read; any other status, including other 2xx codes, falls through to
				// the IOException below and is not retried.
				case HttpURLConnection.HTTP_OK:
				{

					String sourceEncoding = con.getHeaderField("Content-Encoding");
					BufferedInputStream is = new BufferedInputStream( con.getInputStream(), 8192 );

					InputStream source = (sourceEncoding != null && sourceEncoding.equalsIgnoreCase("gzip")) ?
							new GZIPInputStream(is)
							:
							is;

					// The body is fully read before the finally block disconnects.
					return readStream( source );
				}
			}
			throw new IOException( "Network error" );
		}
		finally{
			if( con != null ) {
				con.disconnect();
			}
		}
	}


	protected void onRetryFailure(int attempt, IOException e) throws IOException{
		e.printStackTrace();
		// Must match maxRetries in fetchWithRetry; earlier attempts are only logged.
		if( attempt == 3 ) {
			throw e;
		}
	}


	public String readStream(InputStream source) throws IOException {
		// Decodes with the platform default charset.
		InputStreamReader input = new InputStreamReader(source);
		StringWriter output = new StringWriter();
		char[] buffer = new char[1024];
		try {
			int n = 0;
			while (-1 != (n = input.read(buffer))) {
				output.write(buffer, 0, n);
			}
		}finally {
			try{
				// Closing the source also closes the wrapped connection stream, including the gzip
				// wrapper.
				source.close();
			}catch( IOException e ) {
				e.printStackTrace();
			}
		}
		return output.toString();
	}

}
