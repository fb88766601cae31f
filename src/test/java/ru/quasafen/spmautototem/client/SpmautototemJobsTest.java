/*
 * Drives the mod end to end through the stub client. Each test makes a fresh client, saves the
 * default config and joins the SPM address, then advances the game with tick() and checks
 * inventory, chat, toasts, the key binding or the config screen. Mod state carries across tests
 * through static fields: only the first client ever made runs the mod's initializer, and its key
 * binding stays registered. Inventory indexes follow the stub layout: 0-8 hotbar, 9-35 main, 40
 * offhand.
 */
package ru.quasafen.spmautototem.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.quasafen.spmautototem.client.config.AutototemConfig;

class SpmautototemJobsTest {
	private static final String WARNING = "вы не сохранились";
	private class_310 client;

	@BeforeEach
	void connect() {
		this.client = new class_310();
		// replace() also saves, so each test starts with defaults on disk as well as in memory.
		AutototemConfig.replace(AutototemConfig.defaults());
		// The first client starts the mod; a tick with no connection re-arms the toast.
		this.client.tick();
		// join() gives a fresh player with 20 health, an empty inventory and the player's own
		// screen handler.
		this.client.join("spm.spworlds.ru");
	}

	@Test
	void loadRegistersTheUnboundToggleKeyAndReadsDefaultsWithoutAFile() {
		// The toggle is read as the first registered binding, which stays in place across tests.
		class_304 key = toggleKey();
		assertEquals("key.spmautototem.toggle", key.translationKey);
		assertEquals(GLFW.GLFW_KEY_UNKNOWN, key.code);
		assertEquals("spmautototem:main", key.category.id().toString());

		AutototemConfig.get().setEnabled(false);
		// Deleting the file sends load() down its missing-file branch, which drops the in-memory
		// enabled=false and brings back the default true.
		FabricLoader.getInstance().getConfigDir().resolve("spmautototem.json").toFile().delete();
		AutototemConfig.load();
		assertTrue(AutototemConfig.get().enabled());
	}

	@Test
	void alwaysModeTakesATotemFromMainInventoryOnlyWithNoContainerOpen() {
		this.give(0);
		this.give(20);
		// A handler other than the player's own, holding the same slots, stands for an open
		// container, and the mod leaves the offhand empty.
		class_1703 own = this.client.field_1724.field_7512;
		this.client.field_1724.field_7512 = new class_1703();
		this.client.field_1724.field_7512.field_7761.addAll(own.field_7761);
		this.client.tick();
		assertFalse(this.totemAt(40));

		this.client.field_1724.field_7512 = own;
		// With the player's handler back, the totem at 20 moves to 40 while the one at hotbar
		// index 0 stays.
		this.client.tick();
		assertTrue(this.totemAt(40));
		assertFalse(this.totemAt(20));

		// Only the hotbar totem at 0 is left, which this mode does not take, so the emptied
		// offhand stays empty.
		this.client.field_1724.method_31548().method_5447(40, class_1799.field_8037);
		this.client.tick();
		assertFalse(this.totemAt(40));
	}

	@Test
	void lowHealthModeSumsHealthAndAbsorptionUpToTheThreshold() {
		AutototemConfig.get().setMode(AutototemConfig.Mode.LOW_HEALTH);
		AutototemConfig.get().setHealthThreshold(9);
		// Health 6 plus absorption 4 is 10: above a threshold of 9, so no swap; at a threshold of
		// 10 the totem moves, so equality counts.
		this.client.field_1724.health = 6;
		this.client.field_1724.absorption = 4;
		this.give(9);
		this.client.tick();
		assertFalse(this.totemAt(40));

		AutototemConfig.get().setHealthThreshold(10);
		this.client.tick();
		assertTrue(this.totemAt(40));
	}

	@Test
	void hotbarSwapFillsTheChosenSlotFirstAndTheOffhandOnTheNextTick() {
		AutototemConfig.get().setHotbarSwap(true);
		AutototemConfig.get().setHotbarSlot(3);
		// Totems sit at main indexes 9 and 10; the first tick fills only hotbar index 3, the
		// second moves a totem into the offhand.
		this.give(9);
		this.give(10);
		this.client.tick();
		assertTrue(this.totemAt(3));
		assertFalse(this.totemAt(40));

		this.client.tick();
		assertTrue(this.totemAt(40));
	}

	@Test
	void otherServersSwapNothingAndShowTheToastOncePerConnection() {
		// A leading space, upper case and a port still count as the SPM address, so the swap
		// happens.
		this.client.join(" SPM.spworlds.ru:25565");
		this.give(9);
		this.client.tick();
		assertTrue(this.totemAt(40));

		// The toast manager's own list, which keeps growing, so later asserts see every toast.
		List<class_370> toasts = this.client.method_1566().shown;
		this.client.join("play.example.org");
		this.give(9);
		this.client.tick();
		this.client.tick();
		assertFalse(this.totemAt(40));
		assertEquals(1, toasts.size());
		assertEquals("Works only on the SPM servers", toasts.get(0).description().getString());

		// A tick with no player ends the connection for the mod, so rejoining the same other
		// server shows the toast a second time.
		this.client.field_1724 = null; // disconnected
		this.client.tick();
		this.client.join("play.example.org");
		this.client.tick();
		assertEquals(2, toasts.size());
	}

