// Stand-in for Minecraft 1.12.2's PropertyDirection (the game is not here): a facing block state property.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.util.EnumFacing;

public class PropertyDirection implements IProperty<EnumFacing> {
    private final String name;
    private final Collection<EnumFacing> values;

    protected PropertyDirection(String name, Collection<EnumFacing> values) {
        this.name = name;
        this.values = new ArrayList<>(values);
    }

    public static PropertyDirection func_177713_a(String name, Collection<EnumFacing> values) {
        return new PropertyDirection(name, values);
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<EnumFacing> func_177700_c() {
        // This stub returns its mutable copied list, whereas Minecraft returns an immutable set of
        // the values.
        return values;
    }
}
