/*
 * JUnit tests that load the mod once through ModLoader and then drive chests against the stub game
 * classes. place builds a chest from the tier's registered block at one fixed position, going
 * through getStateForPlacement, and stack makes a single chest item to use as test cargo. The
 * tests cover registration and the creative tab, placing and opening, shift-click moves, the lid's
 * animation across a server and a client level joined by block events, saving and loading, the
 * item capability and the menu's scrolled window.
 */
package com.fenvirio.goatedchests.chest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.item.ItemResource;
import org.junit.jupiter.api.*;

class ChestTest {
  /**
   * Every chest is placed here, and useWithoutItem gets the same position.
   */
  static final BlockPos POS = new BlockPos(1, 2, 3);

  @BeforeAll
  static void load() {
    // Runs once before any test, so the registries and MetalChests entries exist before place or
    // stack looks them up.
    ModLoader.load();
  }

  static MetalChestBlockEntity place(final Level level, final ChestTier tier, final Direction look) {
    // Goes through getStateForPlacement, so the chest ends up facing opposite to look, as it would
    // for a player placing it.
    level.setBlock(POS, MetalChests.get(tier).block().get().getStateForPlacement(new BlockPlaceContext(look)));
    return (MetalChestBlockEntity) level.getBlockEntity(POS);
  }

  static ItemStack stack(final ChestTier tier) {
    return MetalChests.get(tier).item().get().getDefaultInstance();
  }

  @Test
  void registersTheChestsAndTheirTab() {
    // Registration order is part of the check: iron, gold, diamond, then netherite.
    assertEquals("[goatedchests:iron_chest, goatedchests:gold_chest, goatedchests:diamond_chest, goatedchests:netherite_chest]",
        ModLoader.registry(Registries.BLOCK).entries().keySet().toString());
    final CreativeModeTab tab = ModLoader.registry(Registries.CREATIVE_MODE_TAB).entries().values().iterator().next();
    assertEquals(List.of("Goated Chests", "Diamond Chest"), List.of(tab.getDisplayName().getString(), tab.getIconItem().getItem().getName().getString()));
    assertEquals(List.of("Iron Chest", "Gold Chest", "Diamond Chest", "Netherite Chest"),
        tab.getDisplayItems().stream().map(item -> item.getItem().getName().getString()).toList());
    // Of these two tiers, only the netherite chest item resists fire.
    assertEquals(List.of(true, false), List.of(stack(ChestTier.NETHERITE).getItem().isFireResistant(), stack(ChestTier.GOLD).getItem().isFireResistant()));
  }

  @Test
  void placedChestFacesThePlayerAndOpensItsOwnMenuOnTheServer() {
    final var level = new ServerLevel();
    final MetalChestBlockEntity chest = place(level, ChestTier.DIAMOND, Direction.EAST);
    final var block = (MetalChestBlock) chest.getBlockState().getBlock();
    // Looking EAST while placing leaves the front facing WEST, toward the player.
    assertEquals(Direction.WEST, chest.getBlockState().getValue(MetalChestBlock.FACING));
    final var player = new Player();
    assertEquals(InteractionResult.SUCCESS, block.useWithoutItem(chest.getBlockState(), level, POS, player, new BlockHitResult(POS)));
    final var menu = (MetalChestMenu) player.containerMenu;
    assertTrue(menu.isFor(chest));
    assertEquals("Diamond Chest", chest.getDisplayName().getString());
    // Pins the menu's slot count and three slot positions, so any change to the layout shows up
    // here.
    assertEquals(List.of(205, 8, 36, 44, 266, 324), List.of(menu.slots.size(), menu.slots.get(13).x, menu.slots.get(13).y,
        menu.slots.get(169).x, menu.slots.get(169).y, menu.slots.get(196).y));
    final var client = new Level(true);
    // On a client level useWithoutItem opens nothing, so the player's menu is still the one from
    // the server.
    block.useWithoutItem(place(client, ChestTier.DIAMOND, Direction.EAST).getBlockState(), client, POS, player, new BlockHitResult(POS));
    assertSame(menu, player.containerMenu);
  }

  @Test
  void shiftClickMovesBothWaysAndStopsAtAFullChest() {
    final MetalChestBlockEntity chest = place(new ServerLevel(), ChestTier.IRON, Direction.NORTH);
    final var player = new Player();
    player.openMenu(chest);
    final var menu = (MetalChestMenu) player.containerMenu;
    chest.setItem(0, stack(ChestTier.GOLD));
    // Shift-clicking chest slot 0 moves its one item out and returns a stack with that count.
    assertEquals(1, menu.quickMoveStack(player, 0).getCount());
    // The iron menu has 54 chest slots first, then 27 main inventory slots (54 to 80) and 9 hotbar
    // slots (81 to 89), so the item lands in inventory slot 8, which is menu slot 89.
    assertEquals(List.of(0, 1), List.of(chest.getItem(0).getCount(), player.getInventory().getItem(8).getCount()));
    // Shift-clicking menu slot 89 sends the item back into chest slot 0.
    menu.quickMoveStack(player, 89);
    assertEquals(1, chest.getItem(0).getCount());
    for (int slot = 0; slot < 54; slot++) chest.setItem(slot, stack(ChestTier.IRON));
    player.getInventory().setItem(8, stack(ChestTier.GOLD));
    // Every chest slot now holds an iron chest, which cannot merge with a gold chest and leaves no
    // empty slot, so nothing moves and the result is empty.
    assertTrue(menu.quickMoveStack(player, 89).isEmpty());
    assertEquals(1, player.getInventory().getItem(8).getCount());
  }

