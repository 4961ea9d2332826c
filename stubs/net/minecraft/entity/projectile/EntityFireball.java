// Stand-in for Minecraft 1.12.2's EntityFireball (the game is not here): a fireball, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityFireball extends Entity {
    public EntityFireball(World world) {
        super(world);
    }
}
