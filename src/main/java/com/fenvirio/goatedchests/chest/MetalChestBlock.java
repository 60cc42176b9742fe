package com.fenvirio.goatedchests.chest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A chest of one tier; its front faces the player who placed it.
 */
public final class MetalChestBlock extends Block implements EntityBlock {
  public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
  private final ChestTier tier;

  public MetalChestBlock(final ChestTier tier, final Properties properties) {
    super(properties);
    this.tier = tier;
    this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
  }

  @Override
  protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
    builder.add(FACING);
  }

  @Override
  public BlockState getStateForPlacement(final BlockPlaceContext context) {
    // The player looks at the chest, so its front faces back the other way.
    return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
  }

  @Override
  protected InteractionResult useWithoutItem(final BlockState state, final Level level, final BlockPos pos,
      final Player player, final BlockHitResult hit) {
    // Only the server opens the menu; the client's copy follows through menu sync.
    if (level instanceof ServerLevel && level.getBlockEntity(pos) instanceof MetalChestBlockEntity chest) {
      player.openMenu(chest);
    }
    return InteractionResult.SUCCESS;
  }

  @Override
  public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
    return new MetalChestBlockEntity(this.tier, pos, state);
  }

  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> getTicker(final Level level, final BlockState state,
      final BlockEntityType<T> type) {
    // The lid is only animated on the client; the server just counts openers.
    return level.isClientSide()
        ? (tickLevel, pos, tickState, chest) -> MetalChestBlockEntity.lidAnimateTick((MetalChestBlockEntity) chest)
        : null;
  }

  @Override
  protected void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random) {
    // Scheduled by the openers counter, to catch players who left without closing the chest.
    if (level.getBlockEntity(pos) instanceof MetalChestBlockEntity chest) chest.recheckOpen();
  }

}
