// Stand-in for NeoForge's capabilities.
package net.neoforged.neoforge.capabilities

import net.minecraft.core.Direction
import net.minecraft.world.level.block.entity.*
import net.neoforged.bus.api.Event
import net.neoforged.neoforge.transfer.ResourceHandler
import net.neoforged.neoforge.transfer.item.ItemResource

/**
 * Unlike NeoForge, capabilities are found by block entity type alone, with no level, position or
 * state lookup.
 */
object Capabilities {
  object Item { @JvmField val BLOCK = BlockCapability<ResourceHandler<ItemResource>, Direction?>() }
}

class BlockCapability<T, C> {
  internal val providers = HashMap<BlockEntityType<*>, ICapabilityProvider<BlockEntity, C, T>>()
  fun getCapability(entity: BlockEntity, context: C) = providers[entity.type]?.getCapability(entity, context)
}

fun interface ICapabilityProvider<O, C, T> {
  fun getCapability(owner: O, context: C): T
}

class RegisterCapabilitiesEvent : Event() {
  fun <T, C, B : BlockEntity> registerBlockEntity(capability: BlockCapability<T, C>, type: BlockEntityType<B>, provider: ICapabilityProvider<in B, C, T>) {
    capability.providers[type] = provider as ICapabilityProvider<BlockEntity, C, T>
  }
}
