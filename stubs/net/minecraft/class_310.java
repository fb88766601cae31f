// Stand-in for Minecraft's MinecraftClient, with no window, renderer or network.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_636 field_1761;
	public class_437 field_1755;
	private class_642 serverEntry;
	private final class_374 toastManager = new class_374();

	public class_310() {
		boolean first = instance == null;
		instance = this;
		// As Fabric Loader does.
		if (first) {
			FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		}
	}

	public static class_310 method_1551() { return instance; }

	public void join(String address) {
		this.field_1724 = new class_746();
		this.field_1761 = new class_636();
		this.serverEntry = new class_642(address);
	}

	/**
	 * Runs only the end-tick listeners; nothing else of a game tick happens.
	 */
	public void tick() { ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this)); }

	public class_642 method_1558() { return this.serverEntry; }

	public class_374 method_1566() { return this.toastManager; }

	/**
	 * Does not close the old screen, unlike setScreen.
	 */
	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.init(this, 427, 240);
		}
	}
}
