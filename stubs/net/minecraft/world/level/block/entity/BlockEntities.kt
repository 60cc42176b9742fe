// Stand-in for the game's block entity classes.
package net.minecraft.world.level.block.entity

import net.minecraft.core.*
import net.minecraft.network.chat.Component
import net.minecraft.util.Mth
import net.minecraft.world.*
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.*

abstract class BlockEntity protected constructor(val type: BlockEntityType<*>, @JvmField protected val worldPosition: BlockPos, val blockState: BlockState) {
  @JvmField protected var level: Level? = null
  @JvmField protected var remove = false
  fun getBlockPos() = worldPosition
  fun setLevel(level: Level) { this.level = level }
  // Does nothing here, whereas the game's setChanged marks the chunk for saving and updates
  // comparators reading the block.
  open fun setChanged() {}
  open fun triggerEvent(id: Int, type: Int) = false
  protected open fun loadAdditional(input: ValueInput) {}
  protected open fun saveAdditional(output: ValueOutput) {}
}

class BlockEntityType<T : BlockEntity>(factory: BlockEntitySupplier<out T>, blocks: Set<Block>) {
  fun interface BlockEntitySupplier<T : BlockEntity> {
    fun create(pos: BlockPos, state: BlockState): T
  }
}

fun interface BlockEntityTicker<T : BlockEntity> {
  fun tick(level: Level, pos: BlockPos, state: BlockState, entity: T)
}

abstract class BaseContainerBlockEntity protected constructor(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) :
    BlockEntity(type, pos, state), Container, MenuProvider {
  protected abstract fun getDefaultName(): Component
  protected abstract fun getItems(): NonNullList<ItemStack>
  protected abstract fun setItems(items: NonNullList<ItemStack>)
  protected abstract fun createMenu(id: Int, inventory: Inventory): AbstractContainerMenu
  override fun getDisplayName() = getDefaultName()
  override fun createMenu(id: Int, inventory: Inventory, player: Player) = createMenu(id, inventory)
  override fun getItem(slot: Int) = getItems()[slot]
  override fun setItem(slot: Int, stack: ItemStack) { getItems()[slot] = stack }
  /**
   * Only checks that this entity is still at its position; the game also requires the player to be
   * within reach.
   */
  override fun stillValid(player: Player) = level?.getBlockEntity(worldPosition) === this
}

interface LidBlockEntity {
  fun getOpenNess(partialTick: Float): Float
}

open class ChestLidController {
  private var open = false
  private var openness = 0F
  private var oOpenness = 0F
  fun shouldBeOpen(shouldBeOpen: Boolean) { open = shouldBeOpen }
  fun getOpenness(partialTick: Float) = Mth.lerp(partialTick, oOpenness, openness)
  fun tickLid() {
    oOpenness = openness
    openness = (openness + if (open) 0.1F else -0.1F).coerceIn(0F, 1F)
  }
}

abstract class ContainerOpenersCounter {
  private var openCount = 0
  protected abstract fun openerCountChanged(level: Level, pos: BlockPos, state: BlockState, previous: Int, count: Int)
  abstract fun isOwnContainer(player: Player): Boolean
  /**
   * This counter never calls these hooks; the game's calls onOpen when openers rise from zero and
   * onClose when they fall to zero.
   */
  protected abstract fun onOpen(level: Level, pos: BlockPos, state: BlockState)
  protected abstract fun onClose(level: Level, pos: BlockPos, state: BlockState)
  fun decrementOpeners(entity: LivingEntity, level: Level, pos: BlockPos, state: BlockState) = openerCountChanged(level, pos, state, openCount, --openCount)
  fun incrementOpeners(entity: LivingEntity, level: Level, pos: BlockPos, state: BlockState, reach: Double) {
    // The first opener starts the rechecks, which catch players who leave without closing.
    if (openCount == 0) level.scheduleTick(pos, state.block, 5)
    openerCountChanged(level, pos, state, openCount, ++openCount)
  }
  fun recheckOpeners(level: Level, pos: BlockPos, state: BlockState) {
    val count = level.players().count { isOwnContainer(it) }
    if (count != openCount) openerCountChanged(level, pos, state, openCount, count.also { openCount = it })
    if (count > 0) level.scheduleTick(pos, state.block, 5)
  }
}
