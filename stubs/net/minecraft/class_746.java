// Stand-in for Minecraft's ClientPlayerEntity: keeps the chat lines it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
	private final class_1661 inventory = new class_1661();
	public class_1703 field_7512 = new class_1723(this.inventory);
	public float health = 20;
	public float absorption;
	public final List<class_2561> chat = new ArrayList<>();

	public float method_6032() { return this.health; }

	public float method_6067() { return this.absorption; }

	public class_1661 method_31548() { return this.inventory; }

	public class_1799 method_6079() { return this.inventory.method_5438(40); }

	/**
	 * Ignores overlay, so action-bar messages land in the chat list too.
	 */
	public void method_7353(class_2561 message, boolean overlay) { this.chat.add(message); }
}
