// Stand-in for Minecraft's ClientPlayerInteractionManager: a SWAP click does what the server does.
package net.minecraft;

public class class_636 {
	public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_746 player) {
		class_1661 inventory = player.method_31548();
		for (class_1735 slot : player.field_7512.field_7761) {
			if (slot.field_7874 == slotId && actionType == class_1713.field_7791) {
				class_1799 stack = slot.method_7677();
				inventory.method_5447(slot.method_34266(), inventory.method_5438(button));
				inventory.method_5447(button, stack);
			}
		}
	}
}
