// Stand-in for the app's backend: plumbing, routing, state, test hooks and main().
package stubserver;

import com.bc.hytx.model.*;
import com.bc.hytx.model.Error;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	public static final String API = "/api/webService/";
	public static final int COIN_LIMIT = 500;
	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	public static long clockOffset = 0; // seconds added to the server's clock (tests)
	static volatile StubServer current;

	public interface Route { Object handle(Req r) throws Exception; }

	public static class Req {
		public String[] args = new String[0];
		public final Map<String, String> p = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		public String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
		public long l(String k) { String v = s(k); return v.isEmpty() ? 0 : Long.parseLong(v); }
		public int i(String k) { return (int) l(k); }
		public long arg(int n) { return Long.parseLong(args[n]); }
	}

	static class Data {
		List<Province> provinces; List<Shop> shops; List<ShopProductCategory> categories; List<ShopProduct> products;
		List<Advertisement> ads; List<Bulletin> bulletins; List<Member> members;
	}

	final Map<String, Route> routes = new HashMap<String, Route>();
	final Random rnd = new Random();
	HttpServer http;
	long seq = 1000;
	Data d;
	final List<MemberAddress> addresses = new ArrayList<MemberAddress>();
	final List<MemberOrder> orders = new ArrayList<MemberOrder>();
	final List<MemberSign> signs = new ArrayList<MemberSign>();
	final List<Message> messages = new ArrayList<Message>();
	final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
	final Map<String, String> sms = new HashMap<String, String>();
	final Map<Long, byte[]> portraits = new HashMap<Long, byte[]>();
	final File pictures; // the catalogue's pictures, the folder img beside the data file
	String failNext; // test hook: the next request to this action answers a server error

	StubServer() throws IOException {
		File f = new File(System.getProperty("hytx.data", "stubs/data.json"));
		Reader in = new InputStreamReader(Files.newInputStream(f.toPath()), "UTF-8");
		d = GSON.fromJson(in, Data.class);
		in.close();
		pictures = new File(f.getAbsoluteFile().getParentFile(), "img");
		for (ShopProduct p : d.products) {
			Shop s = shop(p.getShopId());
			p.setShopName(s.getShopName());
			if (p.getCityId() == 0) p.setCityId(s.getCityId());
		}
		Members.register(this);
		Catalog.register(this);
		Orders.register(this);
		Messages.register(this);
	}

	public static StubServer start(int port) throws IOException {
		final StubServer s = new StubServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				synchronized (BUSY) { serving++; }
				try { s.serve(ex); } finally { synchronized (BUSY) { serving--; lastServed = System.currentTimeMillis(); } }
			}
		});
		s.http.start();
		current = s;
		return s;
	}

	public int getPort() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); if (current == this) current = null; }

	public static void main(String[] args) throws IOException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server on port " + s.getPort() + ", API under " + API);
	}

	// ---- test hooks ----
	public static StubServer current() { return current; }
	static final Object BUSY = new Object(); // guards serving and lastServed
	static int serving; // requests being served now
	static long lastServed; // when the last one ended
	/** No request is being served and none ended in the last ms milliseconds (tests). */
	public static boolean quiet(long ms) { synchronized (BUSY) { return serving == 0 && System.currentTimeMillis() - lastServed > ms; } }
	public static String lastSmsCode(String phone) { synchronized (current) { return current.sms.get(phone); } }
	public static Member member(String phone) { synchronized (current) { return current.memberByPhone(phone); } }
	public static List<MemberOrder> orders(long memberId) {
		synchronized (current) {
			List<MemberOrder> l = new ArrayList<MemberOrder>();
			for (MemberOrder o : current.orders) if (o.getMemberId() == memberId) l.add(o);
			return l;
		}
	}
	public static List<MemberAddress> addresses(long memberId) {
		synchronized (current) { return current.addressesOf(memberId); }
	}
	/** The next request to this action (such as "memberorder/listFinishedMemberOrdersOfMember") fails with errorId -99. */
	public static void failNext(String action) { synchronized (current) { current.failNext = action; } }
	public static List<Map<String, String>> feedbacks() { synchronized (current) { return new ArrayList<Map<String, String>>(current.feedbacks); } }
	/** The shop's own program ships an order: state 1 -> 2. */
	public static boolean ship(long orderId) { synchronized (current) { return Orders.ship(current, orderId); } }

	// ---- plumbing ----
	void route(String action, Route r) { routes.put(action, r); }

	void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String type = "application/json;charset=UTF-8";
		byte[] body = null;
		Object out = null;
		int code = 200;
		try {
			Req r = parse(ex);
			synchronized (this) {
				if (path.startsWith(API)) {
					String[] seg = path.substring(API.length()).split("/");
					for (int k = seg.length; k > 0 && out == null; k--) {
						Route rt = routes.get(join(seg, k));
						if (rt != null) {
							r.args = Arrays.copyOfRange(seg, k, seg.length);
							if (join(seg, k).equals(failNext)) { failNext = null; out = err(-99, "服务器错误"); }
							else out = rt.handle(r);
						}
					}
				} else if (path.startsWith("/stub/ship/")) {
					out = Orders.ship(this, Long.parseLong(path.substring(11))) ? err(0, "已发货") : err(-99, "不能发货");
				} else if (path.startsWith("/stub/img/")) {
					// after '@' the picture host takes a size; the stand-in serves the picture as it is
					File pic = new File(pictures, new File(path.substring(10).replaceAll("@.*", "")).getName());
					if (pic.isFile()) body = Files.readAllBytes(pic.toPath());
				} else if (path.startsWith("/stub/portrait/")) {
					String n = path.substring(15);
					body = portraits.get(Long.parseLong(n.replaceAll("\\..*", "")));
				}
			}
			if (body != null) type = "image/png";
			else if (out == null) { code = 404; out = err(-99, "no such action"); }
			if (body == null) {
				body = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes("UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = GSON.toJson(err(-99, String.valueOf(e))).getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static String join(String[] seg, int k) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < k; i++) b.append(i > 0 ? "/" : "").append(seg[i]);
		return b.toString();
	}

	static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		form(ex.getRequestURI().getRawQuery(), r.p);
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
		byte[] b = bo.toByteArray();
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.contains("multipart/form-data")) multipart(b, ct, r);
		else if (b.length > 0) form(new String(b, "UTF-8"), r.p);
		return r;
	}

	static void form(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
		}
	}

	static void multipart(byte[] b, String ct, Req r) throws IOException {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
		if (!bm.find()) return;
		Pattern np = Pattern.compile("[; ]name=\"([^\"]*)\"");
		for (String part : new String(b, "ISO-8859-1").split(Pattern.quote("--" + bm.group(1)))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h), val = part.substring(h + 4);
			if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
			Matcher m = np.matcher(head);
			if (!m.find()) continue;
			byte[] v = val.getBytes("ISO-8859-1");
			if (head.contains("filename=")) r.files.put(m.group(1), v);
			else r.p.put(m.group(1), new String(v, "UTF-8"));
		}
	}

	// ---- helpers ----
	public static Error err(int id, String msg) {
		Error e = new Error();
		e.setErrorId(id);
		e.setErrorMsg(msg);
		return e;
	}

	/** One page of a list as a DataPage, or errorId -6 when the page holds nothing. */
	static Object page(List<?> all, int pageNo, int pageSize) {
		if (pageNo < 1) pageNo = 1;
		if (pageSize < 1) pageSize = 10;
		int from = (pageNo - 1) * pageSize;
		if (from >= all.size()) return err(-6, "无更多记录");
		DataPage<Object> dp = new DataPage<Object>();
		dp.setData(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + pageSize))));
		dp.setTotalCount(all.size());
		return dp;
	}

	static Object page(List<?> all, Req r) { return page(all, r.i("pageNo"), r.i("pageSize")); }

	public static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x & 0xff));
			return b.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static int now() { return (int) (System.currentTimeMillis() / 1000 + clockOffset); }

	long id() { return ++seq; }

	Member member(long id) {
		for (Member m : d.members) if (m.getMemberId() == id) return m;
		return null;
	}

	Member memberByPhone(String phone) {
		for (Member m : d.members) if (m.getMobile().equals(phone)) return m;
		return null;
	}

	Shop shop(long id) {
		for (Shop s : d.shops) if (s.getShopId() == id) return s;
		return null;
	}

	ShopProduct product(long id) {
		for (ShopProduct p : d.products) if (p.getShopProductId() == id) return p;
		return null;
	}

	List<MemberAddress> addressesOf(long memberId) {
		List<MemberAddress> l = new ArrayList<MemberAddress>();
		for (MemberAddress a : addresses) if (a.getMemberId() == memberId) l.add(a);
		return l;
	}

	/** The city id of a name such as "无锡" or "无锡市", 0 when unknown. */
	int cityId(String name) {
		for (Province p : d.provinces)
			for (City c : p.getCities())
				if (c.getCityName().equals(name) || c.getCityName().equals(name + "市")) return c.getCityId();
		return 0;
	}
}
