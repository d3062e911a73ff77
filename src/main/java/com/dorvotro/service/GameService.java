package com.dorvotro.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dorvotro.domain.Game;

/**
 * Asks the promotion server for its games: an HTTP GET whose JSON reply (keys named as Game's fields) fills Game
 * objects. A field missing from the reply stays null. A failed request throws.
 */
public class GameService {

	/** The list: a JSON array of games. */
	public List<Game> getGamesFromJson(String url) throws Exception {
		// A reply that is not a JSON array throws, and so does one whose items are not objects.
		JSONArray array = new JSONArray(get(url));
		List<Game> games = new ArrayList<Game>();
		for (int i = 0; i < array.length(); i++) {
			games.add(toGame(array.getJSONObject(i)));
		}
		return games;
	}

	/** The banner: one JSON object. */
	public Game getGameFromJson(String url) throws Exception {
		return toGame(new JSONObject(get(url)));
	}

	private Game toGame(JSONObject json) {
		Game game = new Game();
		// The null fallback keeps a missing key null instead of an empty string.
		game.setGamename(json.optString("gamename", null));
		game.setPromotedesc(json.optString("promotedesc", null));
		game.setPromotedowloaddesc(json.optString("promotedowloaddesc", null));
		game.setDowngameurl(json.optString("downgameurl", null));
		game.setImage(json.optString("image", null));
		game.setChannelcode(json.optString("channelcode", null));
		return game;
	}

	private String get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// The whole reply is read into memory before parsing.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The body is decoded as UTF-8 whatever the server declares.
		return out.toString("UTF-8");
	}
}
