// Stand-in for Minecraft's Slot.
package net.minecraft;

public class class_1735 {
	public final class_1661 field_7871;
	private final int index;
	public final int field_7874;

	public class_1735(class_1661 inventory, int index, int id) {
		this.field_7871 = inventory;
		this.index = index;
		this.field_7874 = id;
	}

	public int method_34266() { return this.index; }

	/**
	 * Compares identity with the empty stack, not isEmpty().
	 */
	public boolean method_7681() { return this.method_7677() != class_1799.field_8037; }

	public class_1799 method_7677() { return this.field_7871.method_5438(this.index); }
}
