/*
 * Posts a text to a player's VK id. The id comes from Config.Users by nickname and the endpoint
 * from VK.APIAddress. The call blocks the calling thread until VK answers, and failures are
 * reported to the console instead of being thrown.
 */
package ru.braverex.msprotect.methods;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Scanner;

import ru.braverex.msprotect.configs.Config;

public class VKUtils {

	// Sends the message to the user's VK id through VK's messages.send; an error in the answer or a failed call is told to the console
	public static void sendMessage(String playerNick, String message) {
		try {
			// Message, token and version are URL-encoded in UTF-8, so an '&' or '=' inside them
			// stays in its own field. random_id is drawn anew for each call, from 0 to
			// Integer.MAX_VALUE - 1.
			String form = "user_id=" + Config.Users.getInt(playerNick)
					+ "&random_id=" + new Random().nextInt(Integer.MAX_VALUE)
					+ "&message=" + URLEncoder.encode(message, "UTF-8")
					+ "&access_token=" + URLEncoder.encode(Config.Settings_Token, "UTF-8")
					+ "&v=" + URLEncoder.encode(Config.Settings_APIVersion, "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(
					ConfigUtils.getConfig().getString("VK.APIAddress") + "messages.send").openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			// The \\A delimiter returns the whole body as one token, and an empty body gives "". A
			// status of 400 or above makes getInputStream throw, for example FileNotFoundException
			// on 404, which lands in the catch.
			try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
				String answer = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
				// An answer with an "error" key becomes an IOException, so it takes the same
				// console report as a failed call.
				if (answer.contains("\"error\""))
					throw new IOException(answer);
			}
		} catch (IOException e) {
			ConsoleUtils.sendMessage(true, "VK did not send the message to " + playerNick + ": " + e);
		}
	}
}
