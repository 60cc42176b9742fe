// Stand-in for the game's Registries.
package net.minecraft.core.registries

import net.minecraft.resources.*
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType

/**
 * Five registries only; the game defines many more.
 */
object Registries {
  @JvmField val BLOCK = key<Block>("block")
  @JvmField val ITEM = key<Item>("item")
  @JvmField val BLOCK_ENTITY_TYPE = key<BlockEntityType<*>>("block_entity_type")
  @JvmField val MENU = key<MenuType<*>>("menu")
  @JvmField val CREATIVE_MODE_TAB = key<CreativeModeTab>("creative_mode_tab")
  private fun <T> key(name: String) = ResourceKey.createRegistryKey<T>(Identifier.withDefaultNamespace(name))
}
