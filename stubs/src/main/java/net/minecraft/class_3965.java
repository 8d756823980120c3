// Stand-in for Minecraft's BlockHitResult: the block hit and the face (as an offset) that was hit.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    public final class_2338 side;

    public class_3965(class_2338 blockPos, class_2338 side) {
        super(blockPos.center());
        this.blockPos = blockPos;
        this.side = side;
    }

    public class_2338 method_17777() {
        return blockPos;
    }
}
