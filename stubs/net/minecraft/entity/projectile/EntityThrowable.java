// Stand-in for Minecraft 1.12.2's EntityThrowable (the game is not here): a thrown item, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    public EntityThrowable(World world) {
        super(world);
    }
}
