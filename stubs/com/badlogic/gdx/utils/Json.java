/*
 * Stand-in for libGDX's Json: writes an object as JSON through Android's org.json. The game writes
 * arrays of strings with it.
 */
package com.badlogic.gdx.utils;

import org.json.JSONObject;

public class Json {
	public String toJson(Object object) {
		Object json = JSONObject.wrap(object);
		return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
	}
}
