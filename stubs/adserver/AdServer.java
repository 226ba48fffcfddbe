// Stand-in for the ad API server that the library names, which can't be had: local runs and tests only.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the ads of a class path data file to clients reaching it as their HTTP proxy.
 */
public class AdServer implements HttpHandler {

	/** App id to its "data" answer: banner_size and ad list */
	public final JSONObject apps;
	/** App ids of the installs recorded */
	public final List<String> installs = Collections.synchronizedList(new ArrayList<String>());
	/** Number of answers sent gzipped */
	public final AtomicInteger gzipped = new AtomicInteger();
	private HttpServer server;

	public AdServer(String dataResource) throws IOException, JSONException {
		InputStream in = AdServer.class.getResourceAsStream(dataResource);
		if(in == null) throw new IOException("No data file " + dataResource);
		apps = new JSONObject(new String(readAll(in), "UTF-8")).getJSONObject("apps");
	}

	/** Starts on 127.0.0.1 at a free port, and returns the port */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop(){
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		try{
			// through the proxy the URI is absolute: only its path and query count
			URI uri = exchange.getRequestURI();
			String aid = param(uri.getRawQuery(), "aid");
			JSONObject app = aid == null ? null : apps.optJSONObject(aid);
			JSONObject answer = new JSONObject();
			if(app == null){
				answer.put("error", "unknown app");
			}else if("/ad/get/".equals(uri.getPath())){
				answer.put("data", app);
			}else if("/ad/install/".equals(uri.getPath())){
				installs.add(aid);
				answer.put("result", "ok");
			}else{
				answer.put("error", "unknown method");
			}
			byte[] body = answer.toString().getBytes("UTF-8");
			String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
			if(accept != null && accept.contains("gzip")){
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				GZIPOutputStream gzip = new GZIPOutputStream(zipped);
				gzip.write(body);
				gzip.close();
				body = zipped.toByteArray();
				exchange.getResponseHeaders().set("Content-Encoding", "gzip");
				gzipped.incrementAndGet();
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}catch(JSONException e){
			throw new IOException(e);
		}finally{
			exchange.close();
		}
	}

	private static String param(String query, String name) throws IOException {
		if(query != null){
			for(String pair : query.split("&")){
				if(pair.startsWith(name + "=")){
					return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
				}
			}
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for(int n; (n = in.read(buffer)) != -1; ){
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
