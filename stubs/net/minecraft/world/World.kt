// Stand-in for the game's containers, menu provider and interaction result.
package net.minecraft.world

import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.ContainerUser
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.storage.*

interface Container {
  fun getContainerSize(): Int
  fun getItem(slot: Int): ItemStack
  fun setItem(slot: Int, stack: ItemStack)
  fun setChanged()
  fun stillValid(player: Player): Boolean
  fun startOpen(user: ContainerUser) {}
  fun stopOpen(user: ContainerUser) {}
}

open class SimpleContainer(size: Int) : Container {
  private val items = NonNullList.withSize(size, ItemStack.EMPTY)
  override fun getContainerSize() = items.size
  override fun getItem(slot: Int) = items[slot]
  override fun setItem(slot: Int, stack: ItemStack) { items[slot] = stack }
  /**
   * Notifies no listeners, unlike the game's SimpleContainer.
   */
  override fun setChanged() {}
  override fun stillValid(player: Player) = true
}

object ContainerHelper {
  @JvmStatic fun saveAllItems(output: ValueOutput, items: NonNullList<ItemStack>) =
      output.store("Items", items.withIndex().filter { !it.value.isEmpty() }.associate { it.index to it.value.copy() })
  /**
   * A saved slot out of range throws here; the game skips it.
   */
  @JvmStatic fun loadAllItems(input: ValueInput, items: NonNullList<ItemStack>) =
      (input.read("Items") as Map<Int, ItemStack>?)?.forEach { (slot, stack) -> items[slot] = stack.copy() }
}

interface MenuProvider {
  fun getDisplayName(): Component
  fun createMenu(id: Int, inventory: Inventory, player: Player): AbstractContainerMenu
}

enum class InteractionResult { SUCCESS, PASS }
