/*
 * Draws a three-way radial chooser centred on the screen: a title above, three 120-degree sectors
 * of radius 40 with one highlighted, and each option label inside its sector. Callers fill
 * Options, Title and rightIndex through setters before render. setHighlightedSection picks which
 * sector gets the highlight colour. render works out positions and colours and passes each sector
 * to drawThickCircularSector, which builds the vertices and draws them within the same call.
 */
package icu.epochcraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public class EnglishFightHud {

    private static final int RADIUS = 40;
    /**
     * Three default labels are shown until setOptions replaces the array.
     */
    private class_2561[] Options = new class_2561[]{class_2561.method_43470("选项1"), class_2561.method_43470("选项2"), class_2561.method_43470("选项3")};
    private class_2561 Title = class_2561.method_43470("选择菜单");
    private int highlightedSection = 0;

    private int rightIndex;

    public void setHighlightedSection(int section) {
        // The value is clamped to 0..2 whatever the length of Options, so 5 becomes 2 and -1
        // becomes 0.
        this.highlightedSection = Math.max(0, Math.min(2, section));
    }

    public int getHighlightedSection() {
        return this.highlightedSection;
    }

    /**
     * Returns the length of the array that setOptions last stored.
     */
    public Integer getSectionCount() {
        return Options.length;
    }

    public void setOptions(class_2561[] options) { this.Options = options; }
    public void setTitle(class_2561 title) { this.Title = title; }
    public void setRightIndex(Integer index) { rightIndex = index; }


    public void render(class_332 context, float delta) {
        class_310 client = class_310.method_1551();
        // Blending stays on for the whole draw so that the alpha in the sector colours (0x66 and
        // 0x44) takes effect. It is turned off again at the end.
        RenderSystem.enableBlend();

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        int titleWidth = client.field_1772.method_27525(Title);
        // The title is centred horizontally and drawn TEXT_OFFSET above the circle's top edge,
        // which is 65 px above the centre.
        context.method_27535(
                client.field_1772,
                Title,
                centerX - titleWidth / 2,
                centerY - RADIUS - TEXT_OFFSET,
                0xFFFFFF
        );

        for (int i = 0; i < 3; i++) {
            // Angle 0 points up and angles grow clockwise on screen, because x uses sin and y uses
            // minus cos. Sector 0 covers 0 to 120 degrees, sector 1 covers 120 to 240, and sector
            // 2 covers 240 to 360.
            int startAngle = i * 120;
            int endAngle = (i + 1) * 120;
            int color = (i == highlightedSection) ?
                    0x66FFAA00 :
                    0x44444444;

            drawThickCircularSector(
                    context,
                    centerX,
                    centerY,
                    0,
                    RADIUS,
                    startAngle,
                    endAngle,
                    color
            );

            // Labels sit at each sector's mid-angle, 24 px out. Sector 0, at 60 degrees, lands 20
            // px right and 12 px up; sector 1, at 180 degrees, lands 24 px straight below.
            double midAngle = Math.toRadians(startAngle + 60);
            int textX = centerX + (int) (24.0 * Math.sin(midAngle));
            int textY = centerY - (int) (24.0 * Math.cos(midAngle));

            int textWidth = client.field_1772.method_27525(Options[i]);
            // The label is shifted left by half its width to centre it horizontally and up by 4 px
            // to centre it vertically.
            context.method_27535(
                    client.field_1772,
                    Options[i],
                    textX - textWidth / 2,
                    textY - 4,
                    0xFFFFFF
            );
        }
        RenderSystem.disableBlend();
    }


    /**
     * The gap between the title and the top of the circle; only render uses it.
     */
    private static final int TEXT_OFFSET = 25;

    // Fills the sector as a triangle strip of inner/outer vertex pairs along the arc
    private void drawThickCircularSector(
            class_332 context,
            int centerX,
            int centerY,
            int innerRadius,
            int outerRadius,
            int startAngle,
            int endAngle,
            int color
    ) {
        // Vertices pass through the context's current pose matrix, so any transform pushed on it
        // also applies to the sector.
        class_4587 matrices = context.method_51448();
        Matrix4f matrix = matrices.method_23760().method_23761();

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_1349();

        // The buffer must be begun before any vertex is added, and method_1326 finishes it at the
        // end.
        buffer.method_1328(
                class_293.class_5596.field_27380,
                class_290.field_1576
        );

        // Channels are unpacked from ARGB. For example, 0x66FFAA00 gives alpha 102/255 (about
        // 0.4), red 1, green 170/255 and blue 0.
        float alpha = (color >> 24 & 0xFF) / 255.0F;
        float red = (color >> 16 & 0xFF) / 255.0F;
        float green = (color >> 8 & 0xFF) / 255.0F;
        float blue = (color & 0xFF) / 255.0F;

        // There is one segment per 2 degrees, with at least 10. A 120-degree sector gets 60
        // segments, so the loop emits 61 inner/outer pairs, which is 122 vertices.
        int segments = (endAngle - startAngle) / 2;
        segments = Math.max(segments, 10);

        for (int i = 0; i <= segments; i++) {
            float angle = startAngle + i * ((float) (endAngle - startAngle) / segments);
            float rad = (float) Math.toRadians(angle);

            // With innerRadius 0, which is what render passes, every inner vertex is the centre,
            // so the strip fans out from that point.
            float innerX = centerX + innerRadius * (float) Math.sin(rad);
            float innerY = centerY - innerRadius * (float) Math.cos(rad);

            float outerX = centerX + outerRadius * (float) Math.sin(rad);
            float outerY = centerY - outerRadius * (float) Math.cos(rad);

            buffer.method_22918(matrix, innerX, innerY, 0)
                    .method_22915(red, green, blue, alpha)
                    .method_1344();

            buffer.method_22918(matrix, outerX, outerY, 0)
                    .method_22915(red, green, blue, alpha)
                    .method_1344();
        }

        // After the loop, the start-angle pair and then the end-angle pair are appended once more,
        // bringing a 120-degree sector to 126 vertices.
        float startRad = (float) Math.toRadians(startAngle);
        buffer.method_22918(matrix,
                        centerX + innerRadius * (float) Math.sin(startRad),
                        centerY - innerRadius * (float) Math.cos(startRad),
                        0)
                .method_22915(red, green, blue, alpha)
                .method_1344();
        buffer.method_22918(matrix,
                        centerX + outerRadius * (float) Math.sin(startRad),
                        centerY - outerRadius * (float) Math.cos(startRad),
                        0)
                .method_22915(red, green, blue, alpha)
                .method_1344();

        float endRad = (float) Math.toRadians(endAngle);
        buffer.method_22918(matrix,
                        centerX + innerRadius * (float) Math.sin(endRad),
                        centerY - innerRadius * (float) Math.cos(endRad),
                        0)
                .method_22915(red, green, blue, alpha)
                .method_1344();
        buffer.method_22918(matrix,
                        centerX + outerRadius * (float) Math.sin(endRad),
                        centerY - outerRadius * (float) Math.cos(endRad),
                        0)
                .method_22915(red, green, blue, alpha)
                .method_1344();

        // The shader is set just before drawing, and method_43433 then draws the finished buffer
        // within this call, once per sector.
        RenderSystem.setShader(class_757::method_34540);
        class_286.method_43433(buffer.method_1326());
    }
}
