// Stand-in for Minecraft's BlockState: one state a block.
package net.minecraft;

public class class_2680 {
    private final Block block;

    public class_2680(Block block) {
        this.block = block;
    }

    public Block method_26204() { return block; }
    /**
     * Only plain air counts here; Minecraft also counts cave and void air.
     */
    public boolean method_26215() { return block == Blocks.AIR; }
    public boolean method_27852(Block b) { return block == b; }

    @Override
    public String toString() {
        return block.id;
    }
}
