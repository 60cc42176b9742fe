/*
 * Wires the chests into the client. For every tier it registers a renderer for the block entity
 * type and a screen for the menu type. It also forwards standalone model registration to
 * MetalChestRenderer. The annotation subscribes these static handlers on the client distribution
 * only.
 */
package com.fenvirio.goatedchests.client;

import com.fenvirio.goatedchests.GoatedChests;
import com.fenvirio.goatedchests.chest.ChestTier;
import com.fenvirio.goatedchests.chest.MetalChests;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = GoatedChests.MOD_ID, value = Dist.CLIENT)
public final class MetalChestClient {
  private MetalChestClient() {}

  @SubscribeEvent
  public static void registerRenderers(final EntityRenderersEvent.RegisterRenderers event) {
    for (final ChestTier tier : ChestTier.values()) {
      // One renderer class serves all tiers and picks its models from each block entity's tier.
      event.registerBlockEntityRenderer(MetalChests.get(tier).entity().get(), MetalChestRenderer::new);
    }
  }

  @SubscribeEvent
  public static void registerModels(final ModelEvent.RegisterStandalone event) {
    MetalChestRenderer.registerModels(event);
  }

  @SubscribeEvent
  public static void registerScreens(final RegisterMenuScreensEvent event) {
    for (final ChestTier tier : ChestTier.values()) {
      // All tiers share MetalChestScreen, and the menu it receives carries the tier.
      event.register(MetalChests.get(tier).menu().get(),
          (menu, inventory, title) -> new MetalChestScreen(menu, inventory, title));
    }
  }

}
