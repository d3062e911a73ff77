/*
 * Serves a fixed two-game JSON array from a JDK HttpServer on a free local port and reads it with
 * GameService.getGamesFromJson. The second object has no promotedesc. The test checks that this
 * field comes back null, that its other five fields are still read, and that the first object
 * keeps its description.
 */
package com.dorvotro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;

import com.dorvotro.domain.Game;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class GameServiceTest {

	@Test
	public void aFieldMissingFromTheReplyStaysNullAndTheRestIsRead() throws Exception {
		// Encoded as UTF-8 so the byte count sent as the length matches the Chinese text; only the
		// second object lacks "promotedesc".
		final byte[] reply = ("[{\"gamename\":\"一\",\"promotedesc\":\"简介\",\"promotedowloaddesc\":\"下载\","
				+ "\"downgameurl\":\"http://d.example/1.apk\",\"image\":\"http://d.example/1.png\",\"channelcode\":\"1\"},"
				+ "{\"gamename\":\"二\",\"promotedowloaddesc\":\"下载\",\"downgameurl\":\"http://d.example/2.apk\","
				+ "\"image\":\"http://d.example/2.png\",\"channelcode\":\"1\"}]").getBytes("UTF-8");
		// Port 0 lets the system pick a free port, read back through getAddress().getPort() to
		// build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler is bound at "/", so it answers "/list" and any other path with the same
		// reply.
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The length is the exact byte count, and closing the body ends the exchange.
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		try {
			List<Game> games = new GameService()
					.getGamesFromJson("http://127.0.0.1:" + server.getAddress().getPort() + "/list");
			assertEquals(2, games.size());
			assertEquals("简介", games.get(0).getPromotedesc());
			assertNull(games.get(1).getPromotedesc());
			assertEquals("二", games.get(1).getGamename());
			assertEquals("下载", games.get(1).getPromotedowloaddesc());
			assertEquals("http://d.example/2.apk", games.get(1).getDowngameurl());
			assertEquals("http://d.example/2.png", games.get(1).getImage());
		} finally {
			// Stops with no grace delay whether the assertions passed or not.
			server.stop(0);
		}
	}
}
