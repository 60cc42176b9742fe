// Stand-in for the game's LivingEntity and ContainerUser.
package net.minecraft.world.entity

open class LivingEntity {
  open fun isSpectator() = false
}

interface ContainerUser {
  fun getLivingEntity(): LivingEntity
  fun getContainerInteractionRange(): Double
}
