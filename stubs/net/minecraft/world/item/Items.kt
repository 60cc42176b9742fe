// Stand-in for the game's items, item stacks and creative tabs.
package net.minecraft.world.item

import java.util.function.*
import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.Component
import net.minecraft.resources.*
import net.minecraft.world.flag.*
import net.minecraft.world.level.block.Block

open class Item(properties: Properties) {
  val name = Component.translatable(properties.prefix + "." + properties.key!!.location.toString().replace(':', '.'))
  val isFireResistant = properties.resistsFire
  fun getDefaultInstance() = ItemStack(this, 1)
  open class Properties {
    internal var key: ResourceKey<Item>? = null
    internal var prefix = "item"
    internal var resistsFire = false
    fun setId(id: ResourceKey<Item>) = apply { key = id }
    fun useBlockDescriptionPrefix() = apply { prefix = "block" }
    fun fireResistant() = apply { resistsFire = true }
  }
}

open class BlockItem(block: Block, properties: Properties) : Item(properties)

class ItemStack(private val item: Item?, private var count: Int) {
  fun isEmpty() = item == null || count <= 0
  fun getItem() = if (isEmpty()) null else item
  fun getCount() = if (isEmpty()) 0 else count
  /**
   * Always 64; the game reads each item's own stack limit.
   */
  fun getMaxStackSize() = 64
  fun grow(amount: Int) { count += amount }
  fun shrink(amount: Int) { count -= amount }
  fun copy() = ItemStack(item, getCount())
  fun split(amount: Int) = ItemStack(item, minOf(amount, getCount())).also { shrink(it.count) }
  companion object {
    @JvmField val EMPTY = ItemStack(null, 0)
    /**
     * Compares items only; the game also compares data components.
     */
    @JvmStatic fun isSameItemSameComponents(first: ItemStack, second: ItemStack) = first.getItem() == second.getItem()
  }
}

class CreativeModeTab private constructor() {
  private lateinit var title: Component
  private lateinit var icon: Supplier<ItemStack>
  private lateinit var displayItems: BiConsumer<FeatureFlagSet, Consumer<Item>>
  fun title(title: Component) = apply { this.title = title }
  /**
   * Ignores its tabs; the game uses them to order tabs.
   */
  fun withTabsBefore(vararg tabs: ResourceKey<CreativeModeTab>) = this
  fun icon(icon: Supplier<ItemStack>) = apply { this.icon = icon }
  fun displayItems(displayItems: BiConsumer<FeatureFlagSet, Consumer<Item>>) = apply { this.displayItems = displayItems }
  fun build() = this
  fun getDisplayName() = title
  fun getIconItem(): ItemStack = icon.get()
  fun getDisplayItems() = ArrayList<ItemStack>().also { items -> displayItems.accept(FeatureFlags.VANILLA_SET) { items.add(it.getDefaultInstance()) } }
  companion object { @JvmStatic fun builder() = CreativeModeTab() }
}

object CreativeModeTabs { @JvmField val FUNCTIONAL_BLOCKS = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks")) }
