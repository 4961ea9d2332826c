/*
 * Defines an item whose constructor sets its registry name and passes a key and
 * ArthMachines.CREATIVE_TAB to inherited Item methods.
 */
package me.artik1279.arthmachines.items;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.item.Item;

public class ItemTitaniumIngot extends Item {

    public ItemTitaniumIngot () {
        setRegistryName("titanium_ingot");
        func_77655_b("arthmachines.titanium_ingot");
        func_77637_a(ArthMachines.CREATIVE_TAB);
    }

}
