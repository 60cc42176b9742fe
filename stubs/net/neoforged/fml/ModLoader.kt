// Stand-in for FML's loader and the game's start.
package net.neoforged.fml

import com.google.gson.Gson
import java.nio.file.*
import net.minecraft.client.Minecraft
import net.minecraft.core.Registry
import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceKey
import net.minecraft.world.item.ItemStack
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.*
import net.neoforged.fml.common.*
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent
import net.neoforged.neoforge.client.event.*
import net.neoforged.neoforge.registries.RegisterEvent

/**
 * Unlike FML, mods are found only in class folders, not jars, each is built with just the shared
 * bus, and five registries and four setup events are posted once, in a fixed order.
 */
object ModLoader {
  private val registries = LinkedHashMap<ResourceKey<*>, Registry<*>>()
  private val events = HashMap<Class<*>, Event>()
  @JvmStatic fun load() {
    if (events.isNotEmpty()) return
    val bus = BusBuilder.builder().build()
    val loader = ModLoader::class.java.classLoader
    for (root in loader.getResources("").toList().filter { it.protocol == "file" }) {
      val folder = Path.of(root.toURI())
      for (file in Files.walk(folder).toList().filter { it.toString().endsWith(".class") }) {
        val type = Class.forName(folder.relativize(file).toString().removeSuffix(".class").replace(file.fileSystem.separator, "."), false, loader)
        type.getAnnotation(Mod::class.java)?.let { mod ->
          loader.getResourceAsStream("assets/${mod.value}/lang/en_us.json")?.reader()?.use {
            Component.addLanguage(Gson().fromJson(it, Map::class.java) as Map<String, String>)
          }
          type.getConstructor(IEventBus::class.java).newInstance(bus)
        }
        // This loader is a client, so client-only subscribers are registered too.
        if (type.getAnnotation(EventBusSubscriber::class.java)?.value?.contains(Dist.CLIENT) == true) bus.register(type)
      }
    }
    for (key in listOf(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
      registries[key] = Registry<Any>()
      bus.post(RegisterEvent(key, registries[key]!!))
    }
    for (event in listOf(RegisterCapabilitiesEvent(), EntityRenderersEvent.RegisterRenderers(), ModelEvent.RegisterStandalone(), RegisterMenuScreensEvent())) {
      events[event.javaClass] = bus.post(event)
    }
    Minecraft.instance.modelManager.bake(event(ModelEvent.RegisterStandalone::class.java).models)
  }
  @JvmStatic fun <T> registry(key: ResourceKey<out Registry<T>>) = registries[key] as Registry<T>
  @JvmStatic fun <E : Event> event(type: Class<E>): E = type.cast(events[type])
  @JvmStatic fun main(args: Array<String>) {
    load()
    registries.forEach { (key, registry) -> println("${key.location}: ${registry.entries.keys}") }
    for (tab in registry(Registries.CREATIVE_MODE_TAB).entries.values) {
      println("tab \"${tab.getDisplayName().getString()}\": icon ${name(tab.getIconItem())}, items ${tab.getDisplayItems().map(::name)}")
    }
    println("${event(RegisterMenuScreensEvent::class.java).screens.size} screens, ${event(EntityRenderersEvent.RegisterRenderers::class.java).renderers.size} renderers, "
        + "models found ${event(ModelEvent.RegisterStandalone::class.java).models.keys.filter { Minecraft.instance.modelManager.getStandaloneModel(it) != null }.map { it.name }}")
  }
  private fun name(stack: ItemStack) = stack.getItem()!!.name.getString()
}
