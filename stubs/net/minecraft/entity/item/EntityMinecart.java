// Stand-in for Minecraft 1.12.2's EntityMinecart (the game is not here): a minecart, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityMinecart extends Entity {
    public EntityMinecart(World world) {
        super(world);
    }
}
