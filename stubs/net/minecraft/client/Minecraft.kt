// Stand-in for the game client.
package net.minecraft.client

import net.minecraft.client.resources.model.ModelManager

class Minecraft private constructor() {
  val modelManager = ModelManager()
  companion object { @JvmStatic val instance = Minecraft() }
}
