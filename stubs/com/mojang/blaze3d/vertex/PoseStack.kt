// Stand-in for the game's PoseStack.
package com.mojang.blaze3d.vertex

import com.mojang.math.Axis
import org.joml.Matrix4f

class PoseStack {
  private val poses = ArrayDeque(listOf(Matrix4f()))
  fun pushPose() = poses.addLast(Matrix4f(last()))
  fun popPose() = poses.removeLast()
  /**
   * Returns a bare matrix; the game's last() returns a Pose.
   */
  fun last(): Matrix4f = poses.last()
  fun translate(x: Double, y: Double, z: Double) = last().translate(x.toFloat(), y.toFloat(), z.toFloat())
  fun rotateDegrees(axis: Axis, degrees: Float) = last().rotate(axis.rotationDegrees(degrees))
}
