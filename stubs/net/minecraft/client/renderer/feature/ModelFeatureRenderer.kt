// Stand-in for the game's ModelFeatureRenderer.
package net.minecraft.client.renderer.feature

class ModelFeatureRenderer {
  @JvmRecord data class CrumblingOverlay(val progress: Int)
}
