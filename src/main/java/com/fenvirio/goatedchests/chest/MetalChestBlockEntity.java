/*
 * Keeps a chest's items in a list sized by its tier, saves and loads them, and links the chest to
 * its menu and its lid. Opening and closing go through startOpen and stopOpen into a
 * ContainerOpenersCounter, and the block's scheduled tick rechecks that count through recheckOpen.
 * Each change in the count is sent as block event 1, carrying the new count. triggerEvent turns
 * that event into the lid controller's target, the client ticker moves the lid through
 * lidAnimateTick, and getOpenNess reports how far it has moved.
 */
package com.fenvirio.goatedchests.chest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.ChestLidController;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Holds a tier's items and counts the players who have it open; block event 1 carries that count to
 * the lid.
 */
public final class MetalChestBlockEntity extends BaseContainerBlockEntity implements LidBlockEntity {
  /**
   * Event id that triggerEvent claims; any other id is passed on to the superclass.
   */
  private static final int OPENERS_EVENT = 1;
  private final ChestTier tier;
  private final ChestLidController lidController = new ChestLidController();
  private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
    @Override
    protected void openerCountChanged(final Level level, final BlockPos pos, final BlockState state,
        final int previous, final int count) {
      // The event's data is the new count, so 0 later closes the lid and any count above 0 opens
      // it.
      level.blockEvent(pos, state.getBlock(), OPENERS_EVENT, count);
    }

    @Override
    public boolean isOwnContainer(final Player player) {
      // A player counts only while their open menu is a MetalChestMenu whose isFor accepts this
      // very chest, so another chest's menu of the same tier never counts.
      return player.containerMenu instanceof MetalChestMenu menu && menu.isFor(MetalChestBlockEntity.this);
    }

    // The lid follows openerCountChanged alone.
    @Override
    protected void onOpen(final Level level, final BlockPos pos, final BlockState state) {}

    @Override
    protected void onClose(final Level level, final BlockPos pos, final BlockState state) {}
  };
  /**
   * setItems and loadAdditional both replace this list outright, so a reference kept from an
   * earlier call can go stale.
   */
  private NonNullList<ItemStack> items;

  public MetalChestBlockEntity(final ChestTier tier, final BlockPos pos, final BlockState state) {
    // The block entity type is looked up through the tier's MetalChests entry, so that entry has
    // to be registered before any chest is built.
    super(MetalChests.get(tier).entity().get(), pos, state);
    this.tier = tier;
    // Starts with one empty stack per slot; getContainerSize reports the same tier size.
    this.items = NonNullList.withSize(tier.size(), ItemStack.EMPTY);
  }

  public ChestTier tier() {
    return this.tier;
  }

  @Override
  public int getContainerSize() {
    return this.tier.size();
  }

  @Override
  protected NonNullList<ItemStack> getItems() {
    return this.items;
  }

  @Override
  protected void setItems(final NonNullList<ItemStack> items) {
    this.items = items;
  }

  @Override
  protected Component getDefaultName() {
    // Uses the block's own name, so each tier is titled by its block, such as "Diamond Chest".
    return this.getBlockState().getBlock().getName();
  }

  @Override
  protected AbstractContainerMenu createMenu(final int id, final Inventory inventory) {
    // The menu gets the tier for its layout and this entity as the container behind its slots.
    return new MetalChestMenu(this.tier, id, inventory, this);
  }

  @Override
  protected void loadAdditional(final ValueInput input) {
    super.loadAdditional(input);
    // Starts from empty slots, so slots missing from the save stay empty.
    this.items = NonNullList.withSize(this.tier.size(), ItemStack.EMPTY);
    ContainerHelper.loadAllItems(input, this.items);
  }

  @Override
  protected void saveAdditional(final ValueOutput output) {
    super.saveAdditional(output);
    ContainerHelper.saveAllItems(output, this.items);
  }

  @Override
  public void startOpen(final ContainerUser user) {
    // Removed chests and spectators never change the count; the user's interaction range goes to
    // the counter with the open.
    if (!this.remove && !user.getLivingEntity().isSpectator()) {
      this.openersCounter.incrementOpeners(user.getLivingEntity(), this.level, this.worldPosition, this.getBlockState(),
          user.getContainerInteractionRange());
    }
  }

  @Override
  public void stopOpen(final ContainerUser user) {
    if (!this.remove && !user.getLivingEntity().isSpectator()) {
      this.openersCounter.decrementOpeners(user.getLivingEntity(), this.level, this.worldPosition, this.getBlockState());
    }
  }

  /**
   * The block's scheduled tick calls this, so an opener who left without closing is dropped and
   * the lid can close.
   */
  public void recheckOpen() {
    if (!this.remove) this.openersCounter.recheckOpeners(this.level, this.worldPosition, this.getBlockState());
  }

  @Override
  public boolean triggerEvent(final int id, final int type) {
    if (id == OPENERS_EVENT) {
      // The data is the opener count; any value above 0 means the lid should be open.
      this.lidController.shouldBeOpen(type > 0);
      return true;
    }
    return super.triggerEvent(id, type);
  }

  /**
   * The block's client ticker calls this once per tick; without it the lid never moves toward its
   * target.
   */
  public static void lidAnimateTick(final MetalChestBlockEntity chest) {
    chest.lidController.tickLid();
  }

  @Override
  public float getOpenNess(final float partialTick) {
    // partialTick blends the previous and current tick's openness.
    return this.lidController.getOpenness(partialTick);
  }

}
