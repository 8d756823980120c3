/*
 * Produces three-option questions from EnglishWordPractice and carries them through a packet
 * buffer. questionToBuffer writes the title, the right index, the item count and then each item's
 * text, and questionFromBuffer reads them back in exactly that order and rebuilds the question
 * through setData, so the two methods must change together.
 */
package icu.epochcraft.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;

public class EnglishFightFun {
    public static EnglishFightQuestion getRandomQuestion() {
        EnglishFightQuestion question = EnglishWordPractice.generateQuestion();
        // The wheel has three sectors: drop the first wrong items (the items are shuffled) past three.
        while (question.items.size() > 3) {
            // Removes index 0 unless it is the right answer, otherwise index 1; with 4 items and
            // right answer at 2, index 0 goes, the right index becomes 1 and 3 items remain.
            question.items.remove(question.rightIndex == 0 ? 1 : 0);
            if (question.rightIndex > 0) question.rightIndex--;
        }
        return question;
    }

    public static class_2540 questionToBuffer(EnglishFightQuestion question) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(question.getTitle());
        buf.writeInt(question.getRightIndex());
        buf.writeInt(question.getItems().size());
        for (class_2561 item : question.getItems()) {
            buf.method_10814(item.getString());
        }
        return buf;
    }

    public static EnglishFightQuestion questionFromBuffer(class_2540 buf) {
        EnglishFightQuestion question = new EnglishFightQuestion();
        String title = buf.method_19772();
        int rightIndex = buf.readInt();
        int itemCount = buf.readInt();
        Map<String, Object> data = new HashMap<>();
        data.put("title", title);
        data.put("right", rightIndex);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            items.add(buf.method_19772());
        }
        data.put("items", items);
        question.setData(data);
        return question;
    }
}
