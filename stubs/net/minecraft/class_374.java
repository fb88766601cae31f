// Stand-in for Minecraft's ToastManager: keeps the toasts it shows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
	public final List<class_370> shown = new ArrayList<>();

	public void method_1999(class_370 toast) { this.shown.add(toast); }
}
