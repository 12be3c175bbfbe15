// Stand-in: Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;
    public DamageSources(RegistryAccess registries) { this.damageTypes = registries.m_175515_(Registries.f_268580_); }
    public DamageSource m_269075_(Player player) { return new DamageSource(damageTypes.m_246971_(DamageTypes.f_268464_), player); }
}
