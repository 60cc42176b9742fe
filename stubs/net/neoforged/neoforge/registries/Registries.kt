// Stand-in for NeoForge's deferred registers and their event.
package net.neoforged.neoforge.registries

import java.util.function.Function
import java.util.function.Supplier
import net.minecraft.core.Registry
import net.minecraft.resources.*
import net.neoforged.bus.api.*

class DeferredHolder<R, T : R> internal constructor(private val id: Identifier, private val factory: Function<Identifier, out T>) : Supplier<T> {
  private var value: T? = null
  override fun get() = value ?: throw IllegalStateException("Registry object not present: $id")
  internal fun bind(registry: Registry<R>) {
    value = factory.apply(id)
    registry.entries[id] = get()
  }
}

class DeferredRegister<T> private constructor(private val key: ResourceKey<out Registry<T>>, private val namespace: String) {
  private val entries = ArrayList<DeferredHolder<T, out T>>()
  /**
   * A repeated name is accepted here, with the later entry replacing the first in the registry;
   * NeoForge throws on duplicates.
   */
  fun <I : T> register(name: String, factory: Function<Identifier, out I>) =
      DeferredHolder<T, I>(Identifier.fromNamespaceAndPath(namespace, name), factory).also { entries.add(it) }
  fun <I : T> register(name: String, factory: Supplier<out I>) = register(name, Function<Identifier, I> { factory.get() })
  fun register(bus: IEventBus) = bus.addListener(RegisterEvent::class.java) { event ->
    if (event.getRegistryKey() == key) entries.forEach { it.bind(event.registry as Registry<T>) }
  }
  companion object { @JvmStatic fun <T> create(key: ResourceKey<out Registry<T>>, namespace: String) = DeferredRegister(key, namespace) }
}

class RegisterEvent(private val key: ResourceKey<*>, internal val registry: Registry<*>) : Event() {
  fun getRegistryKey() = key
}
