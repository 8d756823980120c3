// Stand-in for Minecraft's Random, over java.util.Random; method_39332's bounds are both inclusive.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    /**
     * java.util.Random allows use from several threads; Minecraft's seeded random throws on such
     * use.
     */
    private final Random random;

    private class_5819(Random random) {
        this.random = random;
    }

    public static class_5819 method_43047() {
        return new class_5819(new Random());
    }

    public static class_5819 method_43049(long seed) {
        return new class_5819(new Random(seed));
    }

    public int method_39332(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public void method_43052(long seed) {
        random.setSeed(seed);
    }

    public long method_43055() {
        return random.nextLong();
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }
}
