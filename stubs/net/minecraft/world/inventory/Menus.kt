// Stand-in for the game's Slot, MenuType and AbstractContainerMenu.
package net.minecraft.world.inventory

import net.minecraft.world.Container
import net.minecraft.world.entity.player.*
import net.minecraft.world.flag.FeatureFlagSet
import net.minecraft.world.item.ItemStack

open class Slot(@JvmField val container: Container, val containerSlot: Int, @JvmField val x: Int, @JvmField val y: Int) {
  @JvmField var index = 0
  open fun isActive() = true
  fun hasItem() = !getItem().isEmpty()
  fun getItem() = container.getItem(containerSlot)
  fun setChanged() = container.setChanged()
  fun onTake(player: Player, stack: ItemStack) = setChanged()
  fun setByPlayer(stack: ItemStack) {
    container.setItem(containerSlot, stack)
    setChanged()
  }
}

class MenuType<T : AbstractContainerMenu>(private val constructor: MenuSupplier<T>, features: FeatureFlagSet) {
  fun create(id: Int, inventory: Inventory) = constructor.create(id, inventory)
  fun interface MenuSupplier<T : AbstractContainerMenu> {
    fun create(id: Int, inventory: Inventory): T
  }
}

/**
 * Drops its type and id, which the game's menu keeps as fields.
 */
abstract class AbstractContainerMenu protected constructor(type: MenuType<*>, containerId: Int) {
  @JvmField val slots = ArrayList<Slot>()
  abstract fun quickMoveStack(player: Player, slotIndex: Int): ItemStack
  abstract fun stillValid(player: Player): Boolean
  /**
   * Does nothing here; the game's menu gives back the carried stack.
   */
  open fun removed(player: Player) {}
  protected fun addSlot(slot: Slot): Slot {
    slot.index = slots.size
    slots.add(slot)
    return slot
  }
  protected fun addStandardInventorySlots(inventory: Inventory, left: Int, top: Int) {
    for (i in 9 until 36) addSlot(Slot(inventory, i, left + i % 9 * 18, top + (i / 9 - 1) * 18))
    for (i in 0 until 9) addSlot(Slot(inventory, i, left + i * 18, top + 58))
  }
  protected fun moveItemStackTo(stack: ItemStack, start: Int, end: Int, backwards: Boolean): Boolean {
    var moved = false
    for (pass in 0..1) for (n in 0 until end - start) {
      if (stack.isEmpty()) break
      val slot = slots[if (backwards) end - 1 - n else start + n]
      val target = slot.getItem()
      val count = minOf(stack.getCount(), stack.getMaxStackSize() - target.getCount())
      if (pass == 0 && count > 0 && ItemStack.isSameItemSameComponents(stack, target)) {
        target.grow(count)
        stack.shrink(count)
        slot.setChanged()
        moved = true
      } else if (pass == 1 && target.isEmpty()) {
        slot.setByPlayer(stack.split(count))
        moved = true
      }
    }
    return moved
  }
  companion object { @JvmStatic fun checkContainerSize(container: Container, size: Int) = require(container.getContainerSize() >= size) { "Container size is below $size" } }
}
