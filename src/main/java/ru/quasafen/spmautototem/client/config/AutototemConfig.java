/*
 * Keeps the mod's settings in one static instance. load() fills it from the mod id's JSON file in
 * the Fabric config directory, or from defaults when that file is absent, and save() writes it
 * back as pretty-printed JSON. Callers read and edit the live instance through get(), replace()
 * installs another instance and saves it at once, and copy() gives a separate draft. I/O errors
 * surface as UncheckedIOException.
 */
package ru.quasafen.spmautototem.client.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import net.fabricmc.loader.api.FabricLoader;

import ru.quasafen.spmautototem.client.SpmautototemClient;

/**
 * The field initializers are the defaults.
 */
public final class AutototemConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Starts as defaults so get() returns settings even before load() runs.
	 */
	private static AutototemConfig current = defaults();

	private boolean enabled = true;
	private Mode mode = Mode.ALWAYS;
	private double healthThreshold = 10.0;
	private boolean hotbarSwap;
	/**
	 * Used as inventory index 0-8 (value 3 puts the totem at index 3 in the tests); the config
	 * screen shows it one higher.
	 */
	private int hotbarSlot;

	public static void load() {
		Path path = path();
		if (!Files.exists(path)) {
			current = defaults();
			return;
		}

		try (Reader reader = Files.newBufferedReader(path)) {
			// Gson builds the object through the no-argument constructor, so a field absent from
			// the file keeps its initializer value.
			current = GSON.fromJson(reader, AutototemConfig.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void save() {
		try (Writer writer = Files.newBufferedWriter(path())) {
			GSON.toJson(current, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static AutototemConfig get() {
		return current;
	}

	/**
	 * The given object becomes the live one without copying, so later changes to it show through
	 * get() but reach disk only on the next save().
	 */
	public static void replace(AutototemConfig config) {
		current = config;
		save();
	}

	public static AutototemConfig defaults() {
		return new AutototemConfig();
	}

	private static Path path() {
		return FabricLoader.getInstance().getConfigDir().resolve(SpmautototemClient.MOD_ID + ".json");
	}

	/**
	 * Serializing and parsing back gives a new instance with equal field values, so edits to the
	 * draft leave this one untouched.
	 */
	public AutototemConfig copy() {
		return GSON.fromJson(GSON.toJson(this), AutototemConfig.class);
	}

	public boolean enabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Mode mode() {
		return this.mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public double healthThreshold() {
		return this.healthThreshold;
	}

	public void setHealthThreshold(double healthThreshold) {
		this.healthThreshold = healthThreshold;
	}

	public boolean hotbarSwap() {
		return this.hotbarSwap;
	}

	public void setHotbarSwap(boolean hotbarSwap) {
		this.hotbarSwap = hotbarSwap;
	}

	public int hotbarSlot() {
		return this.hotbarSlot;
	}

	public void setHotbarSlot(int hotbarSlot) {
		this.hotbarSlot = hotbarSlot;
	}

	public enum Mode {
		ALWAYS,
		LOW_HEALTH;

		public Mode next() {
			return this == ALWAYS ? LOW_HEALTH : ALWAYS;
		}
	}
}
