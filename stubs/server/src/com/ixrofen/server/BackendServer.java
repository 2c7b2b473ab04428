/*
 * Backend stand-in for the app's own server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that every request of the app goes to.
 *
 *   POST /api/getApiAddress   the API address map (ApiAddressResult): every action the app names
 *   POST /api/<action key>    an action: a form POST of param = CryptoUitl.encrypt(JSON of the
 *                             param), appid, nonce_str, timestamp and signature = Signature.getSign
 *                             of those four (multipart for URL_UPLOAD_AVATAR); the reply is the
 *                             JSON of the result class
 *   GET  /files/<path>        uploaded files, then the files under resources/files
 *   GET  /h5/<page>           the web pages the app opens (resources/h5, seed pages, news, and
 *                             my_aid.html: the legal-aid applications of the query's user_id)
 *
 * Actions live in modules (ActionModule), listed in MODULES; each registers its action keys with
 * ActionRegistry and may load its own seed file. The shared store (ServerStore) is seeded from
 * server-seed.json on the class path, with "{base}" standing for the server's address.
 *
 * Run: java com.ixrofen.server.BackendServer [port]   (default 8090; 0 = a free port)
 */
package com.ixrofen.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.base.BaseInfo;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {

	public static final int DEFAULT_PORT = 8090;

	/** the shared seed */
	public static final String SEED = "server-seed.json";

	/** the action modules: one line each */
	private static final List<Supplier<ActionModule>> MODULES = List.of(
			AccountActions::new,
			PayActions::new,
			BidActions::new,
			LetterActions::new,
			LawyerActions::new,
			ConsultActions::new,
			QuestionActions::new,
			MeetActions::new,
			ContentActions::new);

	/** 我的法律援助: a page made for the user_id it is asked with */
	static final String MY_AID_PAGE = "my_aid.html";

	/** the address-map request */
	static final String ADDRESS_ACTION = "getApiAddress";

	private final HttpServer http;
	private final ExecutorService executor;
	private final String baseUrl;
	private final ServerStore store;
	private final ActionRegistry registry = new ActionRegistry();
	private final Map<Class<?>, ActionModule> modules = new LinkedHashMap<Class<?>, ActionModule>();

	static {
		// answers go out at once instead of waiting on the client's delayed ACK
		if (System.getProperty("sun.net.httpserver.nodelay") == null) {
			System.setProperty("sun.net.httpserver.nodelay", "true");
		}
	}

	private BackendServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		store = new ServerStore(baseUrl);
		store.load(readSeed(SEED));
		registry.register(ADDRESS_ACTION, BaseParam.class, (param, request) -> addressMap());
		for (Supplier<ActionModule> supplier : MODULES) {
			ActionModule module = supplier.get();
			module.register(registry, this);
			modules.put(module.getClass(), module);
		}
		http.createContext("/api/", this::serveAction);
		http.createContext("/files/", this::serveFile);
		http.createContext("/h5/", this::servePage);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "backend-server");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(executor);
	}

	/** starts a server on port (0: a free port) */
	public static BackendServer start(int port) throws IOException {
		BackendServer server = new BackendServer(port);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
		BackendServer server = start(port);
		System.out.println("Backend stand-in listening on " + server.getBaseUrl()
				+ " (address map: POST " + server.getBaseUrl() + "/api/" + ADDRESS_ACTION + ")");
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** http://127.0.0.1:<port> */
	public String getBaseUrl() {
		return baseUrl;
	}

	/** the address the app asks the address map of */
	public String getAddressMapUrl() {
		return baseUrl + "/api/" + ADDRESS_ACTION;
	}

	public ServerStore getStore() {
		return store;
	}

	/** the running module of a class (a module keeps its own tables) */
	public <T extends ActionModule> T getModule(Class<T> type) {
		return type.cast(modules.get(type));
	}

	/** the server's log (standard output) */
	public void log(String line) {
		System.out.println("[server] " + line);
	}

	/** reads a JSON seed file from the class path, "{base}" standing for the server's address */
	public JsonObject readSeed(String resource) throws IOException {
		byte[] data = readResource(resource);
		if (data == null) {
			throw new IOException("no seed " + resource + " on the class path");
		}
		String text = new String(data, StandardCharsets.UTF_8).replace("{base}", baseUrl);
		return JsonParser.parseString(text).getAsJsonObject();
	}

	private static byte[] readResource(String name) throws IOException {
		InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	private ApiAddressResult addressMap() {
		ApiAddressResult result = new ApiAddressResult();
		List<ApiAddressVO> list = new ArrayList<ApiAddressVO>();
		for (Map.Entry<String, String> entry : registry.addresses(baseUrl).entrySet()) {
			if (entry.getKey().equals(ADDRESS_ACTION)) {
				continue;
			}
			ApiAddressVO address = new ApiAddressVO();
			address.setTitle(entry.getKey());
			address.setPath(entry.getValue());
			list.add(address);
		}
		result.setApiAddressList(list);
		return result;
	}

	// ---- actions ----

	private void serveAction(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
				send(exchange, 405, "text/plain; charset=utf-8",
						"POST only".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String action = exchange.getRequestURI().getPath().substring("/api/".length());
			byte[] body = exchange.getRequestBody().readAllBytes();
			BaseResult result = runAction(action, exchange.getRequestHeaders().getFirst("Content-Type"), body);
			send(exchange, 200, "application/json; charset=utf-8",
					Json.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private BaseResult runAction(String action, String contentType, byte[] body) {
		Map<String, String> fields = new HashMap<String, String>();
		Map<String, Multipart.Part> files = new HashMap<String, Multipart.Part>();
		String boundary = contentType != null
				&& contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")
				? Multipart.boundary(contentType) : null;
		if (boundary != null) {
			for (Multipart.Part part : Multipart.parse(body, boundary)) {
				if (part.getFileName() != null) {
					files.put(part.getName(), part);
				} else {
					fields.put(part.getName(), part.getText());
				}
			}
		} else {
			fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
		}
		BaseResult result;
		int userId = 0;
		try {
			String json = verify(fields);
			ActionRegistry.Entry<?> entry = registry.get(action);
			if (entry == null) {
				throw new ActionError("sys_error", "未知接口：" + action);
			}
			ParsedCall<?> call = parse(entry, json);
			BaseInfo baseInfo = call.param == null ? null : call.param.getBaseInfo();
			userId = baseInfo == null ? 0 : baseInfo.getUser_id();
			ActionRequest request = new ActionRequest(this, action, json, baseInfo, fields, files);
			synchronized (store) {
				result = call.run(request);
			}
			if (result == null) {
				result = new BaseResult();
			}
		} catch (ActionError e) {
			result = new BaseResult();
			result.setStatusCode(e.getStatusCode());
			result.setStatusCodeInfo(e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			result = new BaseResult();
			result.setStatusCode("sys_error");
			result.setStatusCodeInfo("服务器内部错误");
		}
		if (result.getStatusCode() == null) {
			result.setStatusCode("success");
		}
		if (result.getStatusCodeInfo() == null) {
			result.setStatusCodeInfo("success".equals(result.getStatusCode()) ? "操作成功" : "操作失败");
		}
		result.setSystemTime(System.currentTimeMillis());
		log(action + " user=" + userId + " -> " + result.getStatusCode()
				+ ("success".equals(result.getStatusCode()) ? "" : " (" + result.getStatusCodeInfo() + ")"));
		return result;
	}

	/** checks the signature of the four signed fields; the decrypted param JSON */
	private static String verify(Map<String, String> fields) throws ActionError {
		Map<String, Object> signed = new HashMap<String, Object>();
		for (String name : new String[] { "param", "appid", "nonce_str", "timestamp" }) {
			String value = fields.get(name);
			if (value == null) {
				throw new ActionError("sys_error", "缺少参数：" + name);
			}
			signed.put(name, value);
		}
		String signature = fields.get("signature");
		if (signature == null || !signature.equalsIgnoreCase(Signature.getSign(signed))) {
			throw new ActionError("sys_error", "签名校验失败");
		}
		try {
			return CryptoUitl.decrypt(fields.get("param"));
		} catch (RuntimeException e) {
			throw new ActionError("sys_error", "参数解密失败");
		}
	}

	/** a param read for its handler */
	private static class ParsedCall<P extends BaseParam> {
		final P param;
		final ActionHandler<P> handler;

		ParsedCall(P param, ActionHandler<P> handler) {
			this.param = param;
			this.handler = handler;
		}

		BaseResult run(ActionRequest request) throws ActionError {
			return handler.handle(param, request);
		}
	}

	private static <P extends BaseParam> ParsedCall<P> parse(ActionRegistry.Entry<P> entry, String json)
			throws ActionError {
		try {
			return new ParsedCall<P>(entry.reader.apply(json), entry.handler);
		} catch (RuntimeException e) {
			throw new ActionError("sys_error", "参数格式错误");
		}
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			try {
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				fields.put(name, value);
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				// a field that doesn't decode is left out
			}
		}
		return fields;
	}

	// ---- files and pages ----

	private void serveFile(HttpExchange exchange) throws IOException {
		try {
			String name = exchange.getRequestURI().getPath().substring("/files/".length());
			ServerStore.StoredFile file;
			synchronized (store) {
				file = store.getFile(name);
			}
			if (file != null) {
				send(exchange, 200, file.contentType, file.data);
				return;
			}
			byte[] data = name.contains("..") ? null : readResource("files/" + name);
			if (data == null) {
				notFound(exchange);
			} else {
				send(exchange, 200, contentType(name), data);
			}
		} finally {
			exchange.close();
		}
	}

	private void servePage(HttpExchange exchange) throws IOException {
		try {
			String name = exchange.getRequestURI().getPath().substring("/h5/".length());
			// the app appends "&product=..&user_id=.." to page addresses
			int amp = name.indexOf('&');
			if (amp >= 0) {
				name = name.substring(0, amp);
			}
			byte[] data = name.contains("..") ? null : readResource("h5/" + name);
			if (data == null) {
				String html;
				synchronized (store) {
					html = MY_AID_PAGE.equals(name) ? getModule(LetterActions.class).myAidPage(
							parseForm(String.valueOf(exchange.getRequestURI().getRawQuery())).get("user_id"))
							: store.getPage(name);
				}
				data = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
			}
			if (data == null) {
				notFound(exchange);
			} else {
				send(exchange, 200, "text/html; charset=utf-8", data);
			}
		} finally {
			exchange.close();
		}
	}

	static String contentType(String name) {
		String lower = name.toLowerCase(Locale.ROOT);
		if (lower.endsWith(".png")) {
			return "image/png";
		} else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (lower.endsWith(".gif")) {
			return "image/gif";
		} else if (lower.endsWith(".html")) {
			return "text/html; charset=utf-8";
		} else if (lower.endsWith(".txt")) {
			return "text/plain; charset=utf-8";
		}
		return "application/octet-stream";
	}

	private static void notFound(HttpExchange exchange) throws IOException {
		send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] data)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
