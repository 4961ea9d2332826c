// Stand-in for Minecraft 1.12.2's EntityBoat (the game is not here): a boat, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityBoat extends Entity {
    public EntityBoat(World world) {
        super(world);
    }
}
