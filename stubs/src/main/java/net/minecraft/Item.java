// Stand-in for Minecraft's Item (class_1792): an id, a stack limit and an attack damage.
package net.minecraft;

public class Item {
    public final String id;
    public final int maxCount;
    public final float attackDamage;

    public Item(String id, int maxCount, float attackDamage) {
        this.id = id;
        this.maxCount = maxCount;
        this.attackDamage = attackDamage;
    }

    public class_1269 useOnBlock(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return id;
    }
}
