// Stand-in for Minecraft 1.12.2's EntityVillager (the game is not here): a peaceful mob whose trades are in a private list.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;

public class EntityVillager extends EntityLivingBase {
    private MerchantRecipeList field_70963_i = new MerchantRecipeList();

    public EntityVillager(World world) {
        super(world);
    }

    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        return field_70963_i;
    }
}
