/*
 * Stand-in for the game server behind FreeFromNet: serves POST /testbaibao on port 9091, decodes
 * the gb2312 form, logs game_name, main_channel and sub_channel, and answers "0" (not bought).
 * Start it by hand with: java -cp target/classes org.dorvelin.raiden.GameServer
 */
package org.dorvelin.raiden;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class GameServer {
	public static final int PORT = 9091;

	/** What the server answers; only tests set it to "1". */
	public static volatile String answer = "0";

	/** The fields of the last request, as logged. */
	public static volatile String lastFields;

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/testbaibao", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			StringBuilder fields = new StringBuilder();
			for (String pair : form.split("&")) {
				String[] parts = pair.split("=", 2);
				fields.append(URLDecoder.decode(parts[0], "GB2312")).append('=')
						.append(parts.length > 1 ? URLDecoder.decode(parts[1], "GB2312") : "").append(' ');
			}
			lastFields = fields.toString().trim();
			System.out.println("game server <- " + lastFields);
			byte[] body = answer.getBytes(StandardCharsets.US_ASCII);
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("game server listening on 127.0.0.1:" + PORT);
	}
}
