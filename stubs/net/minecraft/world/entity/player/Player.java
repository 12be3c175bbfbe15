// Stand-in: Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Each m_8119_ runs the parent's, then posts an END-phase PlayerTickEvent.
 */
public abstract class Player extends LivingEntity {
    protected Player(Level level) { super(EntityType.f_20532_, level); }
    @Override public void m_8119_() {
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
    @Override protected void m_6153_() { ++f_20919_; }
    public void m_5706_(Entity target) { target.m_6469_(m_9236_().m_269111_().m_269075_(this), 1.0F); }
}
