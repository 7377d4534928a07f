// Stand-in hospital server (not part of the app): a small HTTP server that answers the app's calls from
// the state in Hospital. Run: java hospital.HospitalServer [port]; tests: HospitalServer.start(0).
package hospital;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HospitalServer {
	static final String JSON = "application/json; charset=utf-8";
	static final String HTML = "text/html; charset=utf-8";
	static final String FAQ_PAGE = "Admin/FAQView/ViewFAQ_ByFAQID/";

	/** Each endpoint group adds its names here: one line per group file. */
	static void registerGroups(Map<String, Api> routes) {
		AccountApi.register(routes); // account, 我的 tab
		HomeApi.register(routes); // home tab, hospital, articles, departments
		BookingApi.register(routes); // doctors, booking, same-day registration, my appointments
		PayApi.register(routes); // orders, payments, bills, fees
		PriceApi.register(routes); // drug and test prices, triage, reports
	}

	private final Hospital state;
	private final Path www;
	private final Map<String, Api> routes = new HashMap<String, Api>() {
		@Override
		public Api put(String name, Api api) {
			if (containsKey(name)) {
				throw new IllegalStateException("endpoint registered twice: " + name);
			}
			return super.put(name, api);
		}
	};
	private final HttpServer http;

	private HospitalServer(int port, Hospital state, Path home) throws IOException {
		this.state = state;
		this.www = home.resolve("www").toAbsolutePath().normalize();
		registerGroups(routes);
		ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "hospital-server");
				t.setDaemon(true);
				return t;
			}
		});
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	/** Starts a server with fresh state from data.json on 127.0.0.1:port (0 = a free port). */
	public static HospitalServer start(int port) {
		try {
			return new HospitalServer(port, Hospital.load(), Hospital.home());
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the hospital server on port " + port, e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** "http://127.0.0.1:<port>/", the value for System property "hospital.server". */
	public String url() {
		return "http://127.0.0.1:" + port() + "/";
	}

	/** The server's state, for tests. */
	public Hospital state() {
		return state;
	}

	/** The last SMS code sent to phone (what the user reads on the phone), or null. */
	public String smsCode(String phone) {
		return state.smsCode(phone);
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8871;
		HospitalServer server = start(port);
		System.out.println("Hospital server at " + server.url());
		Thread.currentThread().join();
	}

	static void log(String line) {
		System.out.println("[hospital] " + line);
	}

	// ---- dispatch ----

	private void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		int code;
		try {
			code = dispatch(ex, method, path.startsWith("/") ? path.substring(1) : path);
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = send(ex, 500, JSON, Json.GSON.toJson(Json.status("500")));
		} finally {
			ex.close();
		}
		log(method + " " + ex.getRequestURI() + " -> " + code);
	}

	private int dispatch(HttpExchange ex, String method, String path) throws IOException {
		String[] seg = path.split("/", -1);
		if (seg.length == 3 && seg[0].equalsIgnoreCase("api") && seg[1].equals("UserApi")) {
			Api api = routes.get(seg[2]);
			if (api == null || !(method.equals("POST") || method.equals("GET"))) {
				return notFound(ex);
			}
			JsonObject body;
			try {
				body = readBody(ex);
			} catch (JsonParseException | IllegalStateException e) {
				return send(ex, 400, JSON, Json.GSON.toJson(Json.status("400")));
			}
			JsonObject reply;
			synchronized (state) {
				reply = api.call(body, state);
			}
			return send(ex, 200, JSON, Json.GSON.toJson(reply));
		}
		if (!method.equals("GET")) {
			return notFound(ex);
		}
		if (path.startsWith(FAQ_PAGE)) {
			return faqPage(ex, path.substring(FAQ_PAGE.length()));
		}
		return staticFile(ex, path);
	}

	private static JsonObject readBody(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
		}
		String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
		if (text.isEmpty()) {
			return new JsonObject();
		}
		JsonElement e = JsonParser.parseString(text);
		return e.getAsJsonObject();
	}

	/** The FAQ's answer as a page (Help_xiangqing's WebView). */
	private int faqPage(HttpExchange ex, String id) throws IOException {
		String title;
		String answer;
		synchronized (state) {
			JsonObject faq = state.find("faq", "FAQID", id);
			if (faq == null) {
				return notFound(ex);
			}
			title = Json.text(faq, "Title");
			answer = Json.text(faq, "Answer");
		}
		StringBuilder page = new StringBuilder();
		page.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">")
				.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
				.append("<title>").append(Json.html(title)).append("</title></head>\n<body>\n<h3>")
				.append(Json.html(title)).append("</h3>\n");
		for (String para : answer.split("\n")) {
			page.append("<p>").append(Json.html(para)).append("</p>\n");
		}
		page.append("</body></html>\n");
		return send(ex, 200, HTML, page.toString());
	}

	private int staticFile(HttpExchange ex, String path) throws IOException {
		Path file = www.resolve(path).normalize();
		if (path.isEmpty() || !file.startsWith(www) || !Files.isRegularFile(file)) {
			return notFound(ex);
		}
		byte[] bytes = Files.readAllBytes(file);
		ex.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
		ex.getResponseHeaders().set("Cache-Control", "no-store");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
		return 200;
	}

	private static String contentType(String name) {
		String n = name.toLowerCase(Locale.ROOT);
		if (n.endsWith(".html")) {
			return HTML;
		}
		if (n.endsWith(".jpg")) {
			return "image/jpeg";
		}
		if (n.endsWith(".png")) {
			return "image/png";
		}
		return "application/octet-stream";
	}

	private static int notFound(HttpExchange ex) throws IOException {
		return send(ex, 404, HTML, "<html><body>404 Not Found</body></html>");
	}

	private static int send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-store");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
		return code;
	}
}
