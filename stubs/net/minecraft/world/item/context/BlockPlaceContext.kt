// Stand-in for the game's BlockPlaceContext.
package net.minecraft.world.item.context

import net.minecraft.core.Direction

class BlockPlaceContext(val horizontalDirection: Direction)
