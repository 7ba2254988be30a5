/*
 * Stand-in for libGDX's TextureAtlas: reads a libGDX pack file (a page image's name after a blank
 * line, then each region's name with its xy and size) and loads the pages beside it.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextureAtlas {
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
	private final List<Texture> pages = new ArrayList<Texture>();

	public TextureAtlas(FileHandle packFile) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			Texture page = null;
			String region = null;
			int[] xy = null;
			boolean newPage = true;
			for (String line; (line = reader.readLine()) != null;) {
				line = line.trim();
				int colon = line.indexOf(':');
				if (line.isEmpty()) {
					newPage = true;
				} else if (newPage) {
					page = new Texture(packFile.sibling(line));
					pages.add(page);
					region = null;
					newPage = false;
				} else if (colon < 0) {
					region = line;
				} else if (region != null) {
					String[] values = line.substring(colon + 1).split(",");
					String key = line.substring(0, colon).trim();
					// Only xy and size are read; rotate, orig, offset, index and the other fields
					// that libGDX applies are ignored here.
					if (key.equals("xy"))
						xy = new int[] { Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim()) };
					else if (key.equals("size"))
						regions.put(region, new TextureRegion(page, xy[0], xy[1], Integer.parseInt(values[0].trim()),
								Integer.parseInt(values[1].trim())));
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading pack file: " + packFile.name(), e);
		}
	}

	/** Null when the atlas has no region of that name, as in libGDX. */
	public Sprite createSprite(String name) {
		TextureRegion region = regions.get(name);
		return region == null ? null : new Sprite(region);
	}

	public void dispose() {
		for (Texture page : pages)
			page.dispose();
	}
}
