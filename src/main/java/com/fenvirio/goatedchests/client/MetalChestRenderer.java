/*
 * Draws each chest as two standalone models, a body and a lid, chosen by tier. Keys are built once
 * per tier and registered through registerModels. extractRenderState then copies the facing, the
 * openness and the baked parts into a State. submit reads only that State: it turns the chest to
 * its facing, draws the body, and swings the lid about its hinge before drawing it.
 */
package com.fenvirio.goatedchests.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.fenvirio.goatedchests.GoatedChests;
import com.fenvirio.goatedchests.chest.ChestTier;
import com.fenvirio.goatedchests.chest.MetalChestBlock;
import com.fenvirio.goatedchests.chest.MetalChestBlockEntity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.model.standalone.SimpleUnbakedStandaloneModel;
import net.neoforged.neoforge.client.model.standalone.StandaloneModelKey;

public final class MetalChestRenderer implements BlockEntityRenderer<MetalChestBlockEntity, MetalChestRenderer.State> {
  private record Models(
      StandaloneModelKey<BlockStateModelPart> body,
      StandaloneModelKey<BlockStateModelPart> lid) {
  }

  private static final Map<ChestTier, Models> MODELS = new EnumMap<>(ChestTier.class);
  private static final int[] NO_TINTS = {};

  static {
    // Keys name the same paths that registerModels loads, for example
    // goatedchests:block/iron_chest_body.
    for (final ChestTier tier : ChestTier.values()) MODELS.put(tier, new Models(
        new StandaloneModelKey<>(() -> GoatedChests.MOD_ID + ":block/" + tier.id() + "_body"),
        new StandaloneModelKey<>(() -> GoatedChests.MOD_ID + ":block/" + tier.id() + "_lid")));
  }

  public MetalChestRenderer(final BlockEntityRendererProvider.Context context) {
  }

  public static void registerModels(final ModelEvent.RegisterStandalone event) {
    for (final ChestTier tier : ChestTier.values()) {
      final Models models = MODELS.get(tier);
      event.register(models.body(), SimpleUnbakedStandaloneModel.simpleModelWrapper(
          Identifier.fromNamespaceAndPath(GoatedChests.MOD_ID, "block/" + tier.id() + "_body")));
      event.register(models.lid(), SimpleUnbakedStandaloneModel.simpleModelWrapper(
          Identifier.fromNamespaceAndPath(GoatedChests.MOD_ID, "block/" + tier.id() + "_lid")));
    }
  }

  public static final class State extends BlockEntityRenderState {
    private Direction facing = Direction.NORTH;
    private float open;
    /**
     * Empty lists by default, so a state that was never filled draws nothing.
     */
    private List<BlockStateModelPart> body = List.of();
    private List<BlockStateModelPart> lid = List.of();
  }

  @Override
  public State createRenderState() {
    return new State();
  }

  @Override
  @SuppressWarnings({"deprecation", "resource"})
  public void extractRenderState(final MetalChestBlockEntity chest, final State state, final float partialTick,
      final Vec3 cameraPosition, final ModelFeatureRenderer.CrumblingOverlay breakProgress) {
    // The inherited extraction fills the base fields, including the light and break progress that
    // submitPart reads.
    BlockEntityRenderer.super.extractRenderState(chest, state, partialTick, cameraPosition, breakProgress);
    state.facing = chest.getBlockState().getValue(MetalChestBlock.FACING);
    state.open = chest.getOpenNess(partialTick);
    final Models models = MODELS.get(chest.tier());
    final ModelManager manager = Minecraft.getInstance().getModelManager();
    final BlockStateModelPart body = manager.getStandaloneModel(models.body());
    final BlockStateModelPart lid = manager.getStandaloneModel(models.lid());
    // A standalone model the manager returns as null becomes an empty list, so that part draws
    // nothing.
    state.body = body == null ? List.of() : List.of(body);
    state.lid = lid == null ? List.of() : List.of(lid);
  }

  @Override
  public void submit(final State state, final PoseStack pose, final SubmitNodeCollector collector,
      final CameraRenderState camera) {
    pose.pushPose();
    pose.translate(0.5, 0.0, 0.5);
    // Turns about the block centre. North, with a Y rotation of 180, needs no turn; east, at 270,
    // turns by -90.
    pose.rotateDegrees(Axis.YP, 180.0F - state.facing.toYRot());
    pose.translate(-0.5, 0.0, -0.5);
    submitPart(state.body, state, pose, collector);
    // Ease-out curve for the lid, rotated around its back hinge
    final float remaining = 1.0F - state.open;
    // Halfway open, remaining is 0.5 and its cube is 0.125, so eased is 0.875 and the lid turns
    // 78.75 degrees. The lid moves fast at first and slows near the end.
    final float easedOpen = 1.0F - remaining * remaining * remaining;
    // This pivot sits inside the facing rotation, so the hinge follows the chest whichever way it
    // faces.
    pose.translate(0.5, 0.69375, 0.96875);
    pose.rotateDegrees(Axis.XP, easedOpen * 90.0F);
    pose.translate(-0.5, -0.69375, -0.96875);
    submitPart(state.lid, state, pose, collector);
    pose.popPose();
  }

  private static void submitPart(final List<BlockStateModelPart> parts, final State state, final PoseStack pose,
      final SubmitNodeCollector collector) {
    collector.submitBlockModel(pose, Sheets.cutoutBlockItemSheet(), parts, NO_TINTS,
        state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
    // While the block is being mined, a breaking overlay for the same parts is also submitted,
    // through order 1.
    if (state.breakProgress != null) collector.order(1).submitBreakingBlockModel(pose, parts, state.breakProgress.progress(), false);
  }

  @Override
  public AABB getRenderBoundingBox(final MetalChestBlockEntity chest) {
    // The unit block box grows 0.75 upward and 0.5 outward on each horizontal side, giving 2 by
    // 1.75 by 2. That leaves room for the lid as it swings out of the block.
    return new AABB(chest.getBlockPos()).expandTowards(0.0, 0.75, 0.0).inflate(0.5, 0.0, 0.5);
  }

}
