// Stand-in for Minecraft 1.12.2's EntityArrow (the game is not here): an arrow, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity {
    public EntityArrow(World world) {
        super(world);
    }
}
