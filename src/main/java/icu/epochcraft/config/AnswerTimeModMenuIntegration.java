/*
 * Gives Mod Menu a factory that builds the AutoConfig screen for AnswerTimeConfig, passing along
 * the parent screen it was opened from.
 */
package icu.epochcraft.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class AnswerTimeModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> AutoConfig.getConfigScreen(AnswerTimeConfig.class, parent).get();
    }
}
