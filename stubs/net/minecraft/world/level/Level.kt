// Stand-in for the game's Level.
package net.minecraft.world.level

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.BlockState

/**
 * Unlike the game, setBlock here takes no update flags and notifies no neighbours, and tick() runs
 * due block ticks and then every block entity ticker.
 */
open class Level(val isClientSide: Boolean) {
  private val blockEntities = HashMap<BlockPos, BlockEntity>()
  private val states = HashMap<BlockPos, BlockState>()
  private val blockTicks = HashMap<BlockPos, Long>()
  private val players = ArrayList<Player>()
  private var gameTime = 0L
  fun getBlockEntity(pos: BlockPos) = blockEntities[pos]
  fun players(): MutableList<Player> = players
  fun scheduleTick(pos: BlockPos, block: Block, delay: Int) { blockTicks.putIfAbsent(pos, gameTime + delay) }
  open fun blockEvent(pos: BlockPos, block: Block, type: Int, data: Int) { if (states[pos]?.block == block) blockEntities[pos]?.triggerEvent(type, data) }
  fun setBlock(pos: BlockPos, state: BlockState) {
    states[pos] = state
    (state.block as? EntityBlock)?.let { blockEntities[pos] = it.newBlockEntity(pos, state).apply { setLevel(this@Level) } }
  }
  fun tick() {
    gameTime++
    for ((pos, due) in HashMap(blockTicks)) if (due <= gameTime) {
      blockTicks.remove(pos)
      if (this is ServerLevel) states[pos]?.tick(this, pos, RandomSource())
    }
    for (entity in ArrayList(blockEntities.values)) {
      val state = entity.blockState
      (state.block as EntityBlock).getTicker(this, state, entity.type as BlockEntityType<BlockEntity>)?.tick(this, entity.getBlockPos(), state, entity)
    }
  }
}
