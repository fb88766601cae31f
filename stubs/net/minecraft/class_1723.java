// Stand-in for Minecraft's PlayerScreenHandler: slot ids 9-35 main, 36-44 hotbar.
package net.minecraft;

public class class_1723 extends class_1703 {
	public class_1723(class_1661 inventory) {
		for (int index = 0; index < 36; index++) {
			this.field_7761.add(new class_1735(inventory, index, index < 9 ? index + 36 : index));
		}
	}
}
