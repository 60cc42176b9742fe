// Stand-in for the game's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory

import net.minecraft.client.gui.*
import net.minecraft.client.input.MouseButtonEvent
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.*

abstract class AbstractContainerScreen<T : AbstractContainerMenu> protected constructor(
    @JvmField protected val menu: T, inventory: Inventory, @JvmField protected val title: Component,
    @JvmField protected var imageWidth: Int, @JvmField protected var imageHeight: Int) {
  @JvmField protected val playerInventoryTitle = Component.translatable("container.inventory")
  @JvmField protected val font = Font()
  @JvmField protected val quickCraftSlots = HashSet<Slot>()
  @JvmField protected var width = 0
  @JvmField protected var height = 0
  @JvmField protected var leftPos = 0
  @JvmField protected var topPos = 0
  @JvmField protected var titleLabelX = 8
  @JvmField protected var titleLabelY = 6
  @JvmField protected var inventoryLabelX = 8
  @JvmField protected var inventoryLabelY = imageHeight - 94
  @JvmField protected var hoveredSlot: Slot? = null
  @JvmField protected var isQuickCrafting = false
  protected open fun init() {
    leftPos = (width - imageWidth) / 2
    topPos = (height - imageHeight) / 2
  }
  open fun extractBackground(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) {}
  // Draws nothing here, while the game's default draws the title and inventory labels.
  protected open fun extractLabels(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int) {}
  protected open fun hasClickedOutside(mouseX: Double, mouseY: Double, left: Int, top: Int) =
      mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight
  // Only checks whether the click fell inside the panel; the game's screen also handles slot
  // clicks.
  open fun mouseClicked(event: MouseButtonEvent, doubleClick: Boolean) = !hasClickedOutside(event.x, event.y, leftPos, topPos)
  open fun mouseScrolled(mouseX: Double, mouseY: Double, horizontal: Double, vertical: Double) = false
  open fun mouseDragged(event: MouseButtonEvent, dragX: Double, dragY: Double) = false
  open fun mouseReleased(event: MouseButtonEvent) = false
}
