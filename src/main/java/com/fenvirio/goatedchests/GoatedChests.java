/*
 * Registers the mod's creative tab, which lists one chest item per tier, and the constructor
 * attaches that tab and every chest registration in MetalChests to the mod event bus the loader
 * passes in.
 */
package com.fenvirio.goatedchests;

import com.fenvirio.goatedchests.chest.ChestTier;
import com.fenvirio.goatedchests.chest.MetalChests;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(GoatedChests.MOD_ID)
public final class GoatedChests {
  public static final String MOD_ID = "goatedchests";
  private static final DeferredRegister<CreativeModeTab> TABS =
      DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

  /**
   * The icon and display contents are lambdas run only when the tab is built or shown, so the
   * chest item holders are not resolved while this class loads.
   */
  private static final DeferredHolder<CreativeModeTab, CreativeModeTab> CHESTS_TAB =
      TABS.register("chests", () -> CreativeModeTab.builder()
          .title(Component.translatable("itemGroup.goatedchests.chests"))
          .withTabsBefore(CreativeModeTabs.FUNCTIONAL_BLOCKS)
          .icon(() -> MetalChests.get(ChestTier.DIAMOND).item().get().getDefaultInstance())
          .displayItems((parameters, output) -> {
            // Items appear in ChestTier declaration order: iron, gold, diamond, then netherite.
            for (ChestTier tier : ChestTier.values()) output.accept(MetalChests.get(tier).item().get());
          })
          .build());

  public GoatedChests(final IEventBus bus) {
    TABS.register(bus);
    MetalChests.register(bus);
  }

}
