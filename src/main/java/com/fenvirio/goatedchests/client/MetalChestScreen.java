/*
 * Draws and drives a scrollable inventory screen for a chest whose tier sets its columns, rows,
 * capacity and colour. The panel is first sized for every row, then init cuts it to the rows that
 * fit the window. scrollTo keeps firstRow in range and asks the menu to lay out its slots for that
 * window of rows. Background, slots and scrollbar are plain filled rectangles shaded from the tier
 * colour by tint and highlight. The wheel over the chest rows, or a left press and drag on the
 * scrollbar, moves the window, and the scrolling flag links press, drag and release.
 */
package com.fenvirio.goatedchests.client;

import com.fenvirio.goatedchests.chest.ChestTier;
import com.fenvirio.goatedchests.chest.MetalChestMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class MetalChestScreen extends AbstractContainerScreen<MetalChestMenu> {
    /**
     * Number of chest rows shown at once; after init it lies between 1 and the tier's row count.
     */
    private int visibleRows;
    /**
     * Index of the topmost shown row, kept by scrollTo between 0 and rows minus visibleRows.
     */
    private int firstRow;
    /**
     * Height actually drawn, which can be less than imageHeight; background, outside-click tests
     * and getImageHeight all use it.
     */
    private int panelHeight;
    /**
     * True from a left press on the scrollbar until the left button is released.
     */
    private boolean scrolling;

    public MetalChestScreen(MetalChestMenu menu, Inventory inventory, Component title) {
        // Width is 30 plus 18 per column and height 114 plus 18 per row, so 9 columns by 6 rows
        // gives 192 by 222.
        super(menu, inventory, title,
                30 + menu.tier().columns() * 18,
                114 + menu.tier().rows() * 18);
        this.visibleRows = menu.tier().rows();
        this.panelHeight = this.imageHeight;
    }

    @Override
    protected void init() {
        super.init();
        // Show only as many chest rows as fit on screen; the rest is reached by scrolling.
        int available = (this.height - 16 - 114) / 18;
        // A very small window can give zero or less, so at least one row is always kept.
        this.visibleRows = Mth.clamp(available, 1, this.menu.tier().rows());
        this.panelHeight = 114 + this.visibleRows * 18;
        this.leftPos = (this.width - this.imageWidth) / 2;
        // Pins the panel to the top edge when it is taller than the window.
        this.topPos = Math.max(0, (this.height - this.panelHeight) / 2);
        this.inventoryLabelX = this.menu.inventoryLeft();
        // The inventory label sits just under the visible chest rows, so it moves with
        // visibleRows.
        this.inventoryLabelY = 20 + this.visibleRows * 18;
        this.scrolling = false;
        // Re-clamps the kept firstRow against the new visibleRows, for example after a resize
        // shows more rows.
        this.scrollTo(this.firstRow);
    }

    private void scrollTo(int row) {
        // With 12 rows and 6 visible, firstRow stays between 0 and 6.
        this.firstRow = Mth.clamp(row, 0, this.menu.tier().rows() - this.visibleRows);
        // Drag-split slots and the hovered slot are dropped before the menu moves slots to new
        // positions.
        this.quickCraftSlots.clear();
        this.hoveredSlot = null;
        this.menu.arrangeView(this.firstRow, this.visibleRows);
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop) {
        // Uses panelHeight, so a click below a shortened panel counts as outside.
        return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + this.imageWidth || mouseY >= guiTop + this.panelHeight;
    }

    public int getImageHeight() {
        return this.panelHeight;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = this.leftPos;
        int y = this.topPos;
        graphics.fill(x, y, x + this.imageWidth, y + this.panelHeight, this.tint(0.35F));
        graphics.fill(x + 1, y + 1, x + this.imageWidth - 1, y + this.panelHeight - 1, this.highlight(0.55F));
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + this.panelHeight - 3,
                this.isDarkTheme() ? this.tint(0.82F) : this.highlight(0.25F));

        for (Slot slot : this.menu.slots) {
            // Inactive slots are not drawn.
            if (!slot.isActive()) continue;
            // The 18 pixel frame starts one pixel up and left of the slot, and hover is tested on
            // the 16 pixel area inside it.
            int slotX = x + slot.x - 1;
            int slotY = y + slot.y - 1;
            boolean hover = mouseX >= slotX + 1 && mouseX < slotX + 17
                    && mouseY >= slotY + 1 && mouseY < slotY + 17;
            this.drawSlot(graphics, slotX, slotY, hover);
        }

        if (this.visibleRows < this.menu.tier().rows()) {
            int bx = x + this.imageWidth - 17;
            int by = y + 18;
            int track = this.visibleRows * 18;
            // Thumb length follows the visible share of rows, at least 16 pixels; 6 of 12 rows
            // gives track 108 and thumb 54.
            int thumb = Math.max(16, track * this.visibleRows / this.menu.tier().rows());
            // With those numbers and firstRow 3, the offset is 54 * 3 / 6 = 27.
            int offset = (track - thumb) * this.firstRow / (this.menu.tier().rows() - this.visibleRows);
            graphics.fill(bx, by, bx + 10, by + track, this.tint(0.45F));
            graphics.fill(bx + 1, by + offset, bx + 9, by + offset + thumb, this.tint(0.8F));
            graphics.fill(bx + 2, by + offset + 1, bx + 8, by + offset + thumb - 1, this.highlight(0.4F));
        }
    }

    private int tint(float factor) {
        int base = this.menu.tier().color();
        // Scales each channel by factor, capped at 255, with alpha forced opaque.
        int r = Math.min(255, Math.round(((base >> 16) & 255) * factor));
        int g = Math.min(255, Math.round(((base >> 8) & 255) * factor));
        int b = Math.min(255, Math.round((base & 255) * factor));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private int highlight(float amount) {
        int base = this.menu.tier().color();
        int r = (base >> 16) & 255;
        int g = (base >> 8) & 255;
        int b = base & 255;
        // Moves each channel toward 255; red 100 with amount 0.5 becomes 100 + 78 = 178.
        r += Math.round((255 - r) * amount);
        g += Math.round((255 - g) * amount);
        b += Math.round((255 - b) * amount);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private boolean isDarkTheme() {
        return this.menu.tier() == ChestTier.NETHERITE;
    }

    private int textColor() {
        return this.isDarkTheme() ? 0xFFF5EFF3 : this.tint(0.26F);
    }

    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y, boolean hover) {
        graphics.fill(x, y, x + 18, y + 18, this.tint(0.4F));
        // Laid over the darker square offset by one pixel, it leaves a dark top and left edge and
        // a light bottom and right edge.
        graphics.fill(x + 1, y + 1, x + 18, y + 18, this.highlight(0.45F));
        int interior = hover
                ? (this.isDarkTheme() ? this.tint(0.92F) : this.highlight(0.1F))
                : this.tint(this.isDarkTheme() ? 0.62F : 0.82F);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, interior);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int color = this.textColor();
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, color, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, color, false);

        String capacity = Integer.toString(this.menu.tier().size());
        // Right-aligned 22 pixels in from the panel's right edge.
        graphics.text(this.font, capacity, this.imageWidth - 22 - this.font.width(capacity), 6, color, false);
        if (this.visibleRows < this.menu.tier().rows()) {
            // The range is one-based: firstRow 3 with 6 visible reads rows 4 to 9 of 12.
            Component rows = Component.translatable("screen.goatedchests.rows",
                    this.firstRow + 1, this.firstRow + this.visibleRows, this.menu.tier().rows());
            graphics.text(this.font, rows, this.imageWidth - 22 - this.font.width(rows),
                    this.inventoryLabelY, color, false);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Acts only when rows are hidden, no quick-craft drag is running and the cursor is over
        // the chest rows; a positive wheel value moves up one row.
        if (!this.isQuickCrafting && this.visibleRows < this.menu.tier().rows()
                && vertical != 0.0D
                && mouseX >= this.leftPos && mouseX < this.leftPos + this.imageWidth
                && mouseY >= this.topPos + 18 && mouseY < this.topPos + 18 + this.visibleRows * 18) {
            this.scrollTo(this.firstRow + (vertical > 0.0D ? -1 : 1));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, horizontal, vertical);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The hit area runs from 18 to 5 pixels in from the right edge, slightly wider than the 10
        // pixel bar.
        if (event.button() == 0 && !this.isQuickCrafting && this.visibleRows < this.menu.tier().rows()
                && event.x() >= this.leftPos + this.imageWidth - 18 && event.x() < this.leftPos + this.imageWidth - 5
                && event.y() >= this.topPos + 18 && event.y() < this.topPos + 18 + this.visibleRows * 18) {
            this.scrolling = true;
            this.scrollFromMouse(event.y());
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    private void scrollFromMouse(double mouseY) {
        int track = this.visibleRows * 18;
        int thumb = Math.max(16, track * this.visibleRows / this.menu.tier().rows());
        // Puts the thumb centre at the cursor: with track 108 and thumb 54, a cursor 45 pixels
        // into the track gives (45 - 27) / 54 = 0.33, and times 6 hidden rows rounds to row 2.
        // scrollTo clamps values from a cursor beyond the track.
        double progress = (mouseY - this.topPos - 18.0D - thumb / 2.0D) / (track - thumb);
        this.scrollTo((int) Math.round(progress * (this.menu.tier().rows() - this.visibleRows)));
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (this.scrolling) {
            this.scrollFromMouse(event.y());
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Only a left release while dragging is consumed here.
        if (this.scrolling && event.button() == 0) {
            this.scrolling = false;
            return true;
        }
        return super.mouseReleased(event);
    }
}
