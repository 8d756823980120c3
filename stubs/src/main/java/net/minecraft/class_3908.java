// Stand-in for Minecraft's NamedScreenHandlerFactory: a block entity whose use opens a screen.
package net.minecraft;

public interface class_3908 {
}
