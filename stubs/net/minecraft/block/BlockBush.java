// Stand-in for Minecraft 1.12.2's BlockBush (the game is not here): a plant block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBush extends Block {
    /**
     * Sets no creative tab, unlike the game, which uses the decorations tab.
     */
    protected BlockBush() {
        super(Material.field_151585_k);
    }
}
