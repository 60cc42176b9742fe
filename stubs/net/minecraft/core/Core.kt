// Stand-in for the game's Direction, BlockPos, NonNullList and Registry.
package net.minecraft.core

import net.minecraft.resources.Identifier

enum class Direction(private val yRot: Float) {
  DOWN(0F), UP(0F), NORTH(180F), SOUTH(0F), WEST(90F), EAST(270F);
  fun toYRot() = yRot
  fun getOpposite() = values()[ordinal xor 1]
}

@JvmRecord data class BlockPos(val x: Int, val y: Int, val z: Int)

/**
 * Accepts nulls and growth, unlike the game's null-checked fixed-size list.
 */
class NonNullList<E> private constructor(items: List<E>) : ArrayList<E>(items) {
  companion object { @JvmStatic fun <E> withSize(size: Int, fill: E) = NonNullList(List(size) { fill }) }
}

@JvmRecord data class Registry<T>(val entries: MutableMap<Identifier, T> = LinkedHashMap())
