// Stand-in for Minecraft 1.12.2's EntityFireworkRocket (the game is not here): a firework rocket, a kind of entity the Gravity Manipulator moves.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFireworkRocket extends Entity {
    public EntityFireworkRocket(World world) {
        super(world);
    }
}
