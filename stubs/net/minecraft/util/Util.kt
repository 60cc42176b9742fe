// Stand-in for the game's Mth and RandomSource.
package net.minecraft.util

object Mth {
  @JvmStatic fun clamp(value: Int, min: Int, max: Int) = minOf(maxOf(value, min), max)
  @JvmStatic fun lerp(delta: Float, start: Float, end: Float) = start + delta * (end - start)
}

class RandomSource
