/*
 * For every chest tier, creates a block, its block item, a block entity type and a menu type, all
 * under the tier's id such as iron_chest. Their holders are kept in a per-tier Entry that get
 * returns. The holders are filled only after register attaches the four deferred registers to the
 * mod bus. The same call adds the listener that exposes chest block entities as item handlers.
 */
package com.fenvirio.goatedchests.chest;

import com.fenvirio.goatedchests.GoatedChests;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper;

public final class MetalChests {
  private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, GoatedChests.MOD_ID);
  private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, GoatedChests.MOD_ID);
  private static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, GoatedChests.MOD_ID);
  private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, GoatedChests.MOD_ID);
  /**
   * Declared before the static block so that it exists when the loop fills it. Static initializers
   * run in textual order.
   */
  private static final Map<ChestTier, Entry> CHESTS = new EnumMap<>(ChestTier.class);

  static {
    for (final ChestTier tier : ChestTier.values()) {
      final String id = tier.id();
      // strength sets hardness 5 and blast resistance 6. noOcclusion stops the block from culling
      // the faces of neighbouring blocks.
      final DeferredHolder<Block, Block> block = BLOCKS.register(id, key -> new MetalChestBlock(tier,
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, key))
              .mapColor(tier.mapColor())
              .strength(5.0F, 6.0F)
              .sound(SoundType.METAL)
              .noOcclusion()));
      final DeferredHolder<Item, Item> item = ITEMS.register(id, key -> {
        var properties = new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, key))
            .useBlockDescriptionPrefix();
        // Only the netherite chest item is fire resistant.
        if (tier == ChestTier.NETHERITE) properties.fireResistant();
        return new BlockItem(block.get(), properties);
      });
      final DeferredHolder<BlockEntityType<?>, BlockEntityType<MetalChestBlockEntity>> entity = ENTITIES.register(id,
          () -> new BlockEntityType<>(
          (pos, state) -> new MetalChestBlockEntity(tier, pos, state), Set.of(block.get())));
      final DeferredHolder<MenuType<?>, MenuType<MetalChestMenu>> menu = MENUS.register(id, () -> new MenuType<>(
          (windowId, inventory) -> new MetalChestMenu(tier, windowId, inventory), FeatureFlags.VANILLA_SET));
      CHESTS.put(tier, new Entry(block, item, entity, menu));
    }
  }

  private static void registerCapabilities(final RegisterCapabilitiesEvent event) {
    // The side argument is ignored, so every face, and a null side, gets the same wrapper over the
    // block entity's slots.
    for (final ChestTier tier : ChestTier.values()) event.registerBlockEntity(Capabilities.Item.BLOCK, get(tier).entity().get(),
        (entity, side) -> VanillaContainerWrapper.of(entity));
  }

  /**
   * Never null for a non-null tier, because the static block fills every constant.
   */
  public static Entry get(final ChestTier tier) {
    return CHESTS.get(tier);
  }

  private MetalChests() {
  }

  public static void register(final IEventBus bus) {
    BLOCKS.register(bus);
    ITEMS.register(bus);
    ENTITIES.register(bus);
    MENUS.register(bus);
    bus.addListener(MetalChests::registerCapabilities);
  }

  public record Entry(
      DeferredHolder<Block, Block> block,
      DeferredHolder<Item, Item> item,
      DeferredHolder<BlockEntityType<?>, BlockEntityType<MetalChestBlockEntity>> entity,
      DeferredHolder<MenuType<?>, MenuType<MetalChestMenu>> menu) {
  }
}
