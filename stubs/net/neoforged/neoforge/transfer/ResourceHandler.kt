// Stand-in for NeoForge's ResourceHandler.
package net.neoforged.neoforge.transfer

interface ResourceHandler<T> {
  fun size(): Int
  fun getResource(index: Int): T
  fun getAmountAsLong(index: Int): Long
}
