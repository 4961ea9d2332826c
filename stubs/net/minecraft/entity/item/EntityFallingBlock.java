// Stand-in for Minecraft 1.12.2's EntityFallingBlock (the game is not here): a falling block, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    public EntityFallingBlock(World world) {
        super(world);
    }
}
