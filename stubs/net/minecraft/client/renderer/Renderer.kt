// Stand-in for the game's RenderType, Sheets and SubmitNodeCollector.
package net.minecraft.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart

/**
 * An empty marker; the game's RenderType carries real render setup.
 */
class RenderType

object Sheets {
  private val CUTOUT_BLOCK_ITEM = RenderType()
  @JvmStatic fun cutoutBlockItemSheet() = CUTOUT_BLOCK_ITEM
}

interface SubmitNodeCollector {
  fun submitBlockModel(pose: PoseStack, type: RenderType, parts: List<BlockStateModelPart>, tints: IntArray, light: Int, overlay: Int, outline: Int)
  fun order(order: Int): SubmitNodeCollector
  fun submitBreakingBlockModel(pose: PoseStack, parts: List<BlockStateModelPart>, progress: Int, affine: Boolean)
}
