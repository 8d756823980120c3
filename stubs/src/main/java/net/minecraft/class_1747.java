// Stand-in for Minecraft's BlockItem: places its block against the clicked face.
package net.minecraft;

public class class_1747 extends Item {
    public final Block block;

    public class_1747(Block block) {
        super(block.id, 64, 1);
        this.block = block;
        block.item = this;
    }

    @Override
    public class_1269 useOnBlock(class_1838 context) {
        class_2338 pos = context.hit().method_17777().add(context.hit().side);
        class_1937 world = context.player().method_37908();
        // Only air can be replaced here.
        if (!world.method_8320(pos).method_26215()) return class_1269.field_5814;
        world.setBlock(pos, block);
        class_1799 stack = context.player().method_5998(context.hand());
        // Taken even for a creative player, unlike the game.
        stack.method_7939(stack.method_7947() - 1);
        return class_1269.field_5812;
    }
}
