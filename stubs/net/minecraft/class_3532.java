// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
	public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }

	public static double method_15350(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }

	public static int method_15340(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
}
