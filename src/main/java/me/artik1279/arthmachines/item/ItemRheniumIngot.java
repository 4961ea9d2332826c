/*
 * Declares the plain rhenium_ingot item; ModItems registers it and also enters it in the ore
 * dictionary as ingotRhenium.
 */
package me.artik1279.arthmachines.item;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.item.Item;

public class ItemRheniumIngot extends Item {

    public ItemRheniumIngot() {
        this.setRegistryName("rhenium_ingot");
        this.func_77655_b("arthmachines.rhenium_ingot");
        this.func_77637_a(ArthMachines.CREATIVE_TAB);
    }
}
