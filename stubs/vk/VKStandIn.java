// Stand-in for VK's messages API, not VK: an HTTP server on 127.0.0.1 at the port given on the command line.
// It takes messages.send at /method/, prints the recipient and the message, and answers {"response":N}
// with the next message id, or an error when user_id or message is missing.
package vk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class VKStandIn {

	private static int lastMessageId;

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("VK stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/method/");
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/method/messages.send", VKStandIn::send);
		server.start();
		return server;
	}

	private static synchronized void send(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		try (InputStream in = exchange.getRequestBody(); Scanner scanner = new Scanner(in, "UTF-8")) {
			String body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			for (String field : body.split("&")) {
				String[] pair = field.split("=", 2);
				if (pair.length == 2)
					form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
			}
		}
		String answer;
		if (form.getOrDefault("user_id", "").isEmpty() || form.getOrDefault("message", "").isEmpty()) {
			answer = "{\"error\":{\"error_code\":100,\"error_msg\":\"user_id or message is missing\"}}";
		} else {
			System.out.println("VK message to " + form.get("user_id") + ": " + form.get("message"));
			answer = "{\"response\":" + ++lastMessageId + "}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
