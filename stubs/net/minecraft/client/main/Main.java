// The example start: does the game's, Fabric Loader's and Mod Menu's part, and prints what the player sees.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public final class Main {
	/**
	 * Unlike the game's real entry point, runs three scripted ticks, pressing the toggle key
	 * before ticks two and three, then renders the config screen once.
	 */
	public static void main(String[] args) {
		class_310 client = new class_310();
		client.join(args.length > 0 ? args[0] : "spm.spworlds.ru");
		class_1661 inventory = client.field_1724.method_31548();
		inventory.method_5447(9, new class_1799(class_1802.field_8288));
		inventory.method_5447(10, new class_1799(class_1802.field_8288));
		for (int tick = 1; tick <= 3; tick++) {
			if (tick > 1) {
				KeyBindingHelper.BINDINGS.get(0).press();
			}

			client.tick();
			System.out.println("tick " + tick + ": offhand " + (inventory.method_5438(40).method_31574(class_1802.field_8288) ? "totem" : "empty"));
			for (class_2561 line : client.field_1724.chat) {
				System.out.println("  chat, " + (line.formatting == class_124.field_1060 ? "green: " : "red: ") + line.getString());
			}

			for (class_370 toast : client.method_1566().shown) {
				System.out.println("  toast: " + toast.description().getString());
			}

			client.field_1724.chat.clear();
			client.method_1566().shown.clear();
			inventory.method_5447(40, class_1799.field_8037); // the totem is used up
		}

		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		client.method_1507(modMenu.getModConfigScreenFactory().create(null));
		class_332 context = new class_332();
		client.field_1755.method_25394(context, 0, 0, 0);
		System.out.println("config screen:\n  " + String.join("\n  ", context.texts));
	}
}
