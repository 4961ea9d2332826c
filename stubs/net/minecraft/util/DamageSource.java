// Stand-in for Minecraft 1.12.2's DamageSource (the game is not here): what hurt an entity.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76370_b = new DamageSource("onFire"); // ON_FIRE

    public DamageSource(String damageType) {
    }
}
