/*
 * Builds the chest menu. Menu indexes below tier.size() are chest slots, and the player's standard
 * inventory slots follow them; quick-move uses that split. arrangeView can rebuild every slot to
 * show a window of chest rows. The constructor opens the container and removed closes it, so those
 * two calls stay paired.
 */
package com.fenvirio.goatedchests.chest;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class MetalChestMenu extends AbstractContainerMenu {
  private final ChestTier tier;
  private final Container container;

  public MetalChestMenu(final ChestTier tier, final int id, final Inventory inventory) {
    // The menu type factory in MetalChests uses this constructor and supplies only the window id
    // and inventory, so it gets a fresh empty container sized for the tier.
    this(tier, id, inventory, new SimpleContainer(tier.size()));
  }

  public MetalChestMenu(final ChestTier tier, final int id, final Inventory inventory, final Container container) {
    super(MetalChests.get(tier).menu().get(), id);
    // Rejects a container with fewer slots than the tier needs, before any slot is added.
    checkContainerSize(container, tier.size());
    this.tier = tier;
    this.container = container;
    container.startOpen(inventory.player);
    for (int row = 0; row < tier.rows(); row++) {
      for (int column = 0; column < tier.columns(); column++) {
        // Slot index row * columns + column follows the container's layout, and each cell is 18
        // pixels. Gold's slot 10 therefore sits at row 1, column 1, at (26, 36).
        this.addSlot(new Slot(container, row * tier.columns() + column, 8 + column * 18, 18 + row * 18));
      }
    }
    this.addStandardInventorySlots(inventory, this.inventoryLeft(), 32 + tier.rows() * 18);
  }

  public ChestTier tier() {
    return this.tier;
  }

  public boolean isFor(final Container container) {
    return this.container == container;
  }

  // Centers the 9-column player inventory under the wider chest grid
  public int inventoryLeft() {
    // Diamond's 13 columns give 8 + 4 * 9 = 44, and iron's 9 give 8.
    return 8 + (this.tier.columns() - 9) * 9;
  }

  // Rebuilds all slots so that only the chest rows in the visible window are active
  public void arrangeView(final int firstRow, final int visibleRows) {
    if (visibleRows < 1 || visibleRows > this.tier.rows() || firstRow < 0 || firstRow + visibleRows > this.tier.rows()) {
      throw new IllegalArgumentException("Invalid chest viewport");
    }

    for (int i = 0; i < this.slots.size(); i++) {
      final Slot previous = this.slots.get(i);
      final int x;
      final int y;
      boolean visible = true;
      if (i < this.tier.size()) {
        // With firstRow 2 in a gold chest, slot 30 lands on window row 1 and slot 10 on row -1,
        // which is inactive.
        final int row = i / this.tier.columns() - firstRow;
        x = 8 + i % this.tier.columns() * 18;
        y = 18 + row * 18;
        visible = row >= 0 && row < visibleRows;
      } else {
        final int playerSlot = i - this.tier.size();
        x = this.inventoryLeft() + playerSlot % 9 * 18;
        y = 32 + visibleRows * 18 + (playerSlot < 27 ? playerSlot / 9 * 18 : 58);
      }
      // A copy is needed because visible is reassigned, so the anonymous slot cannot capture it.
      final boolean active = visible;
      final Slot replacement = new Slot(previous.container, previous.getContainerSlot(), x, y) {
        @Override
        public boolean isActive() {
          return active;
        }
      };
      // Keeps the menu index that addSlot assigned, because the replacement never goes through
      // addSlot.
      replacement.index = previous.index;
      this.slots.set(i, replacement);
    }
  }

  @Override
  public boolean stillValid(final Player player) {
    return this.container.stillValid(player);
  }

  @Override
  public ItemStack quickMoveStack(final Player player, final int slotIndex) {
    if (slotIndex < 0 || slotIndex >= this.slots.size()) return ItemStack.EMPTY;
    final Slot slot = this.slots.get(slotIndex);
    if (!slot.hasItem()) return ItemStack.EMPTY;
    final ItemStack stack = slot.getItem();
    final ItemStack original = stack.copy();
    if (slotIndex < this.tier.size()) {
      // Chest stacks fill the player slots from the end, so the hotbar, added last, is tried
      // first.
      if (!this.moveItemStackTo(stack, this.tier.size(), this.slots.size(), true)) return ItemStack.EMPTY;
    } else if (!this.moveItemStackTo(stack, 0, this.tier.size(), false)) return ItemStack.EMPTY;
    if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
    else slot.setChanged();
    slot.onTake(player, stack);
    return original;
  }

  @Override
  public void removed(final Player player) {
    super.removed(player);
    this.container.stopOpen(player);
  }

}
