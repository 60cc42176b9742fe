// Stand-in for the game's Identifier and ResourceKey.
package net.minecraft.resources

import net.minecraft.core.Registry

data class Identifier(val namespace: String, val path: String) {
  override fun toString() = "$namespace:$path"
  companion object {
    /**
     * No check here; the game throws on invalid namespace or path characters.
     */
    @JvmStatic fun fromNamespaceAndPath(namespace: String, path: String) = Identifier(namespace, path)
    @JvmStatic fun withDefaultNamespace(path: String) = Identifier("minecraft", path)
  }
}

@JvmRecord data class ResourceKey<T>(val registry: Identifier, val location: Identifier) {
  companion object {
    @JvmStatic fun <T> create(registry: ResourceKey<out Registry<T>>, location: Identifier) = ResourceKey<T>(registry.location, location)
    @JvmStatic fun <T> createRegistryKey(location: Identifier) = ResourceKey<Registry<T>>(Identifier.withDefaultNamespace("root"), location)
  }
}
