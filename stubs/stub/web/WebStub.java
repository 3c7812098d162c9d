package stub.web;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Local stand-in for the outside web sites the app reads. It listens on 127.0.0.1 at a free port and is
 * used as the JVM's HTTP proxy ({@link #useAsProxy()}), so the app's requests keep their URLs as written
 * and arrive here in absolute form ("GET http://host/path?query"). It is a plain socket server (JDK only)
 * because the JDK client sends non-ASCII URL characters as raw UTF-8 bytes, which com.sun.net.httpserver
 * refuses with 400 before any handler runs. One request per connection ("Connection: close").
 * <p>
 * Rule: a request for http://HOST/PATH?QUERY (GET or POST alike, any request body is ignored) is answered
 * with the file ROOT/HOST/PATH?QUERY, where PATH and QUERY are URL-decoded as UTF-8 (%XX and "+" for a
 * space; raw non-ASCII bytes are read as UTF-8), so serverName=电信一 and serverName=%E7%94%B5%E4%BF%A1%E4%B8%80
 * both name the file "...?serverName=电信一". Without a query the name is ROOT/HOST/PATH, and a PATH ending
 * in "/" gets "index.html". The host is taken from the request URI, else from the Host header (port dropped,
 * lower-cased).
 * No such file: 404 with an empty body. Content-Type follows the extension of PATH (.json .html .js .txt
 * .xml .css .png .jpg .gif .mp3); any other extension (e.g. .php) is sent as application/json when the body
 * starts with '{' or '[', else as text/html. Text types carry charset=UTF-8.
 * ROOT is the system property web.stub.root, else "stubs/web" under the working directory.
 */
public class WebStub {

	private final ServerSocket server;
	private final File root;

	private WebStub(ServerSocket server, File root) {
		this.server = server;
		this.root = root;
	}

	public static WebStub start() throws IOException {
		File root = new File(System.getProperty("web.stub.root", "stubs/web"));
		final WebStub stub = new WebStub(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()), root);
		daemon(new Runnable() {
			@Override
			public void run() {
				while (!stub.server.isClosed()) {
					try {
						final Socket s = stub.server.accept();
						daemon(new Runnable() {
							@Override
							public void run() {
								stub.answer(s);
							}
						});
					} catch (IOException e) {
					}
				}
			}
		});
		return stub;
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "web-stub");
		t.setDaemon(true);
		t.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	/** Routes every plain-HTTP request of this JVM (host names and addresses alike) to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("http.nonProxyHosts", "");
	}

	/** Stops the server; the proxy settings stay, so later requests fail instead of leaving the machine. */
	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
		}
	}

	private void answer(Socket s) {
		try {
			InputStream in = s.getInputStream();
			String[] request = readLine(in).split(" ");
			String host = null;
			int length = 0;
			boolean chunked = false;
			for (String h = readLine(in); h.length() > 0; h = readLine(in)) {
				int colon = h.indexOf(':');
				String name = colon < 0 ? h : h.substring(0, colon).trim().toLowerCase();
				String value = colon < 0 ? "" : h.substring(colon + 1).trim();
				if (name.equals("host")) {
					host = value;
				} else if (name.equals("content-length")) {
					length = Integer.parseInt(value);
				} else if (name.equals("transfer-encoding")) {
					chunked = value.toLowerCase().contains("chunked");
				}
			}
			if (chunked) {
				for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
					skip(in, n);
					readLine(in);
				}
				while (readLine(in).length() > 0) {
				}
			} else {
				skip(in, length);
			}
			File file = request.length < 2 ? null : fileFor(request[1], host);
			OutputStream out = s.getOutputStream();
			if (file == null || !file.isFile()) {
				System.err.println("web stub: no file " + file);
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				String head = "HTTP/1.1 200 OK\r\nContent-Type: " + contentType(request[1], body) + "\r\nContent-Length: " + body.length
						+ "\r\nConnection: close\r\n\r\n";
				out.write(head.getBytes(StandardCharsets.ISO_8859_1));
				if (!request[0].equals("HEAD")) {
					out.write(body);
				}
			}
			out.flush();
		} catch (Exception e) {
		} finally {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** Reads up to CRLF; bytes become chars one to one (ISO-8859-1). */
	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}

	private static void skip(InputStream in, int n) throws IOException {
		for (int i = 0; i < n && in.read() >= 0; i++) {
		}
	}

	private File fileFor(String target, String host) {
		if (target.toLowerCase().startsWith("http://")) {
			target = target.substring(7);
			int slash = target.indexOf('/');
			int mark = target.indexOf('?');
			int cut = slash < 0 ? mark : (mark < 0 ? slash : Math.min(slash, mark));
			host = cut < 0 ? target : target.substring(0, cut);
			target = cut < 0 ? "/" : target.substring(cut);
		}
		if (host == null) {
			return null;
		}
		int colon = host.lastIndexOf(':');
		if (colon > 0 && host.indexOf(']') < colon) {
			host = host.substring(0, colon);
		}
		int mark = target.indexOf('?');
		String path = decode(mark < 0 ? target : target.substring(0, mark));
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		if (mark >= 0) {
			path = path + "?" + decode(target.substring(mark + 1));
		} else if (path.length() == 0 || path.endsWith("/")) {
			path = path + "index.html";
		}
		return new File(new File(root, host.toLowerCase()), path);
	}

	/** URL-decodes as UTF-8; chars the server read as ISO-8859-1 (raw UTF-8 bytes) are turned back into bytes first. */
	private static String decode(String raw) {
		boolean latin1 = true;
		for (int i = 0; i < raw.length(); i++) {
			if (raw.charAt(i) > 0xFF) {
				latin1 = false;
			}
		}
		byte[] bytes = raw.getBytes(latin1 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			if (b == '+') {
				out.write(' ');
			} else if (b == '%' && i + 2 < bytes.length && hex(bytes[i + 1]) >= 0 && hex(bytes[i + 2]) >= 0) {
				out.write(hex(bytes[i + 1]) * 16 + hex(bytes[i + 2]));
				i += 2;
			} else {
				out.write(b);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(byte b) {
		return Character.digit((char) b, 16);
	}

	/** The extension is that of the last segment of the target's path (the part before any "?"). */
	private static String contentType(String target, byte[] body) {
		String path = (target.indexOf('?') < 0 ? target : target.substring(0, target.indexOf('?'))).toLowerCase();
		path = path.substring(path.lastIndexOf('/') + 1);
		String ext = path.indexOf('.') < 0 ? "" : path.substring(path.lastIndexOf('.') + 1);
		if (ext.equals("png")) {
			return "image/png";
		} else if (ext.equals("jpg") || ext.equals("jpeg")) {
			return "image/jpeg";
		} else if (ext.equals("gif")) {
			return "image/gif";
		} else if (ext.equals("mp3")) {
			return "audio/mpeg";
		} else if (ext.equals("json")) {
			return "application/json; charset=UTF-8";
		} else if (ext.equals("html") || ext.equals("htm")) {
			return "text/html; charset=UTF-8";
		} else if (ext.equals("js")) {
			return "application/javascript; charset=UTF-8";
		} else if (ext.equals("txt")) {
			return "text/plain; charset=UTF-8";
		} else if (ext.equals("xml")) {
			return "text/xml; charset=UTF-8";
		} else if (ext.equals("css")) {
			return "text/css; charset=UTF-8";
		}
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.startsWith("{") || text.startsWith("[")) {
			return "application/json; charset=UTF-8";
		}
		return "text/html; charset=UTF-8";
	}
}
