/*
 * Builds a live checklist tooltip for the instruction item. For each of seven required
 * temporal-accelerator parts, it counts how many the client player holds and shows a tick or a
 * cross with the held and required counts. The requirement table is static and filled once at
 * class load. The tooltip method walks that table and calls countItemInInventory and
 * getItemDisplayName for each entry, between a title line and a hologram tip line. Every lookup
 * compares full registry-name strings such as arthmachines:liquid_cooler.
 */
package me.artik1279.arthmachines.item;

import java.util.ArrayList;
import java.util.List;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemInstruction extends Item {

    // Materiais necessários para o acelerador temporal
    private static final List<MaterialRequirement> REQUIRED_MATERIALS = new ArrayList<>();

    static {
        // Controlador
        REQUIRED_MATERIALS.add(new MaterialRequirement("arthmachines:temporal_accelerator_controller", 1));
        // Casing
        REQUIRED_MATERIALS.add(new MaterialRequirement("arthmachines:temporal_accelerator_casing", 60));
        // Vidro
        REQUIRED_MATERIALS.add(new MaterialRequirement("arthmachines:temporal_accelerator_glass", 34));
        // Fluid Coolers
        REQUIRED_MATERIALS.add(new MaterialRequirement("arthmachines:liquid_cooler", 12));
        // Fluid Ports
        REQUIRED_MATERIALS.add(new MaterialRequirement("arthmachines:temporal_accelerator_fluid_port", 4));
        // RF Port
        REQUIRED_MATERIALS.add(new MaterialRequirement("arthmachines:temporal_accelerator_rf_port", 1));
        // Núcleo
        REQUIRED_MATERIALS.add(new MaterialRequirement("arthmachines:temporal_accelerator_core", 1));
    }

    public ItemInstruction() {
        this.setRegistryName("instruction");
        this.func_77655_b("arthmachines.instruction");
        this.func_77637_a(ArthMachines.CREATIVE_TAB);
        this.func_77625_d(1);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Pegar o jogador do lado cliente
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // Without a client player the method returns before adding any line, including the title.
        if (player == null) return;

        tooltip.add(new TextComponentTranslation("tooltip.arthmachines.instruction.title").func_150254_d());

        // Verificar cada material necessário
        for (MaterialRequirement material : REQUIRED_MATERIALS) {
            // Counts are recomputed each time the tooltip is built, so the marks follow the
            // inventory as it changes.
            int playerCount = countItemInInventory(player, material.itemId);
            String itemName = getItemDisplayName(material.itemId);

            String status;
            // Meeting or exceeding the count passes. With 61 casings against 60 required the line
            // gets ✓ and reads (61/60); with 59 it gets ✗ and reads (59/60).
            if (playerCount >= material.requiredCount) {
                status = "§a✓"; // Verde - tem quantidade suficiente
            } else {
                status = "§c✗"; // Vermelho - não tem quantidade suficiente
            }

            // §7 turns the count suffix gray. A player holding 3 liquid coolers sees the cross,
            // the cooler's name and (3/12).
            tooltip.add(status + " " + itemName + " §7(" + playerCount + "/" + material.requiredCount + ")");
        }


        // The hologram tip always comes last, after every material line.
        tooltip.add(new TextComponentTranslation("message.arthmachines.accelerator.hologram_tip").func_150254_d());
    }

    /**
     * Conta quantos itens de um tipo específico o jogador possui no inventário
     */
    private int countItemInInventory(EntityPlayer player, String itemId) {
        // Sums func_190916_E over the three stack lists of field_71071_by. A stack matches only
        // when its item's registry name equals itemId exactly, so matching stacks count in full
        // whatever else differs between them, and any other id adds nothing.
        int count = 0;

        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b() && stack.func_77973_b().getRegistryName().toString().equals(itemId)) {
                count += stack.func_190916_E();
            }
        }

        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            if (!stack.func_190926_b() && stack.func_77973_b().getRegistryName().toString().equals(itemId)) {
                count += stack.func_190916_E();
            }
        }

        for (ItemStack stack : player.field_71071_by.field_184439_c) {
            if (!stack.func_190926_b() && stack.func_77973_b().getRegistryName().toString().equals(itemId)) {
                count += stack.func_190916_E();
            }
        }

        return count;
    }

    /**
     * Builds a stack from the item that Item.func_111206_d returns for the id and reads its
     * display name. When that stack reports func_190926_b, the raw id, such as
     * arthmachines:temporal_accelerator_core, is shown instead.
     */
    private String getItemDisplayName(String itemId) {
        ItemStack stack = new ItemStack(Item.func_111206_d(itemId));
        if (stack.func_190926_b()) {
            return itemId; // fallback
        }
        return stack.func_82833_r();
    }

    /**
     * Pairs a full registry id with the count needed. Entries are only created in the static block
     * above, and their fields are never changed afterward.
     */
    private static class MaterialRequirement {
        String itemId;
        int requiredCount;

        MaterialRequirement(String itemId, int requiredCount) {
            this.itemId = itemId;
            this.requiredCount = requiredCount;
        }
    }
}
