// Stand-in for the game's Axis.
package com.mojang.math

import org.joml.Quaternionf

fun interface Axis {
  fun rotation(radians: Float): Quaternionf
  fun rotationDegrees(degrees: Float) = rotation(Math.toRadians(degrees.toDouble()).toFloat())
  /**
   * Only XP and YP, unlike the game's six axes.
   */
  companion object {
    @JvmField val XP = Axis { Quaternionf().rotationX(it) }
    @JvmField val YP = Axis { Quaternionf().rotationY(it) }
  }
}
