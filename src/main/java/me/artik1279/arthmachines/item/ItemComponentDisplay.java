package me.artik1279.arthmachines.item;

import javax.annotation.Nullable;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemComponentDisplay extends Item {

    /**
     * Gives the model an "in_hand" property of 1.0 when held and drawn in the world, and 0.0
     * everywhere else.
     */
    public ItemComponentDisplay()
    {
        // func_77637_a (setCreativeTab) : onde o item aparece na aba criativa.
        // func_77655_b (setUnlocalizedName) : ID “local” usado pelo sistema de tradução.
        // setRegistryName : ID global do item no registro (o mais importante).
        // func_77625_d (setMaxStackSize) : tamanho máximo da pilha no inventário (1 = não empilha).
        setRegistryName("component_display");
        func_77655_b("arthmachines.component_display");
        func_77637_a(CreativeTabs.field_78026_f);
        func_77625_d(1);
        func_77637_a(ArthMachines.CREATIVE_TAB);

        // Model overrides can select on "in_hand": 0.0 means inventory, HUD or an unheld stack,
        // and 1.0 means held in the world.
        func_185043_a(new ResourceLocation("in_hand"), new IItemPropertyGetter()
        {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entityIn)
            {
                // With no holding entity there is no hand to be in, so the stack is treated as not
                // held.
                if (entityIn == null)
                {
                    return 0.0F;
                }

                // Verificar o stack trace para detectar se está sendo renderizado em GUI
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                // Matches are by substring of class names on the current call stack, so any caller
                // whose class name contains these words also counts as GUI rendering.
                for (StackTraceElement element : stackTrace)
                {
                    String className = element.getClassName();
                    
                    // Detectar GUI (GuiContainer, GuiIngame)
                    if (className.contains("GuiContainer"))
                    {
                        return 0.0F; // Está sendo renderizado em container GUI
                    }
                    
                    if (className.contains("GuiIngame"))
                    {
                        return 0.0F; // Está sendo renderizado na HUD
                    }
                    
                    // Detectar renderItemIntoGUI ou renderItemAndEffectIntoGUI
                    if (className.contains("RenderItem"))
                    {
                        String methodName = element.getMethodName();
                        if (methodName.contains("renderItemIntoGUI") || methodName.contains("renderItemAndEffectIntoGUI"))
                        {
                            return 0.0F; // Está sendo renderizado na GUI
                        }
                    }
                }

                // Se passou pelas verificações, está na mão
                return 1.0F;
            }
        });
    }
}
