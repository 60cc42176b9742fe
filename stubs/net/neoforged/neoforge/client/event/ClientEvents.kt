// Stand-in for NeoForge's client registration events.
package net.neoforged.neoforge.client.event

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.*
import net.minecraft.world.level.block.entity.*
import net.neoforged.bus.api.Event
import net.neoforged.neoforge.client.model.standalone.*

abstract class EntityRenderersEvent : Event() {
  class RegisterRenderers : EntityRenderersEvent() {
    @JvmField val renderers = LinkedHashMap<BlockEntityType<*>, BlockEntityRendererProvider<*>>()
    fun <T : BlockEntity> registerBlockEntityRenderer(type: BlockEntityType<out T>, provider: BlockEntityRendererProvider<T>) { renderers[type] = provider }
  }
}

abstract class ModelEvent : Event() {
  class RegisterStandalone : ModelEvent() {
    @JvmField val models = LinkedHashMap<StandaloneModelKey<*>, SimpleUnbakedStandaloneModel<*>>()
    fun <T> register(key: StandaloneModelKey<T>, model: SimpleUnbakedStandaloneModel<T>) { models[key] = model }
  }
}

class RegisterMenuScreensEvent : Event() {
  @JvmField val screens = LinkedHashMap<MenuType<*>, ScreenConstructor<*>>()
  /**
   * A repeated menu type replaces the earlier screen here, whereas the game throws on duplicate
   * registration.
   */
  fun <M : AbstractContainerMenu> register(type: MenuType<out M>, constructor: ScreenConstructor<M>) { screens[type] = constructor }
  fun interface ScreenConstructor<M : AbstractContainerMenu> {
    fun create(menu: M, inventory: Inventory, title: Component): AbstractContainerScreen<M>
  }
}
