// Stand-in for Minecraft's SliderWidget: slide() moves it to 0..1 as a mouse drag would.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	protected class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(message);
		this.field_22753 = value;
	}

	public void slide(double value) {
		double old = this.field_22753;
		this.field_22753 = class_3532.method_15350(value, 0.0, 1.0);
		if (old != this.field_22753) {
			this.method_25344();
		}

		this.method_25346();
	}

	protected abstract void method_25346();

	protected abstract void method_25344();
}
