/*
 * Defines one item class for all laser turret upgrades, with the variant chosen by an UpgradeType
 * passed to the constructor. The enum holds a numeric id, a lower-case name and three multipliers
 * for each variant. The constructor turns the enum name into the item's registry name and dotted
 * key. The tooltip adds a name line and then a type-specific number of effect lines, all keyed
 * from that same enum name.
 */
package me.artik1279.arthmachines.item;

import java.util.List;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Item de upgrade para a Laser Turret
 * Cada tipo de upgrade modifica um aspecto específico da turret
 */
public class ItemLaserTurretUpgrade extends Item {

    /**
     * Fixed at construction, so every stack of a given item instance reports the same type.
     */
    private final UpgradeType type;

    public enum UpgradeType {
        /**
         * The three float columns are, in order, damage, energy cost and rotation speed
         * multipliers; SECURITY and PORT carry 1.0f in all three.
         */
        DAMAGE(0, "damage", 1.5f, 2.0f, 1.0f),           // Damage Upgrade
        BLOCK_DESTRUCTION(1, "block_destruction", 0.75f, 3.0f, 0.5f),  // Block Destruction Upgrade
        RADIUS(2, "radius", 0.75f, 1.5f, 0.75f),        // Radius Upgrade
        EFFICIENCY(3, "efficiency", 1.0f, 0.5f, 1.0f),   // Efficiency Upgrade - reduz consumo
        SPEED(4, "speed", 1.0f, 2.0f, 1.5f),            // Speed Upgrade - aumenta velocidade de rotação
        SECURITY(5, "security", 1.0f, 1.0f, 1.0f),     // Security Upgrade
        PORT(6, "port", 1.0f, 1.0f, 1.0f);         // Port Upgrade
        /**
         * Ids run 0 to 6 in declaration order, and fromId relies on each being distinct.
         */
        public final int id;
        /**
         * The lower-case name feeds the registry name, the dotted name and every tooltip key, so
         * renaming it changes all of them.
         */
        public final String name;
        public final float damageMultiplier;
        public final float energyCostMultiplier;
        public final float rotationSpeedMultiplier;

        UpgradeType(int id, String name, float damageMultiplier, float energyCostMultiplier, float rotationSpeedMultiplier) {
            this.id = id;
            this.name = name;
            this.damageMultiplier = damageMultiplier;
            this.energyCostMultiplier = energyCostMultiplier;
            this.rotationSpeedMultiplier = rotationSpeedMultiplier;
        }

        /**
         * Searches linearly by id. An unknown id such as 7 or -1 falls back to DAMAGE instead of
         * returning null, so bad ids silently become damage upgrades.
         */
        public static UpgradeType fromId(int id) {
            for (UpgradeType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return DAMAGE;
        }
    }

    public ItemLaserTurretUpgrade(UpgradeType type) {
        this.type = type;
        // For SPEED this gives laser_turret_upgrade_speed and
        // arthmachines.laser_turret_upgrade_speed; the names stay distinct only while enum names
        // are distinct.
        this.setRegistryName("laser_turret_upgrade_" + type.name);
        this.func_77655_b("arthmachines.laser_turret_upgrade_" + type.name);
        this.func_77637_a(ArthMachines.CREATIVE_TAB);
        this.func_77625_d(1);
    }

    public UpgradeType getUpgradeType() {
        return type;
    }

    /**
     * Obtém o tipo de upgrade deste item (o stack não é consultado)
     */
    public UpgradeType getUpgradeType(ItemStack stack) {
        // The stack is never read, so any stack, even null, gets this item's fixed type.
        return type;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Calling super first keeps any lines it adds above the upgrade lines.
        super.func_77624_a(stack, worldIn, tooltip, flagIn);

        // For RADIUS the keys become tooltip.arthmachines.laser_turret_upgrade.radius.name, then
        // .effect1 through .effect4.
        String baseKey = "tooltip.arthmachines.laser_turret_upgrade." + type.name;
        tooltip.add(I18n.func_135052_a(baseKey + ".name"));

        // Adicionar informações específicas de cada upgrade
        switch (type) {
            // Effect-line counts are DAMAGE 2, BLOCK_DESTRUCTION 4, RADIUS 4, EFFICIENCY 1, SPEED
            // 2, SECURITY 1 and PORT 1. An enum constant with no case here would show only its
            // name line.
            case DAMAGE:
                tooltip.add(I18n.func_135052_a(baseKey + ".effect1"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect2"));
                break;
            case BLOCK_DESTRUCTION:
                tooltip.add(I18n.func_135052_a(baseKey + ".effect1"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect2"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect3"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect4"));
                break;
            case RADIUS:
                tooltip.add(I18n.func_135052_a(baseKey + ".effect1"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect2"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect3"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect4"));
                break;
            case EFFICIENCY:
                tooltip.add(I18n.func_135052_a(baseKey + ".effect1"));
                break;
            case SPEED:
                tooltip.add(I18n.func_135052_a(baseKey + ".effect1"));
                tooltip.add(I18n.func_135052_a(baseKey + ".effect2"));
                break;
            case SECURITY:
                tooltip.add(I18n.func_135052_a(baseKey + ".effect1"));
                break;
            case PORT:
                tooltip.add(I18n.func_135052_a(baseKey + ".effect1"));
                break;
        }
    }
}
