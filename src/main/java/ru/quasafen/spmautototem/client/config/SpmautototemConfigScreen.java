/*
 * Edits a copy of the live AutototemConfig and publishes it through AutototemConfig.replace only
 * when Save is pressed. Every button and slider writes into draft and clears
 * warnedAboutUnsavedChanges. Back, Escape and method_25419 all go through attemptClose, which
 * swallows the first close while draft differs from the stored config and sets the flag so
 * method_25394 draws a warning; the next attempt closes and discards the draft. Toggling hotbar
 * swap or pressing Reset calls method_41843 to rebuild the widgets, so the hotbar slot slider
 * appears or disappears.
 */
package ru.quasafen.spmautototem.client.config;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public final class SpmautototemConfigScreen extends class_437 {
	private final class_437 parent;
	private final AutototemConfig draft;
	private boolean warnedAboutUnsavedChanges;

	public SpmautototemConfigScreen(class_437 parent) {
		super(class_2561.method_43471("spmautototem.screen.title"));
		this.parent = parent;
		// A copy, so edits leave the live config untouched until Save replaces it.
		this.draft = AutototemConfig.get().copy();
	}

	@Override
	protected void method_25426() {
		// Rows start a quarter of the way down and are spaced 24 pixels apart; the Reset and Save
		// pair are each 98 wide with a 4 pixel gap, matching the 200 pixel column.
		int buttonWidth = 200;
		int x = this.field_22789 / 2 - buttonWidth / 2;
		int y = this.field_22790 / 4;

		this.method_37063(class_4185.method_46430(this.enabledText(), button -> {
			this.draft.setEnabled(!this.draft.enabled());
			this.warnedAboutUnsavedChanges = false;
			// Only the label changes here, so the button is updated in place instead of rebuilding
			// the layout.
			button.method_25355(this.enabledText());
		}).method_46434(x, y, buttonWidth, 20).method_46431());

		y += 24;
		this.method_37063(class_4185.method_46430(this.modeText(), button -> {
			this.draft.setMode(this.draft.mode().next());
			this.warnedAboutUnsavedChanges = false;
			button.method_25355(this.modeText());
		}).method_46434(x, y, buttonWidth, 20).method_46431());

		y += 24;
		this.method_37063(new HealthSliderWidget(x, y, buttonWidth, 20));

		y += 24;
		this.method_37063(class_4185.method_46430(this.hotbarSwapText(), button -> {
			this.draft.setHotbarSwap(!this.draft.hotbarSwap());
			this.warnedAboutUnsavedChanges = false;
			// A rebuild is required because whether the hotbar slot slider exists depends on
			// hotbarSwap.
			this.method_41843();
		}).method_46434(x, y, buttonWidth, 20).method_46431());

		y += 24;
		if (this.draft.hotbarSwap()) {
			this.method_37063(new HotbarSlotSliderWidget(x, y, buttonWidth, 20));
			y += 24;
		}

		y += 12;
		this.method_37063(class_4185.method_46430(class_2561.method_43471("spmautototem.button.reset"), button -> {
			// Resets only the draft; the defaults take effect only after Save.
			AutototemConfig defaults = AutototemConfig.defaults();
			this.draft.setEnabled(defaults.enabled());
			this.draft.setMode(defaults.mode());
			this.draft.setHealthThreshold(defaults.healthThreshold());
			this.draft.setHotbarSwap(defaults.hotbarSwap());
			this.draft.setHotbarSlot(defaults.hotbarSlot());
			this.warnedAboutUnsavedChanges = false;
			this.method_41843();
		}).method_46434(x, y, 98, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("spmautototem.button.save"), button -> {
			// Passes a copy so the stored config does not share an object with draft.
			AutototemConfig.replace(this.draft.copy());
			// Bypasses the unsaved check, which would find no difference after replace.
			this.rawClose();
		}).method_46434(x + 102, y, 98, 20).method_46431());

		y += 24;
		this.method_37063(class_4185.method_46430(class_2561.method_43471("spmautototem.button.back"), button -> this.attemptClose()).method_46434(x, y, buttonWidth, 20).method_46431());
	}

	@Override
	public void method_25419() {
		this.attemptClose();
	}

	@Override
	public boolean method_25422() {
		// With this returning false, Escape is not handled as a direct close here; method_25404
		// routes it through attemptClose instead.
		return false;
	}

	@Override
	public boolean method_25404(class_11908 keyInput) {
		if (keyInput.method_74228() == GLFW.GLFW_KEY_ESCAPE) {
			this.attemptClose();
			return true;
		}

		return super.method_25404(keyInput);
	}

	private void attemptClose() {
		// Any later edit clears the flag, so each new change needs its own warning before a close
		// goes through.
		if (this.hasUnsavedChanges() && !this.warnedAboutUnsavedChanges) {
			this.warnedAboutUnsavedChanges = true;
			return;
		}

		this.rawClose();
	}

	private void rawClose() {
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Dims the whole screen, then draws the title at y 20 and the server note at y 40, before
		// the widgets.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
		context.method_27534(this.field_22793, class_2561.method_43471("spmautototem.server_only"), this.field_22789 / 2, 40, 0xFFAAAAAA);
		super.method_25394(context, mouseX, mouseY, delta);

		// Shown only while both the flag is set and the draft still differs, 18 pixels above the
		// first row, on a box padded by 6 pixels on each side.
		if (this.warnedAboutUnsavedChanges && this.hasUnsavedChanges()) {
			class_2561 warning = class_2561.method_43470("вы не сохранились");
			int width = this.field_22793.method_27525(warning);
			int warningX = this.field_22789 / 2 - width / 2 - 6;
			int warningY = this.field_22790 / 4 - 18;

			context.method_25294(warningX, warningY - 4, warningX + width + 12, warningY + 14, 0xAA000000);
			context.method_27534(this.field_22793, warning, this.field_22789 / 2, warningY, 0xFFFF5555);
		}
	}

	private class_2561 enabledText() {
		return class_2561.method_43469("spmautototem.option.enabled", yesNo(this.draft.enabled()));
	}

	private class_2561 modeText() {
		return class_2561.method_43469("spmautototem.option.mode", modeName(this.draft.mode()));
	}

	private class_2561 hotbarSwapText() {
		return class_2561.method_43469("spmautototem.option.hotbar_swap", checkbox(this.draft.hotbarSwap()));
	}

	private static class_2561 yesNo(boolean value) {
		return class_2561.method_43471(value ? "spmautototem.value.yes" : "spmautototem.value.no");
	}

	private static String checkbox(boolean value) {
		return value ? "[x]" : "[ ]";
	}

	private static class_2561 modeName(AutototemConfig.Mode mode) {
		return class_2561.method_43471(mode == AutototemConfig.Mode.ALWAYS ? "spmautototem.mode.always" : "spmautototem.mode.low_health");
	}

	/**
	 * Maps the slider's 0 to 1 position onto whole health thresholds from 1 to 20.
	 */
	private final class HealthSliderWidget extends class_357 {
		private HealthSliderWidget(int x, int y, int width, int height) {
			super(x, y, width, height, class_2561.method_43473(), toSliderValue(SpmautototemConfigScreen.this.draft.healthThreshold()));
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			this.method_25355(class_2561.method_43469("spmautototem.option.health_threshold", (int) SpmautototemConfigScreen.this.draft.healthThreshold()));
		}

		@Override
		protected void method_25344() {
			// For example position 0.5 gives 10.5, which Math.round turns into 11.
			double value = class_3532.method_16436(this.field_22753, 1.0, 20.0);
			double rounded = Math.round(value);
			SpmautototemConfigScreen.this.draft.setHealthThreshold(rounded);
			SpmautototemConfigScreen.this.warnedAboutUnsavedChanges = false;
			this.method_25346();
		}
	}

	private final class HotbarSlotSliderWidget extends class_357 {
		private HotbarSlotSliderWidget(int x, int y, int width, int height) {
			super(x, y, width, height, class_2561.method_43473(), toHotbarSlotSliderValue(SpmautototemConfigScreen.this.draft.hotbarSlot()));
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			// Shown one-based, so stored slot 0 is displayed as 1.
			this.method_25355(class_2561.method_43469("spmautototem.option.hotbar_slot", SpmautototemConfigScreen.this.draft.hotbarSlot() + 1));
		}

		@Override
		protected void method_25344() {
			// Position 0.5 gives 4.0, stored as slot index 4.
			double value = class_3532.method_16436(this.field_22753, 0.0, 8.0);
			int rounded = (int) Math.round(value);
			SpmautototemConfigScreen.this.draft.setHotbarSlot(rounded);
			SpmautototemConfigScreen.this.warnedAboutUnsavedChanges = false;
			this.method_25346();
		}
	}

	private static double toSliderValue(double healthThreshold) {
		// Inverse of the slider mapping; threshold 10 gives 9/19, about 0.474, and out-of-range
		// values are clamped first, so 0 gives position 0.
		return (class_3532.method_15350(healthThreshold, 1.0, 20.0) - 1.0) / 19.0;
	}

	private static double toHotbarSlotSliderValue(int hotbarSlot) {
		// Slot 4 gives 0.5; indices outside 0 to 8 are clamped before dividing.
		return class_3532.method_15340(hotbarSlot, 0, 8) / 8.0;
	}

	/**
	 * Compared field by field against the stored config, using Double.compare for the threshold.
	 */
	private boolean hasUnsavedChanges() {
		AutototemConfig saved = AutototemConfig.get();
		return saved.enabled() != this.draft.enabled()
			|| saved.mode() != this.draft.mode()
			|| Double.compare(saved.healthThreshold(), this.draft.healthThreshold()) != 0
			|| saved.hotbarSwap() != this.draft.hotbarSwap()
			|| saved.hotbarSlot() != this.draft.hotbarSlot();
	}
}
