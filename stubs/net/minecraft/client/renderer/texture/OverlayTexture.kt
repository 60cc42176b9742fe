// Stand-in for the game's OverlayTexture.
package net.minecraft.client.renderer.texture

object OverlayTexture { const val NO_OVERLAY = 655360 }
