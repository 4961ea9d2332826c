/*
 * Points an item's inventory model at arthmachines:<name> through ModelLoader. The shorter
 * overloads supply metadata 0, and the shortest also takes the model name from the item's registry
 * path. The class registers no event handlers, so callers use these static methods directly.
 */
package me.artik1279.arthmachines.client.model;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "arthmachines", value = Side.CLIENT)
public class ItemModelRegistry {

    public static void registerItemModel(Item item) {
        // The item must already have a registry name, since getRegistryName() is dereferenced
        // here.
        registerItemModel(item, 0, item.getRegistryName().func_110623_a());
    }

    public static void registerItemModel(Item item, String modelName) {
        registerItemModel(item, 0, modelName);
    }

    /**
     * For example, (item, 2, "rhenium_ore") binds metadata 2 to
     * arthmachines:rhenium_ore#inventory.
     */
    public static void registerItemModel(Item item, int metadata, String modelName) {
        ModelLoader.setCustomModelResourceLocation(item, metadata,
                new ModelResourceLocation("arthmachines:" + modelName, "inventory"));
    }
}
