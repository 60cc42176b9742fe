// Stand-in for the game's block entity renderer and its provider.
package net.minecraft.client.renderer.blockentity

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.SubmitNodeCollector
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState
import net.minecraft.client.renderer.feature.ModelFeatureRenderer.CrumblingOverlay
import net.minecraft.client.renderer.state.level.CameraRenderState
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.phys.*

interface BlockEntityRenderer<T : BlockEntity, S : BlockEntityRenderState> {
  fun createRenderState(): S
  fun submit(state: S, pose: PoseStack, collector: SubmitNodeCollector, camera: CameraRenderState)
  fun getRenderBoundingBox(entity: T) = AABB(entity.getBlockPos())
  // Fills only position, light and break progress; the game also records the block state and type.
  fun extractRenderState(entity: T, state: S, partialTick: Float, camera: Vec3, breakProgress: CrumblingOverlay?) {
    state.blockPos = entity.getBlockPos()
    state.lightCoords = 0xF000F0 // full light: the stand-in has no lighting
    state.breakProgress = breakProgress
  }
}

fun interface BlockEntityRendererProvider<T : BlockEntity> {
  fun create(context: Context): BlockEntityRenderer<T, *>
  class Context
}
