/*
 * Lets Mod Menu open SpmautototemConfigScreen, passing the current screen as the parent that Back
 * and Save return to.
 */
package ru.quasafen.spmautototem.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class SpmautototemModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return SpmautototemConfigScreen::new;
	}
}
