// Stand-in: Forge's ModList.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList instance = of();
    private final Set<String> mods;
    private ModList(Set<String> mods) { this.mods = mods; }
    public static ModList of(String... modIds) { return instance = new ModList(Set.of(modIds)); }
    public static ModList get() { return instance; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
}
