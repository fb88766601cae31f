/*
 * Registers an unbound toggle key and, at the end of each client tick, swaps a totem from main
 * inventory storage into a configured hotbar slot or the offhand. onClientTick checks, in order,
 * queued key presses, the enabled flag, the server host allowlist, that the player's own inventory
 * handler is the open one, the mode's health condition, and which target lacks the item. Only then
 * does it issue one swap click. The static unsupportedServerToastShown flag is shared between the
 * tick and the toast helper, so the warning appears once per stay on a server that isn't allowed.
 */
package ru.quasafen.spmautototem.client;

import java.util.Locale;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_370;
import net.minecraft.class_642;
import org.lwjgl.glfw.GLFW;

import ru.quasafen.spmautototem.client.config.AutototemConfig;

public final class SpmautototemClient implements ClientModInitializer {
	public static final String MOD_ID = "spmautototem";
	/**
	 * Compared against the server address after it is lowercased, trimmed and stripped of any
	 * port.
	 */
	private static final Set<String> ALLOWED_HOSTS = Set.of("spm.spworlds.ru", "spm.spworlds.org");

	/**
	 * Cleared when the player or interaction manager is absent and whenever an allowed server is
	 * reached, so the toast shows again on the next unsupported visit.
	 */
	private static boolean unsupportedServerToastShown;
	private static class_304 toggleKeyBinding;

	@Override
	public void onInitializeClient() {
		AutototemConfig.load();

		// GLFW_KEY_UNKNOWN leaves the key unbound until the user assigns it in the controls
		// screen.
		toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.spmautototem.toggle",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_UNKNOWN,
			class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"))
		));

		ClientTickEvents.END_CLIENT_TICK.register(SpmautototemClient::onClientTick);
	}

	private static void onClientTick(class_310 client) {
		if (client.field_1724 == null || client.field_1761 == null) {
			unsupportedServerToastShown = false;
			return;
		}

		// Drains every queued press, so two presses within one tick toggle twice and end in the
		// original state.
		while (toggleKeyBinding.method_1436()) {
			toggleEnabled(client);
		}

		if (!AutototemConfig.get().enabled()) {
			return;
		}

		// Reached only while enabled, so a disabled mod never shows the toast.
		if (!isSupportedServer(client)) {
			maybeShowUnsupportedServerToast(client);
			return;
		}

		unsupportedServerToastShown = false;

		// Skips ticks while any other handler, such as a container, is the player's current one.
		if (!(client.field_1724.field_7512 instanceof class_1723)) {
			return;
		}

		if (!shouldSwapForMode(client)) {
			return;
		}

		AutototemConfig config = AutototemConfig.get();
		int button = missingTargetButton(client, config);
		if (button < 0) {
			return;
		}

		class_1735 slot = findTotemSlot(client.field_1724.field_7512);
		if (slot == null) {
			return;
		}

		// One swap click per tick, with button being a hotbar index from 0 to 8 or 40 for the
		// offhand; when both targets lack a totem, the hotbar is filled this tick and the offhand
		// on a later tick.
		client.field_1761.method_2906(client.field_1724.field_7512.field_7763, slot.field_7874, button, class_1713.field_7791, client.field_1724);
	}

	private static boolean shouldSwapForMode(class_310 client) {
		AutototemConfig config = AutototemConfig.get();
		if (config.mode() == AutototemConfig.Mode.ALWAYS) {
			return true;
		}

		// Absorption counts as health; with 6 health and 4 absorption against a threshold of 10,
		// 10 <= 10 and the swap proceeds.
		double health = client.field_1724.method_6032() + client.field_1724.method_6067();
		return health <= config.healthThreshold();
	}

	private static int missingTargetButton(class_310 client, AutototemConfig config) {
		// The hotbar target is checked before the offhand and only when hotbarSwap is on; -1 means
		// neither target needs an item.
		if (config.hotbarSwap() && !client.field_1724.method_31548().method_5438(config.hotbarSlot()).method_31574(class_1802.field_8288)) {
			return config.hotbarSlot();
		}

		if (!client.field_1724.method_6079().method_31574(class_1802.field_8288)) {
			return 40;
		}

		return -1;
	}

	private static class_1735 findTotemSlot(class_1703 screenHandler) {
		// Returns the first match in handler order; inventory indices 9 to 35 restrict the search
		// to main storage, excluding hotbar indices 0 to 8.
		for (class_1735 slot : screenHandler.field_7761) {
			if (slot.field_7871 == class_310.method_1551().field_1724.method_31548()
				&& slot.method_34266() >= 9
				&& slot.method_34266() < 36
				&& slot.method_7681()
				&& slot.method_7677().method_31574(class_1802.field_8288)) {
				return slot;
			}
		}

		return null;
	}

	private static void toggleEnabled(class_310 client) {
		AutototemConfig config = AutototemConfig.get();
		config.setEnabled(!config.enabled());
		// Persists on every toggle, not only when leaving the game.
		AutototemConfig.save();

		client.field_1724.method_7353(class_2561.method_43471(config.enabled() ? "spmautototem.chat.enabled" : "spmautototem.chat.disabled")
			.method_27692(config.enabled() ? class_124.field_1060 : class_124.field_1061), false);
	}

	public static boolean isSupportedServer(class_310 client) {
		class_642 serverInfo = client.method_1558();
		if (serverInfo == null || serverInfo.field_3761 == null) {
			return false;
		}

		// For example " SPM.spworlds.ru:25565 " becomes "spm.spworlds.ru" after lowercasing,
		// trimming and cutting at the first colon.
		String address = serverInfo.field_3761.toLowerCase(Locale.ROOT).trim();
		int portSeparator = address.indexOf(':');
		if (portSeparator >= 0) {
			address = address.substring(0, portSeparator);
		}

		return ALLOWED_HOSTS.contains(address);
	}

	private static void maybeShowUnsupportedServerToast(class_310 client) {
		if (unsupportedServerToastShown) {
			return;
		}

		unsupportedServerToastShown = true;
		client.method_1566().method_1999(new class_370(
			class_370.class_9037.field_47588,
			class_2561.method_43471("spmautototem.toast.title"),
			class_2561.method_43471("spmautototem.server_only")
		));
	}
}
