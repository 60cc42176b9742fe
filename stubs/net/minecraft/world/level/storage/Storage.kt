// Stand-in for the game's ValueOutput and ValueInput.
package net.minecraft.world.level.storage

class ValueOutput {
  internal val values = HashMap<String, Any>()
  fun store(key: String, value: Any) { values[key] = value }
}

class ValueInput(saved: ValueOutput) {
  private val values = HashMap(saved.values)
  fun read(key: String) = values[key]
}
