// Stand-in: Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    public ItemStack(Item item) { this.item = item; }
    /**
     * EMPTY matches no item here, while vanilla counts it as air.
     */
    public boolean m_150930_(Item item) { return this.item == item; }
}
