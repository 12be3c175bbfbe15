// Stand-in: Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;
    public ChunkPos(BlockPos pos) { this.f_45578_ = pos.m_123341_() >> 4; this.f_45579_ = pos.m_123343_() >> 4; }
    public int m_151390_() { return (f_45578_ << 4) + 8; }
    public int m_151393_() { return (f_45579_ << 4) + 8; }
}
