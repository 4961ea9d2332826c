// Stand-in for Minecraft 1.12.2's EntityXPOrb (the game is not here): an experience orb, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
    public EntityXPOrb(World world) {
        super(world);
    }
}
