/*
 * Declares a plain item with no behavior beyond three setup calls; its registry name,
 * flower_aon_dust, differs from its class name.
 */
package me.artik1279.arthmachines.item;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.item.Item;

public class ItemAonDust extends Item {

    public ItemAonDust() {
        this.func_77655_b("arthmachines.flower_aon_dust");
        this.setRegistryName("flower_aon_dust");
        this.func_77637_a(ArthMachines.CREATIVE_TAB);
    }
}