  @Test
  void lidOpensWithItsOpenersAndClosesWhenTheyLeave() {
    final var client = new Level(true);
    // Forwards each server block event to the client level, carrying the opener count to the
    // client's lid the way a real server would.
    final var server = new ServerLevel() {
      @Override
      public void blockEvent(final BlockPos pos, final Block block, final int type, final int data) {
        client.blockEvent(pos, block, type, data);
      }
    };
    final MetalChestBlockEntity chest = place(server, ChestTier.GOLD, Direction.NORTH);
    final MetalChestBlockEntity lid = place(client, ChestTier.GOLD, Direction.NORTH);
    final var player = new Player();
    // A bystander with another chest's menu open never counts as an opener.
    final var bystander = new Player();
    // A fresh gold menu that no chest owns, so isOwnContainer rejects this player.
    bystander.containerMenu = MetalChests.get(ChestTier.GOLD).menu().get().create(1, bystander.getInventory());
    server.players().addAll(List.of(player, bystander));
    player.openMenu(chest);
    for (int tick = 0; tick < 10; tick++) client.tick();
    // The lid gains 0.1 per tick, so ten client ticks open it fully.
    assertEquals(1.0F, lid.getOpenNess(1.0F), 1e-6);
    player.closeContainer();
    client.tick();
    // One tick after closing, openness is 0.9; at partialTick 0.5 it reads halfway between 1.0 and
    // 0.9, which is 0.95.
    assertEquals(0.95F, lid.getOpenNess(0.5F), 1e-6);
    player.openMenu(chest);
    // The player still has the menu open but is gone from the level's list, so only the recheck
    // can drop them; twenty ticks then leave the lid fully shut.
    server.players().remove(player);
    for (int tick = 0; tick < 20; tick++) {
      server.tick();
      client.tick();
    }
    assertEquals(0.0F, lid.getOpenNess(1.0F));
  }

  @Test
  void itemsSurviveSaveAndLoad() {
    final MetalChestBlockEntity chest = place(new ServerLevel(), ChestTier.NETHERITE, Direction.NORTH);
    // Slot 255 only exists if the netherite tier holds at least 256 slots.
    chest.setItem(255, stack(ChestTier.IRON));
    final var saved = new ValueOutput();
    chest.saveAdditional(saved);
    final MetalChestBlockEntity loaded = place(new ServerLevel(), ChestTier.NETHERITE, Direction.NORTH);
    loaded.setItem(3, stack(ChestTier.IRON));
    // Slot 3 was filled before loading but is empty afterward, because loadAdditional starts again
    // from empty slots.
    loaded.loadAdditional(new ValueInput(saved));
    assertEquals(List.of(1, 0), List.of(loaded.getItem(255).getCount(), loaded.getItem(3).getCount()));
  }

  @Test
  void itemHandlerReadsTheChestOnEverySide() {
    final MetalChestBlockEntity chest = place(new ServerLevel(), ChestTier.GOLD, Direction.NORTH);
    chest.setItem(80, stack(ChestTier.IRON));
    for (final Direction side : Direction.values()) {
      final var handler = Capabilities.Item.BLOCK.getCapability(chest, side);
      // A gold chest reports 81 slots on every side, with the stack readable in its last slot, 80.
      assertEquals(List.of(81, 1L, ItemResource.of(chest.getItem(80))), List.of(handler.size(), handler.getAmountAsLong(80), handler.getResource(80)));
    }
  }

  @Test
  void arrangeViewShowsOnlyItsWindowAndRejectsAnInvalidOne() {
    final MetalChestMenu menu = MetalChests.get(ChestTier.GOLD).menu().get().create(1, new Player().getInventory());
    menu.arrangeView(2, 3);
    // After arrangeView(2, 3), chest slots 17 and 45 are inactive and 44 is active, and the values
    // pin the y positions that rows are moved to.
    assertEquals(List.of(false, true, false, 18, 54, 86, 144, 44), List.of(menu.slots.get(17).isActive(), menu.slots.get(44).isActive(),
        menu.slots.get(45).isActive(), menu.slots.get(18).y, menu.slots.get(44).y, menu.slots.get(81).y, menu.slots.get(108).y,
        menu.slots.get(44).index));
    // Both (7, 3) and (0, 0) must be rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> menu.arrangeView(7, 3));
    assertThrows(IllegalArgumentException.class, () -> menu.arrangeView(0, 0));
  }
}
