// Stand-in for the game's FeatureFlagSet and FeatureFlags.
package net.minecraft.world.flag

class FeatureFlagSet

object FeatureFlags { @JvmField val VANILLA_SET = FeatureFlagSet() }
