/*
 * Defines the four chest tiers. Each tier has a material name that builds its registry id, a grid
 * of columns by rows, a map color and a packed hex color value.
 */
package com.fenvirio.goatedchests.chest;

import net.minecraft.world.level.material.MapColor;

public enum ChestTier {
  IRON("iron", 9, 6, MapColor.METAL, 0xBFCAD1),
  GOLD("gold", 9, 9, MapColor.GOLD, 0xE5BD3F),
  DIAMOND("diamond", 13, 13, MapColor.DIAMOND, 0x42CFD5),
  NETHERITE("netherite", 16, 16, MapColor.COLOR_BLACK, 0x756572);

  private final String material;
  private final int columns;
  private final int rows;
  private final MapColor mapColor;
  private final int color;

  ChestTier(final String material, final int columns, final int rows, final MapColor mapColor, final int color) {
    this.material = material;
    this.columns = columns;
    this.rows = rows;
    this.mapColor = mapColor;
    this.color = color;
  }

  public String id() {
    return this.material + "_chest";
  }

  public int columns() {
    return this.columns;
  }

  public int rows() {
    return this.rows;
  }

  /**
   * Slot count of the chest grid: iron's 9 by 6 gives 54, and netherite's 16 by 16 gives 256.
   */
  public int size() {
    return this.columns * this.rows;
  }

  public MapColor mapColor() {
    return this.mapColor;
  }

  public int color() {
    return this.color;
  }

}
