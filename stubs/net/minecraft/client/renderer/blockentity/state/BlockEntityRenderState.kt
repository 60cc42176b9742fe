// Stand-in for the game's BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state

import net.minecraft.client.renderer.feature.ModelFeatureRenderer.CrumblingOverlay
import net.minecraft.core.BlockPos

/**
 * Has no block state or type fields, unlike the game's.
 */
open class BlockEntityRenderState {
  @JvmField var blockPos: BlockPos? = null
  @JvmField var lightCoords = 0
  @JvmField var breakProgress: CrumblingOverlay? = null
}
