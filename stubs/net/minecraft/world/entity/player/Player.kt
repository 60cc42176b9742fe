// Stand-in for the game's Player and Inventory.
package net.minecraft.world.entity.player

import net.minecraft.world.*
import net.minecraft.world.entity.*
import net.minecraft.world.inventory.AbstractContainerMenu

open class Player : LivingEntity(), ContainerUser {
  @JvmField var containerMenu: AbstractContainerMenu? = null
  val inventory = Inventory(this)
  private var containerCounter = 0
  override fun getLivingEntity() = this
  override fun getContainerInteractionRange() = 4.5
  fun openMenu(provider: MenuProvider) {
    closeContainer()
    // Ids grow without bound; the game wraps them from 1 to 100.
    containerMenu = provider.createMenu(++containerCounter, inventory, this)
  }
  fun closeContainer() {
    containerMenu?.removed(this)
    containerMenu = null
  }
}

class Inventory(@JvmField val player: Player) : SimpleContainer(36)
