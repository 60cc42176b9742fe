// Stand-in for the game's ModelManager.
package net.minecraft.client.resources.model

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart
import net.neoforged.neoforge.client.model.standalone.*

class ModelManager {
  private val models = HashMap<StandaloneModelKey<*>, BlockStateModelPart>()
  fun bake(registered: Map<StandaloneModelKey<*>, SimpleUnbakedStandaloneModel<*>>) = registered.forEach { (key, unbaked) ->
    val file = "assets/${unbaked.model.namespace}/models/${unbaked.model.path}.json"
    // Wraps only the identifier, where the game bakes the model's geometry.
    if (ModelManager::class.java.classLoader.getResource(file) != null) models[key] = BlockStateModelPart(unbaked.model)
  }
  fun <T> getStandaloneModel(key: StandaloneModelKey<T>) = models[key] as T?
}
