/*
 * Stand-in for the app's API server (POST ApiRequests.getBaseUrl(), one "ac" code per call, replies in JSON) and for
 * the host of the lrc, image and mp3 files its replies name (GET /files/NAME). JDK HttpServer on the loopback address.
 * Catalogue: catalogue.json beside this file; files: files/. Users, SMS codes, favourites, viewing history, purchases,
 * uploaded avatars and feedback live in memory, per server instance.
 * Run by hand: java -cp <classes>:<gson.jar> server.ApiServer [port]   (port 18088 by default, run from the project root;
 * -Dunicom.serverDir=DIR if catalogue.json and files/ are elsewhere). Tests: TestHost.server() starts it on the port of
 * the unicom.baseUrl property.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
	static final File DIR = new File(System.getProperty("unicom.serverDir", "stubs/server"));
	/** The rule of com.dorrorel.prefs.AppUtils.isUnicomNumber: these numbers must show the SMS code. */
	static final Pattern UNICOM = Pattern.compile("^13[1|2|0]\\d{8}|15[5|6]\\d{8}|18[5|6]\\d{8}|145\\d{8}$");
	static final List<String> URL_KEYS = Arrays.asList("icon_url", "img_url", "url", "lrc_url", "avatar", "images",
			"work_url", "shareurl");

	static final class User {
		String password;
		JsonObject profile;
		final LinkedHashMap<String, Long> saved = new LinkedHashMap<>(), viewed = new LinkedHashMap<>();
		final LinkedHashMap<String, Long> bought = new LinkedHashMap<>(); // "album:a1" / "song:so3" -> epoch s
	}

	private final HttpServer http;
	private final JsonObject catalogue;
	private final Map<String, JsonObject> albums = new LinkedHashMap<>(), songs = new LinkedHashMap<>();
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final List<String> feedback = new ArrayList<>();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();
	private volatile boolean billingPaid;
	private int uploadCount;

	private ApiServer(int port) throws IOException {
		try (Reader r = new InputStreamReader(Files.newInputStream(new File(DIR, "catalogue.json").toPath()),
				StandardCharsets.UTF_8)) {
			catalogue = JsonParser.parseReader(r).getAsJsonObject();
		}
		for (JsonElement e : catalogue.getAsJsonArray("albums"))
			albums.put(str(e.getAsJsonObject(), "album_id"), e.getAsJsonObject());
		for (JsonElement e : catalogue.getAsJsonArray("songs"))
			songs.put(str(e.getAsJsonObject(), "song_id"), e.getAsJsonObject());
		for (JsonElement e : catalogue.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			User u = new User();
			u.password = str(o, "password");
			o.remove("password");
			u.profile = o;
			users.put(str(o, "user_isdn"), u);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/unicomapi/index.php", this::handleApi);
		http.createContext("/files/", this::handleFile);
		http.start();
	}

	public static ApiServer start(int port) throws IOException {
		return new ApiServer(port);
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The last SMS code sent (ac 90003) to this number, or null. */
	public synchronized String smsCode(String number) {
		return smsCodes.get(number);
	}

	/** Billing stand-in: 60001 answers unpaid until a test sets this; no HTTP request can. */
	public void setBillingPaid(boolean paid) {
		billingPaid = paid;
	}

	/** Feedback texts received (ac 90007, param content), oldest first. */
	public synchronized List<String> feedbackTexts() {
		return new ArrayList<>(feedback);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18088;
		start(port);
		System.out.println("API server stand-in on http://127.0.0.1:" + port + "/unicomapi/index.php (files under "
				+ new File(DIR, "files").getAbsolutePath() + ")");
	}

	// ---------------------------------------------------------------- HTTP

	private void handleApi(HttpExchange ex) throws IOException {
		if (!"POST".equals(ex.getRequestMethod())) {
			send(ex, HttpURLConnection.HTTP_BAD_METHOD, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		List<String[]> fields = new ArrayList<>();
		byte[] file = null;
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			file = parseMultipart(body, boundary(type), fields);
		} else {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				if (pair.isEmpty())
					continue;
				int eq = pair.indexOf('=');
				fields.add(new String[] { decode(eq < 0 ? pair : pair.substring(0, eq)),
						eq < 0 ? "" : decode(pair.substring(eq + 1)) });
			}
		}
		String files = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
		JsonElement reply;
		try {
			synchronized (this) {
				reply = withUrls(answer(fields, file), files);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private void handleFile(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] data = null;
		if (!name.contains("/") && !name.startsWith(".")) {
			synchronized (this) {
				data = uploads.get(name);
			}
			File f = new File(new File(DIR, "files"), name);
			if (data == null && f.isFile())
				data = Files.readAllBytes(f.toPath());
		}
		if (data == null) {
			send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = ext.equals("png") ? "image/png" : ext.equals("mp3") ? "audio/mpeg"
				: ext.equals("html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
		send(ex, HttpURLConnection.HTTP_OK, type, data);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.sendResponseHeaders(code, -1);
		} else {
			ex.sendResponseHeaders(code, data.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
		ex.close();
	}

	private static String boundary(String type) {
		String b = type.substring(type.toLowerCase().indexOf("boundary=") + 9);
		if (b.indexOf(';') >= 0)
			b = b.substring(0, b.indexOf(';'));
		return b.trim().replace("\"", "");
	}

	/** Text parts go to fields in order; returns the bytes of the part named "file" (if any). */
	private static byte[] parseMultipart(byte[] body, String boundary, List<String[]> fields) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] file = null;
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-'))
				break;
			start += 2;
			int next = indexOf(body, delim, start);
			int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || head < 0 || head > next)
				break;
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			Matcher m = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
			String name = m.find() ? m.group(1) : "";
			byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
			if (headers.toLowerCase().contains("filename=")) {
				if (name.equals("file"))
					file = content;
			} else {
				fields.add(new String[] { name, new String(content, StandardCharsets.UTF_8) });
			}
			pos = next;
		}
		return file;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** SignedParams: md5 (lowercase hex) of all values in order but key; key = md5[7..11) + md5[25..32). */
	static String key(List<String[]> fields) {
		StringBuilder sb = new StringBuilder();
		for (String[] f : fields)
			if (!f[0].equals("key"))
				sb.append(f[1]);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b & 0xFF));
			return hex.substring(7, 11) + hex.substring(25);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Copy of the tree where bare file names under URL_KEYS become http://HOST/files/NAME. */
	private static JsonElement withUrls(JsonElement e, String files) {
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray())
				a.add(withUrls(x, files));
			return a;
		}
		if (!e.isJsonObject())
			return e;
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
			JsonElement v = x.getValue();
			if (URL_KEYS.contains(x.getKey()) && v.isJsonPrimitive()) {
				String s = v.getAsString();
				o.addProperty(x.getKey(), s.isEmpty() || s.startsWith("http") ? s : files + s);
			} else {
				o.add(x.getKey(), withUrls(v, files));
			}
		}
		return o;
	}

	// ---------------------------------------------------------------- the ac codes

	private JsonObject answer(List<String[]> fields, byte[] file) {
		Map<String, String> p = new HashMap<>();
		for (String[] f : fields)
			p.putIfAbsent(f[0], f[1]);
		String ac = p.getOrDefault("ac", "");
		if (!ac.equals("30001") && !ac.equals("30005") && !key(fields).equals(p.get("key")))
			return result("1", text("badkey"));
		String isdn = p.getOrDefault("user_isdn", "");
		User user = users.get(isdn);
		int page = Math.max(1, parse(p.get("pageindex"), 1));
		int count = parse(p.get("pagecount"), 0);
		long now = System.currentTimeMillis() / 1000;
		JsonObject r = result("10", text("ok"));
		switch (ac) {
		case "20001": { // menus (tabs)
			JsonArray data = new JsonArray();
			for (JsonElement e : catalogue.getAsJsonArray("menus")) {
				JsonObject m = new JsonObject();
				for (String k : new String[] { "id", "view_type", "uy_name" })
					m.add(k, e.getAsJsonObject().get(k));
				data.add(m);
			}
			r.add("data", data);
			return r;
		}
		case "20002": { // one menu's page: musicexlist (groups + banners), musicGrid (albums), musicList (songs)
			JsonObject menu = null;
			for (JsonElement e : catalogue.getAsJsonArray("menus"))
				if (str(e.getAsJsonObject(), "id").equals(p.get("menu_id")))
					menu = e.getAsJsonObject();
			if (menu == null)
				return result("1", text("noproduct"));
			String view = p.containsKey("view_type") ? p.get("view_type") : str(menu, "view_type");
			List<JsonElement> items = new ArrayList<>();
			if (view.equals("musicexlist")) {
				for (JsonElement e : menu.getAsJsonArray("groups")) {
					JsonObject g = e.getAsJsonObject(), node = new JsonObject();
					for (String k : new String[] { "title", "type_id", "id" })
						node.add(k, g.get(k));
					node.add("items", albumList(ids(g.getAsJsonArray("albums")), user));
					items.add(node);
				}
				r.add("scroller", menu.get("scroller"));
			} else if (view.equals("musicList")) {
				for (String id : ids(menu.getAsJsonArray("songs")))
					items.add(songView(songs.get(id), user));
			} else {
				for (String id : ids(menu.getAsJsonArray("albums")))
					items.add(albumView(albums.get(id), user));
			}
			return paged(r, items, page, count);
		}
		case "20003": { // albums of a singer, or of a category (category_type:category_id)
			List<JsonElement> items = new ArrayList<>();
			String link = p.get("category_type") + ":" + p.get("category_id");
			for (JsonObject a : albums.values()) {
				boolean in = p.containsKey("singer_id") ? str(a, "singer_id").equals(p.get("singer_id"))
						: a.getAsJsonArray("cats").contains(new com.google.gson.JsonPrimitive(link));
				if (in)
					items.add(albumView(a, user));
			}
			return paged(r, items, page, count);
		}
		case "20004":
			r.add("data", catalogue.get("categories"));
			return r;
		case "20005":
			return paged(r, list(catalogue.getAsJsonArray("singers")), page, count);
		case "20006": { // album detail + its songs; counts as viewed for a known user
			JsonObject a = albums.get(p.get("albumid"));
			if (a == null)
				return result("1", text("noproduct"));
			if (user != null) {
				user.viewed.remove(str(a, "album_id"));
				user.viewed.put(str(a, "album_id"), now);
			}
			List<JsonElement> items = new ArrayList<>();
			for (JsonObject s : songs.values())
				if (str(s, "album_id").equals(str(a, "album_id")))
					items.add(songView(s, user));
			r.add("cddata", albumView(a, user));
			return paged(r, items, page, count);
		}
		case "20008":
		case "30002": { // search songs by song, album or singer name
			String word = decode(p.getOrDefault(ac.equals("20008") ? "keyword" : "text", "")).trim().toLowerCase();
			List<JsonElement> items = new ArrayList<>();
			for (JsonObject s : songs.values()) {
				String hay = (str(s, "song_name") + "\n" + str(s, "album_name") + "\n" + str(s, "singer")).toLowerCase();
				if (hay.contains(word)) {
					JsonObject o = new JsonObject();
					for (String k : new String[] { "album_id", "icon_url", "album_name", "song_name" })
						o.add(k, s.get(k));
					items.add(o);
				}
			}
			return paged(r, items, page, count);
		}
		case "30001":
			r.add("data", catalogue.get("update"));
			return r;
		case "30005":
			r.add("data", catalogue.get("splash"));
			return r;
		case "60001": { // billing stand-in
			String tag = p.getOrDefault("tag", ""), id = p.getOrDefault("product_id", "");
			if ((tag.equals("album") ? albums : songs).get(id) == null)
				return result("1", text("noproduct"));
			if (!billingPaid)
				return result("2", text("unpaid"));
			if (user == null)
				return result("1", text("needlogin"));
			user.bought.putIfAbsent((tag.equals("album") ? "album:" : "song:") + id, now);
			return result("10", text("bought"));
		}
		case "70001":
			r.addProperty("count", catalogue.getAsJsonArray("messages").size());
			return paged(r, list(catalogue.getAsJsonArray("messages")), page, count);
		case "80001": { // purchases, with the keys that My purchases reads
			List<JsonElement> items = new ArrayList<>();
			if (user != null) {
				List<String> keys = new ArrayList<>(user.bought.keySet());
				Collections.reverse(keys);
				for (String k : keys) {
					boolean album = k.startsWith("album:");
					JsonObject x = album ? albums.get(k.substring(6)) : songs.get(k.substring(5));
					JsonObject o = new JsonObject();
					o.addProperty("tag", album ? "album" : "song");
					o.add("album_name", x.get("album_name"));
					o.addProperty("song_name", album ? "" : str(x, "song_name"));
					o.add("icon_url", x.get("icon_url"));
					o.add("s_album_id", x.get("album_id"));
					items.add(o);
				}
			}
			return paged(r, items, page, count);
		}
		case "90003": { // send an SMS verification code
			if (isdn.isEmpty())
				return result("1", text("nouser"));
			smsCodes.put(isdn, String.format("%06d", random.nextInt(1000000)));
			return result("10", text("codesent"));
		}
		case "90001": { // register (the app then counts as logged in)
			if (user != null)
				return result("1", text("exists"));
			if (isdn.isEmpty())
				return result("1", text("nouser"));
			if (UNICOM.matcher(isdn).matches() && !p.getOrDefault("telkey", "").equals(smsCodes.get(isdn)))
				return result("1", text("badcode"));
			if (p.getOrDefault("password", "").isEmpty())
				return result("1", text("emptypassword"));
			user = new User();
			user.password = p.get("password");
			user.profile = new JsonObject();
			user.profile.addProperty("user_isdn", isdn);
			for (String k : new String[] { "name", "birthday", "city", "avatar" })
				user.profile.addProperty(k, "");
			user.profile.addProperty("gander", "1");
			users.put(isdn, user);
			smsCodes.remove(isdn);
			return result("10", text("registered"));
		}
		case "90002": { // login by password
			if (user == null)
				return result("1", text("nouser"));
			if (!user.password.equals(p.get("password")))
				return result("1", text("badpassword"));
			r = result("10", text("login"));
			JsonObject data = new JsonObject();
			data.add("avatar", user.profile.get("avatar"));
			r.add("data", data);
			return r;
		}
		case "90004": { // change password: old password, and the SMS code for Unicom numbers
			if (user == null)
				return result("1", text("nouser"));
			if (!user.password.equals(p.get("oldpassword")))
				return result("1", text("badpassword"));
			if (UNICOM.matcher(isdn).matches() && !p.getOrDefault("telkey", "").equals(smsCodes.get(isdn)))
				return result("1", text("badcode"));
			if (p.getOrDefault("password", "").isEmpty())
				return result("1", text("emptypassword"));
			user.password = p.get("password");
			smsCodes.remove(isdn);
			return result("10", text("pwchanged"));
		}
		case "90005": // profile (ApiRequests names it logout)
			if (user == null)
				return result("1", text("nouser"));
			r.add("data", user.profile.deepCopy());
			return r;
		case "90006": // profile write; name and city arrive URL-encoded twice
			if (user == null)
				return result("1", text("nouser"));
			user.profile.addProperty("name", decode(p.getOrDefault("name", "")));
			user.profile.addProperty("gander", p.getOrDefault("gander", ""));
			user.profile.addProperty("birthday", p.getOrDefault("birthday", ""));
			user.profile.addProperty("city", decode(p.getOrDefault("city", "")));
			return result("10", text("saved"));
		case "90007": // feedback
			feedback.add(p.getOrDefault("content", ""));
			return result("10", text("feedback"));
		case "90008": { // avatar upload (multipart part "file")
			if (user == null || file == null) {
				r = result("1", text(user == null ? "nouser" : "noproduct"));
				r.addProperty("url", user == null ? "" : str(user.profile, "avatar"));
				return r;
			}
			String name = "avatar-" + isdn + "-" + (++uploadCount) + ".png";
			uploads.put(name, file);
			user.profile.addProperty("avatar", name);
			r = result("10", text("saved"));
			r.addProperty("url", name);
			return r;
		}
		case "90009": // saved albums: op 1 add, op 2 remove
		case "90011": { // viewed albums (history): op 2 remove (op 1 adds)
			if (user == null)
				return result("1", text("needlogin"));
			String id = p.getOrDefault("product_id", "");
			Map<String, Long> m = ac.equals("90009") ? user.saved : user.viewed;
			if ("2".equals(p.get("op"))) {
				m.remove(id);
				return result("10", text("removed"));
			}
			if (albums.get(id) == null)
				return result("1", text("noproduct"));
			m.remove(id);
			m.put(id, now);
			return result("10", text("saved"));
		}
		case "90010":
		case "90012": { // saved / viewed albums, newest first, date = when
			List<JsonElement> items = new ArrayList<>();
			if (user != null) {
				Map<String, Long> m = ac.equals("90010") ? user.saved : user.viewed;
				for (String id : m.keySet()) {
					JsonObject a = albumView(albums.get(id), user);
					a.addProperty("date", String.valueOf(m.get(id)));
					items.add(a);
				}
				Collections.reverse(items);
			}
			return paged(r, items, page, count);
		}
		default:
			return result("1", text("unknown"));
		}
	}

	/** An album as the user sees it: isbuy/buydate from purchases, without the catalogue's link keys. */
	private JsonObject albumView(JsonObject a, User user) {
		JsonObject o = a.deepCopy();
		o.remove("singer_id");
		o.remove("cats");
		Long when = user == null ? null : user.bought.get("album:" + str(a, "album_id"));
		o.addProperty("isbuy", when != null ? "1" : "0");
		o.addProperty("buydate", when != null ? String.valueOf(when) : "");
		return o;
	}

	private JsonArray albumList(List<String> ids, User user) {
		JsonArray a = new JsonArray();
		for (String id : ids)
			a.add(albumView(albums.get(id), user));
		return a;
	}

	/** A song as the user sees it: isbuy 1 when the song or its album was bought. */
	private JsonObject songView(JsonObject s, User user) {
		JsonObject o = s.deepCopy();
		boolean bought = user != null && (user.bought.containsKey("song:" + str(s, "song_id"))
				|| user.bought.containsKey("album:" + str(s, "album_id")));
		o.addProperty("isbuy", bought ? 1 : 0);
		return o;
	}

	/** pageindex counts from 1 (0 is taken as 1); pagecount 0 or less = everything. */
	private static JsonObject paged(JsonObject r, List<JsonElement> items, int page, int count) {
		JsonArray data = new JsonArray();
		int from = count > 0 ? (page - 1) * count : 0, to = count > 0 ? Math.min(items.size(), from + count) : items.size();
		for (int i = from; i < to; i++)
			data.add(items.get(i));
		r.addProperty("pageindex", String.valueOf(page));
		r.addProperty("pagecount", String.valueOf(count));
		r.add("data", data);
		return r;
	}

	private static List<JsonElement> list(JsonArray a) {
		List<JsonElement> l = new ArrayList<>();
		a.forEach(l::add);
		return l;
	}

	private static List<String> ids(JsonArray a) {
		List<String> l = new ArrayList<>();
		a.forEach(e -> l.add(e.getAsString()));
		return l;
	}

	private static JsonObject result(String code, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("result", code);
		r.addProperty("msg", msg);
		return r;
	}

	private String text(String name) {
		return str(catalogue.getAsJsonObject("texts"), name);
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int parse(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return fallback;
		}
	}
}