	@Test
	void toggleKeyWorksWhileDisabledSavesAtOnceAndTwoPressesCancelOut() {
		AutototemConfig disabled = AutototemConfig.defaults();
		disabled.setEnabled(false);
		// The press must work while disabled; load() after the tick proves the toggle wrote to
		// disk, and the chat line is green.
		AutototemConfig.replace(disabled);
		toggleKey().press();
		this.client.tick();
		AutototemConfig.load();
		assertTrue(AutototemConfig.get().enabled());
		class_2561 line = this.client.field_1724.chat.get(0);
		assertEquals("Autototem enabled", line.getString());
		assertEquals(class_124.field_1060, line.formatting);

		// Both queued presses are consumed in one tick, off then on, so enabled stays true and
		// chat holds 1 + 2 = 3 lines.
		toggleKey().press();
		toggleKey().press();
		this.client.tick();
		assertTrue(AutototemConfig.get().enabled());
		assertEquals(3, this.client.field_1724.chat.size());
	}

	@Test
	void configScreenKeepsEditsInTheDraftUntilSaveAndWarnsBeforeDiscardingThem() {
		AutototemConfig saved = AutototemConfig.defaults();
		saved.setHealthThreshold(5);
		saved.setHotbarSwap(true);
		AutototemConfig.replace(saved);
		class_437 parent = this.openScreen();
		class_437 screen = this.client.field_1755;
		// Threshold 5 and swap [x] come from the saved config; slot 0 shows as 1.
		assertEquals(List.of("SPM Autototem", "Works only on the SPM servers", "Enabled: Yes", "Mode: Always",
			"Health threshold: 5", "Hotbar swap: [x]", "Hotbar slot: 1", "Reset", "Save", "Back"), this.drawn());

		// Reset changes only the draft: the live threshold stays 5 while the slider now reads 10.
		this.press("Reset");
		assertEquals(5, AutototemConfig.get().healthThreshold());
		((class_357) this.widget("Health threshold: 10")).slide(0.5);
		screen.method_25404(new class_11908(GLFW.GLFW_KEY_ESCAPE));
		assertTrue(this.drawn().contains(WARNING));
		// A further edit hides the warning again; here the swap, off since Reset, turns back on.
		this.press("Hotbar swap: [ ]");
		assertFalse(this.drawn().contains(WARNING));
		((class_357) this.widget("Hotbar slot: 1")).slide(1);
		// Back with unsaved edits does not leave the screen.
		this.press("Back");
		assertSame(screen, this.client.field_1755);
		this.press("Save");
		assertSame(parent, this.client.field_1755);
		AutototemConfig.load();
		assertEquals(11, AutototemConfig.get().healthThreshold());
		assertEquals(8, AutototemConfig.get().hotbarSlot());

		parent = this.openScreen();
		// After a mode change the first Back stays, the second leaves and drops the draft, so the
		// mode is still ALWAYS.
		this.press("Mode: Always");
		this.press("Back");
		this.press("Back");
		assertSame(parent, this.client.field_1755);
		assertEquals(AutototemConfig.Mode.ALWAYS, AutototemConfig.get().mode());
	}

	private static class_304 toggleKey() {
		return KeyBindingHelper.BINDINGS.get(0);
	}

	private void give(int slot) {
		this.client.field_1724.method_31548().method_5447(slot, new class_1799(class_1802.field_8288));
	}

	private boolean totemAt(int slot) {
		return this.client.field_1724.method_31548().method_5438(slot).method_31574(class_1802.field_8288);
	}

	/**
	 * Builds the screen through the mod's modmenu entrypoint with an empty anonymous parent, and
	 * returns that parent for identity checks on leaving.
	 */
	private class_437 openScreen() {
		class_437 parent = new class_437(class_2561.method_43473()) {
		};
		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		this.client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
		return parent;
	}

	/**
	 * Renders once and returns the label strings in widget order.
	 */
	private List<String> drawn() {
		class_332 context = new class_332();
		this.client.field_1755.method_25394(context, 0, 0, 0);
		return context.texts;
	}

	private class_339 widget(String label) {
		// First widget whose label matches exactly; orElseThrow fails the test when none does.
		return this.client.field_1755.children.stream().filter(widget -> widget.method_25369().getString().equals(label)).findFirst().orElseThrow();
	}

	private void press(String label) {
		((class_4185) this.widget(label)).press();
	}
}
