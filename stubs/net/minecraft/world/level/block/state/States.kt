// Stand-in for the game's BlockBehaviour, BlockState and StateDefinition.
package net.minecraft.world.level.block.state

import net.minecraft.core.BlockPos
import net.minecraft.resources.ResourceKey
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.state.properties.EnumProperty
import net.minecraft.world.level.material.MapColor
import net.minecraft.world.phys.BlockHitResult

/**
 * Unlike the game, Properties keeps only the id; map colour, strength, sound and occlusion
 * settings are accepted and dropped.
 */
abstract class BlockBehaviour {
  protected open fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player, hit: BlockHitResult) = InteractionResult.PASS
  protected open fun tick(state: BlockState, level: ServerLevel, pos: BlockPos, random: RandomSource) {}
  internal fun runTick(state: BlockState, level: ServerLevel, pos: BlockPos, random: RandomSource) = tick(state, level, pos, random)
  class Properties {
    private var id: ResourceKey<Block>? = null
    fun id() = id!!
    fun setId(id: ResourceKey<Block>) = apply { this.id = id }
    fun mapColor(color: MapColor) = this
    fun strength(destroyTime: Float, explosionResistance: Float) = this
    fun sound(sound: SoundType) = this
    fun noOcclusion() = this
    companion object { @JvmStatic fun of() = Properties() }
  }
}

class BlockState(val block: Block, private val values: Map<EnumProperty<*>, Enum<*>>) {
  fun <T : Enum<T>> getValue(property: EnumProperty<T>) = values[property] as T
  fun <T : Enum<T>> setValue(property: EnumProperty<T>, value: T): BlockState {
    require(property in values && value in property.values) { "Cannot set ${property.name} to $value" }
    return BlockState(block, values + (property to value))
  }
  fun tick(level: ServerLevel, pos: BlockPos, random: RandomSource) = block.runTick(this, level, pos, random)
}

class StateDefinition<O, S> private constructor(private val any: S) {
  fun any() = any
  class Builder<O, S>(owner: O) {
    private val values = HashMap<EnumProperty<*>, Enum<*>>()
    fun add(vararg properties: EnumProperty<*>) = apply { for (property in properties) values[property] = property.values[0] }
    fun create(factory: (Map<EnumProperty<*>, Enum<*>>) -> S) = StateDefinition<O, S>(factory(values.toMap()))
  }
}
