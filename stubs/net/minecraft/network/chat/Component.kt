// Stand-in for the game's Component.
package net.minecraft.network.chat

class Component private constructor(private val key: String, private val args: Array<out Any?>) {
  /**
   * Formats with String.format, unlike the game's own placeholder parser.
   */
  fun getString() = String.format(ENGLISH.getOrDefault(key, key), *args)
  companion object {
    private val ENGLISH = HashMap<String, String>()
    @JvmStatic fun translatable(key: String, vararg args: Any?) = Component(key, args)
    @JvmStatic fun addLanguage(entries: Map<String, String>) = ENGLISH.putAll(entries)
  }
}
