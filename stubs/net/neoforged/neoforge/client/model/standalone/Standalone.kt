// Stand-in for NeoForge's standalone model key and unbaked model.
package net.neoforged.neoforge.client.model.standalone

import java.util.function.Supplier
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart
import net.minecraft.resources.Identifier

class StandaloneModelKey<T>(private val supplier: Supplier<String>) {
  val name: String get() = supplier.get()
}

@JvmRecord data class SimpleUnbakedStandaloneModel<T>(val model: Identifier) {
  companion object { @JvmStatic fun simpleModelWrapper(model: Identifier) = SimpleUnbakedStandaloneModel<BlockStateModelPart>(model) }
}
