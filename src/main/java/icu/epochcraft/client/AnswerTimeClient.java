/*
 * Registers the client side of a question-and-answer exchange. Packet receivers open AnswerScreen
 * variants, attach the current question to field_1724 and update the combo bar. A HUD callback
 * fills the shared EnglishFightHud from that attached question and draws it whenever method_8225
 * reports ENGLISH_FIGHT above zero. Each receiver reads its payload on the calling thread and
 * defers the rest to minecraftClient.execute. switchAnswer moves the highlight in the same hud and
 * sends the resulting index back over SendAnswer.
 */
package icu.epochcraft.client;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.NetWorkingPackId;
import icu.epochcraft.client.screen.AnswerScreen;
import icu.epochcraft.util.ChineseChestFun;
import icu.epochcraft.util.EnglishFightFun;
import icu.epochcraft.util.EnglishFightQuestion;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1890;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AnswerTimeClient implements ClientModInitializer {

    /**
     * A single instance shared by the HUD callback, which refills it from the attached question on
     * each render, and by switchAnswer, which moves its highlight.
     */
    public static final EnglishFightHud hud = new EnglishFightHud();

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(NetWorkingPackId.ToPlayer,(minecraftClient, clientPlayNetworkHandler, packetByteBuf, packetSender) -> {
            // id and then chance must be read in the order the sender wrote them. They are read
            // here, before execute, so the deferred lambda captures plain values rather than the
            // buffer.
            int id = packetByteBuf.readInt();
            float chance = packetByteBuf.readFloat();
            minecraftClient.execute(()->{
                // The screen opens only when field_1724 exists and field_1755 is null; otherwise
                // the request is dropped, not queued.
                if (minecraftClient.field_1724 != null && minecraftClient.field_1755 == null) {
                    AnswerScreen.openRandom(id,chance);
                }
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(NetWorkingPackId.OpenPoemScreen,(minecraftClient, clientPlayNetworkHandler, packetByteBuf, packetSender) -> {
            // The position comes first and then the long id, matching the sender's write order.
            class_2338 pos = packetByteBuf.method_10811();
            long id = packetByteBuf.readLong();
            minecraftClient.execute(()->{
                if (minecraftClient.field_1724 != null && minecraftClient.field_1755 == null) {
                    EnglishFightQuestion question = ChineseChestFun.poemToChoice();
                    // poemToChoice can return null, and then no screen opens.
                    if (question == null) return;
                    AnswerScreen.openPoem(question, pos, id);
                }
            });
        });
        // This packet carries no payload; its arrival alone is the trigger.
        ClientPlayNetworking.registerGlobalReceiver(NetWorkingPackId.OpenBlockQuestion,(minecraftClient, clientPlayNetworkHandler, packetByteBuf, packetSender) -> {
            minecraftClient.execute(()->{
                if (minecraftClient.field_1724 != null && minecraftClient.field_1755 == null) {
                    AnswerScreen.openBlockAction();
                }
            });
        });
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            if (class_310.method_1551().field_1724 == null) return;
            // The HUD is drawn only while method_8225 returns more than zero for ENGLISH_FIGHT on
            // the result of method_6047().
            if (class_1890.method_8225(AnswerTime.ENGLISH_FIGHT, class_310.method_1551().field_1724.method_6047()) > 0) {
                EnglishFightQuestion question = class_310.method_1551().field_1724.getAttached(AnswerTime.ENGLISH_QUESTION);
                // With no attached question, -1 is sent over SendAnswer and nothing is drawn. This
                // repeats on every HUD render until an UpdateQuestion packet attaches a question.
                if (question == null) {
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeInt(-1);
                    ClientPlayNetworking.send(NetWorkingPackId.SendAnswer, buf);
                    return;
                }
                // The hud's title, options and right index are overwritten on each render, so it
                // mirrors the latest attached question.
                hud.setTitle(class_2561.method_30163(question.getTitle()));
                hud.setOptions(question.getItems().toArray(class_2561[]::new));
                hud.setRightIndex(question.getRightIndex());
                hud.render(drawContext, tickDelta);
            }
        });
        // The buffer is parsed inside the handler itself, and the question is attached through
        // execute. A packet that arrives while field_1724 is null is dropped.
        ClientPlayNetworking.registerGlobalReceiver(NetWorkingPackId.UpdateQuestion,(minecraftClient, clientPlayNetworkHandler, packetByteBuf, packetSender) -> {
            EnglishFightQuestion question = EnglishFightFun.questionFromBuffer(packetByteBuf);
            minecraftClient.execute(()->{
                if (class_310.method_1551().field_1724 == null) return;
                class_310.method_1551().field_1724.setAttached(AnswerTime.ENGLISH_QUESTION,question);
            });
        });
        ComboHudRenderer.register();
        // The bar's full scale is taken from CONFIG.maxCombo here, during client initialization.
        ComboHudRenderer.setMaxCombo(AnswerTime.CONFIG.maxCombo);
        ClientPlayNetworking.registerGlobalReceiver(NetWorkingPackId.UpdateCombo,(minecraftClient, clientPlayNetworkHandler, packetByteBuf, packetSender) -> {
            int combo = packetByteBuf.readInt();
            minecraftClient.execute(()->ComboHudRenderer.setCombo(combo));
        });
    }

    /**
     * Only the sign of amount matters, so move is -1, 0 or 1. With three options, index 0 and a
     * negative amount wrap to 2, and index 2 and a positive amount wrap through the modulo to 0.
     * An amount of 0 keeps the index.
     */
    public static void switchAnswer(double amount) {
        int move = (int) Math.signum(amount/2);
        if (hud.getHighlightedSection()+move<0) {
            hud.setHighlightedSection(hud.getSectionCount()-1);
        } else {
            hud.setHighlightedSection((hud.getHighlightedSection()+move)%hud.getSectionCount());
        }
        // The index is sent even when it did not change.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(hud.getHighlightedSection());
        ClientPlayNetworking.send(NetWorkingPackId.SendAnswer,buf);
        // method_17356 is called only when field_1724 exists, with both float arguments set to 1.
        if (class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.method_17356(class_3417.field_15015.comp_349(), class_3419.field_15248, 1.f, 1.f);
        }
    }
}
