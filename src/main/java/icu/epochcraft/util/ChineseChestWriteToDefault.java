/*
 * Copies the bundled default poem list from the classpath into the given file; a missing resource
 * or an IO error is printed to standard error, not thrown.
 */
package icu.epochcraft.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public final class ChineseChestWriteToDefault {
    private static final String RESOURCE = "assets/answer_time/poems/default.json";

    private ChineseChestWriteToDefault(){}

    // 文件不存在时，把内置的默认诗词列表原样复制过去；已存在的文件不动
    public static void writeToFile(File file){
        if (file.exists()) return;
        try (InputStream in = ChineseChestWriteToDefault.class.getClassLoader().getResourceAsStream(RESOURCE)) {
            if (in == null) { System.err.println("找不到默认诗词: " + RESOURCE); return; }
            // A missing parent folder makes this throw into the catch below.
            Files.write(file.toPath(), in.readAllBytes());
        } catch (IOException e) {
            System.err.println("写入默认诗词失败: " + file + " -> " + e.getMessage());
        }
    }
}
