// Stand-in for a baked model part.
package net.minecraft.client.renderer.block.dispatch

import net.minecraft.resources.Identifier

@JvmRecord data class BlockStateModelPart(val model: Identifier)
