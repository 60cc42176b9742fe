// Stand-in for the game's AABB, Vec3 and BlockHitResult.
package net.minecraft.world.phys

import net.minecraft.core.BlockPos

data class AABB(val minX: Double, val minY: Double, val minZ: Double,
    val maxX: Double, val maxY: Double, val maxZ: Double) {
  constructor(pos: BlockPos) : this(pos.x.toDouble(), pos.y.toDouble(), pos.z.toDouble(), pos.x + 1.0, pos.y + 1.0, pos.z + 1.0)
  fun expandTowards(x: Double, y: Double, z: Double) =
      AABB(minX + minOf(0.0, x), minY + minOf(0.0, y), minZ + minOf(0.0, z), maxX + maxOf(0.0, x), maxY + maxOf(0.0, y), maxZ + maxOf(0.0, z))
  fun inflate(x: Double, y: Double, z: Double) = AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z)
}

@JvmRecord data class Vec3(val x: Double, val y: Double, val z: Double)

/**
 * The position is dropped; the game's hit result keeps it.
 */
class BlockHitResult(blockPos: BlockPos)
