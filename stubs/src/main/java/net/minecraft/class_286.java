// Stand-in for Minecraft's BufferRenderer: draws nothing.
package net.minecraft;

public class class_286 {
    public static void method_43433(class_287.Built buffer) {
    }
}
