// Stand-in for the game's MouseButtonEvent.
package net.minecraft.client.input

@JvmRecord data class MouseButtonEvent(val x: Double, val y: Double, val button: Int)
