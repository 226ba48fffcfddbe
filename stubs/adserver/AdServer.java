// Stand-in for the ad API server that the library names, which can't be had: local runs and tests only.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the ads of a class path data file over HTTPS to clients reaching it as their proxy:
 * it tunnels a CONNECT to the API host to its own HTTPS server, and refuses plain HTTP.
 */
public class AdServer implements HttpHandler {
	public static final String HOST = "api.promoview.example";
	private static final char[] PASSWORD = "adserver".toCharArray();
	/** Holds a certificate for HOST made at the first start; clients trust it through tls.getSocketFactory() */
	public static SSLContext tls;

	/** App id to its "data" answer: banner_size and ad list */
	public final JSONObject apps;
	/** App ids of the installs recorded */
	public final List<String> installs = Collections.synchronizedList(new ArrayList<String>());
	/** Number of answers sent gzipped */
	public final AtomicInteger gzipped = new AtomicInteger();
	private HttpsServer server;
	private ServerSocket proxy;

	public AdServer(String dataResource) throws IOException, JSONException {
		InputStream in = AdServer.class.getResourceAsStream(dataResource);
		if(in == null) throw new IOException("No data file " + dataResource);
		apps = new JSONObject(new String(readAll(in), "UTF-8")).getJSONObject("apps");
	}

	/** Starts on 127.0.0.1 at free ports, and returns the port of the proxy */
	public int start() throws IOException, GeneralSecurityException, InterruptedException {
		if(tls == null) tls = makeTls();
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this);
		server.start();
		proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		daemon(new Runnable() {
			public void run() {
				while(!proxy.isClosed()){
					try{
						tunnel(proxy.accept());
					}catch(IOException e){
						// a client gone, or closed by stop()
					}
				}
			}
		});
		return proxy.getLocalPort();
	}

	public void stop(){
		try{
			proxy.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		server.stop(0);
	}

	private static SSLContext makeTls() throws IOException, GeneralSecurityException, InterruptedException {
		File file = File.createTempFile("adserver", ".p12");
		file.delete();
		try{
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
					"-alias", "api", "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "2")
					.redirectErrorStream(true).start();
			readAll(keytool.getInputStream());
			if(keytool.waitFor() != 0) throw new IOException("keytool failed");
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(new ByteArrayInputStream(readAll(new FileInputStream(file))), PASSWORD);
			KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
			keys.init(store, PASSWORD);
			TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
			trust.init(store);
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			return context;
		}finally{
			file.delete();
		}
	}

	private void tunnel(Socket client) throws IOException {
		InputStream in = client.getInputStream();
		StringBuilder head = new StringBuilder();
		while(!head.toString().endsWith("\r\n\r\n")){
			int c = in.read();
			if(c == -1) break;
			head.append((char) c);
		}
		if(!head.toString().startsWith("CONNECT " + HOST + ":443 ")){
			client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes("US-ASCII"));
			client.close();
			return;
		}
		Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
		pipe(in, target.getOutputStream(), client, target);
		pipe(target.getInputStream(), client.getOutputStream(), client, target);
	}

	private static void pipe(final InputStream from, final OutputStream to, final Socket... sockets) {
		daemon(new Runnable() {
			public void run() {
				byte[] buffer = new byte[8192];
				try{
					for(int n; (n = from.read(buffer)) != -1; ){
						to.write(buffer, 0, n);
						to.flush();
					}
				}catch(IOException e){
					// the other side closed
				}finally{
					for(Socket socket : sockets){
						try{
							socket.close();
						}catch(IOException e){
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	private static void daemon(Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		try{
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
