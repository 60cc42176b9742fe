// Stand-in for the game's EnumProperty and BlockStateProperties.
package net.minecraft.world.level.block.state.properties

import net.minecraft.core.Direction

class EnumProperty<T : Enum<T>>(val name: String, val values: List<T>)

object BlockStateProperties { @JvmField val HORIZONTAL_FACING = EnumProperty("facing", listOf(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) }
