// Stand-in for the game's ServerLevel.
package net.minecraft.server.level

import net.minecraft.world.level.Level

open class ServerLevel : Level(false)
