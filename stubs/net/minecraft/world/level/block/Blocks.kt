// Stand-in for the game's Block, EntityBlock and SoundType.
package net.minecraft.world.level.block

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*

open class Block(properties: BlockBehaviour.Properties) : BlockBehaviour() {
  @JvmField protected val stateDefinition: StateDefinition<Block, BlockState>
  val name = Component.translatable("block." + properties.id().location.toString().replace(':', '.'))
  private var defaultBlockState: BlockState
  init {
    val builder = StateDefinition.Builder<Block, BlockState>(this)
    createBlockStateDefinition(builder)
    // Unlike the game, which makes a state for each combination of property values, this holds one
    // state using each property's first value.
    stateDefinition = builder.create { BlockState(this, it) }
    defaultBlockState = stateDefinition.any()
  }
  protected open fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {}
  protected fun registerDefaultState(state: BlockState) { defaultBlockState = state }
  fun defaultBlockState() = defaultBlockState
  open fun getStateForPlacement(context: BlockPlaceContext) = defaultBlockState
}

interface EntityBlock {
  fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity
  fun <T : BlockEntity> getTicker(level: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? = null
}

enum class SoundType { METAL }
