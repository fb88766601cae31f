// Stand-in for Minecraft's Text: getString() resolves keys through the mod's en_us.json.
package net.minecraft;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import com.google.gson.Gson;

public final class class_2561 {
	private static final Map<String, String> LANGUAGE = new Gson().fromJson(new InputStreamReader(
		class_2561.class.getResourceAsStream("/assets/spmautototem/lang/en_us.json"), StandardCharsets.UTF_8), Map.class);
	private final String key;
	private final Object[] args;
	public class_124 formatting;

	private class_2561(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

	public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }

	public static class_2561 method_43470(String literal) { return new class_2561(literal, null); }

	public static class_2561 method_43473() { return method_43470(""); }

	public class_2561 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	/**
	 * Formats with String.format rather than the game's translation parsing, and always reads
	 * en_us.json whatever language is chosen.
	 */
	public String getString() {
		if (this.args == null) {
			return this.key;
		}

		Object[] values = Arrays.stream(this.args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
		return String.format(LANGUAGE.getOrDefault(this.key, this.key), values);
	}
}
