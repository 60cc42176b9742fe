// Stand-in for the game's Font and GUI drawing; it draws nothing, as nothing here reads the pixels.
package net.minecraft.client.gui

import net.minecraft.network.chat.Component

class Font {
  fun width(text: String) = text.length * 6
  fun width(text: Component) = width(text.getString())
}

class GuiGraphicsExtractor {
  fun fill(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) {}
  fun text(font: Font, text: String, x: Int, y: Int, color: Int, shadow: Boolean) {}
  fun text(font: Font, text: Component, x: Int, y: Int, color: Int, shadow: Boolean) {}
}
