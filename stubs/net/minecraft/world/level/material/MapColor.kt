// Stand-in for the game's MapColor.
package net.minecraft.world.level.material

enum class MapColor { METAL, GOLD, DIAMOND, COLOR_BLACK }
