// Stand-in for Minecraft's Screen: render() draws each widget's label.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	public final class_2561 field_22785;
	public final List<class_339> children = new ArrayList<>();
	protected final class_327 field_22793 = new class_327();
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;

	protected class_437(class_2561 title) { this.field_22785 = title; }

	public void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.method_41843();
	}

	protected void method_25426() {}

	protected void method_41843() {
		this.children.clear();
		this.method_25426();
	}

	protected <T extends class_339> T method_37063(T widget) {
		this.children.add(widget);
		return widget;
	}

	/**
	 * Empty, where Screen.close() clears the client's current screen.
	 */
	public void method_25419() {}

	public boolean method_25422() { return true; }

	/**
	 * Ignores Escape, where Minecraft's Screen would close itself.
	 */
	public boolean method_25404(class_11908 keyInput) { return false; }

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : this.children) {
			context.method_27534(this.field_22793, widget.method_25369(), 0, 0, 0xFFFFFFFF);
		}
	}
}
