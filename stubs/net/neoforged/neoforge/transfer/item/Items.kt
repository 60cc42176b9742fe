// Stand-in for NeoForge's ItemResource and VanillaContainerWrapper.
package net.neoforged.neoforge.transfer.item

import net.minecraft.world.Container
import net.minecraft.world.item.*
import net.neoforged.neoforge.transfer.ResourceHandler

/**
 * Resources keep only the item, not its components as in NeoForge, and the wrapper only reads.
 */
@JvmRecord data class ItemResource(val item: Item?) {
  companion object { @JvmStatic fun of(stack: ItemStack) = ItemResource(stack.getItem()) }
}

class VanillaContainerWrapper private constructor(private val container: Container) : ResourceHandler<ItemResource> {
  override fun size() = container.getContainerSize()
  override fun getResource(index: Int) = ItemResource.of(container.getItem(index))
  override fun getAmountAsLong(index: Int) = container.getItem(index).getCount().toLong()
  companion object { @JvmStatic fun of(container: Container): ResourceHandler<ItemResource> = VanillaContainerWrapper(container) }
}
