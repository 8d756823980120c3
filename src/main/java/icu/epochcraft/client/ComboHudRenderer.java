/*
 * Draws a vertical combo bar with an "Nx" label near the left edge of the HUD. The bar fills from
 * the bottom in proportion to currentCombo over maxCombo and is tinted from red through yellow to
 * green. Both values are static and set from outside through setCombo and setMaxCombo. register
 * must be called to hook an instance into HudRenderCallback.
 */
package icu.epochcraft.client;

import icu.epochcraft.AnswerTime;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class ComboHudRenderer implements HudRenderCallback {
    private static int currentCombo = 0;
    private static int maxCombo = 10;

    private static final int BAR_WIDTH = 20;
    private static final int BAR_HEIGHT = 100;
    private static final int BAR_X = 10;
    private static final int BAR_Y = 50;
    private static final int TEXT_OFFSET = 25;


    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        // Nothing is drawn at a zero or negative combo, without field_1724, or when method_8225
        // gives zero for ENGLISH_FIGHT.
        if (currentCombo<=0) { return;}
        if (class_310.method_1551().field_1724 == null) return;
        if (class_1890.method_8225(AnswerTime.ENGLISH_FIGHT, class_310.method_1551().field_1724.method_6047()) == 0) return;

        // The cap at 1 keeps the fill inside the bar. With maxCombo 0, the float division gives
        // infinity and the cap turns it into a full bar.
        float percentage = Math.min((float)currentCombo / maxCombo, 1.0f);
        int color = getGradientColor(percentage);

        drawContext.method_25294(BAR_X, BAR_Y, BAR_X + BAR_WIDTH, BAR_Y + BAR_HEIGHT, 0x80000000);

        // The fill grows upward from the bottom: a combo of 5 out of 10 gives 50 px, with the top
        // edge at BAR_Y + 50.
        int filledHeight = (int)(BAR_HEIGHT * percentage);
        drawContext.method_25294(
                BAR_X,
                BAR_Y + (BAR_HEIGHT - filledHeight),
                BAR_X + BAR_WIDTH,
                BAR_Y + BAR_HEIGHT,
                color
        );

        drawContext.method_49601(BAR_X, BAR_Y, BAR_WIDTH, BAR_HEIGHT, 0xFFFFFFFF);

        class_2561 comboText = class_2561.method_43470(currentCombo + "x");
        // The label sits 5 px to the right of the bar, at about mid-height.
        drawContext.method_51439(
                class_310.method_1551().field_1772,
                comboText,
                BAR_X + BAR_WIDTH + 5,
                BAR_Y + (BAR_HEIGHT/2) - 4,
                0xFFFFFF,
                true
        );
    }

    // Red to yellow over the lower half, yellow to green over the upper half
    private int getGradientColor(float percentage) {
        if (percentage < 0.5f) {
            // For example, 0.2 puts 255*0.4 = 102 in green, giving 0xFFFF6600. 0.5 takes the other
            // branch and gives 0xFFFFFF00, and 1.0 gives 0xFF00FF00.
            return 0xFFFF0000 | (int)(255 * percentage * 2) << 8;
        } else {
            return 0xFF000000 | (int)(255 * (1 - (percentage - 0.5f) * 2))<<16 | 0xFF00;
        }
    }

    public static void setCombo(Integer v) { currentCombo = v;}
    public static void setMaxCombo(int max) { maxCombo = max;}

    public static void register() {
        HudRenderCallback.EVENT.register(new ComboHudRenderer());
    }
}
