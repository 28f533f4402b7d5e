// Stand-in for Minecraft 1.21.1's ClientWorld (class_638); only its build height is read.
package net.minecraft;

public class class_638 extends class_1937 {}
