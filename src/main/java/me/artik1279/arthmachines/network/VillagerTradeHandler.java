/*
 * When a villager joins a server world, gives it a 15% chance to gain a trade of emeralds for one
 * chrono crystal, reaching its private trade list through reflection. The trade is added only if
 * no existing recipe already outputs the crystal item, so the same villager joining again, for
 * example on a chunk reload, does not stack duplicate offers. Any reflection failure is printed
 * and otherwise ignored.
 */
package me.artik1279.arthmachines.network;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import me.artik1279.arthmachines.block.ModBlocks;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class VillagerTradeHandler 
{
    /**
     * One shared generator serves both the chance roll and the price.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) 
    {
        // Client worlds are skipped, so only the server-side entity is changed.
        if (event.getEntity() instanceof EntityVillager && !event.getWorld().field_72995_K) 
        {
            EntityVillager villager = (EntityVillager) event.getEntity();
            
            // Шанс 15% того, что житель решит выучить новый рецепт
            if (RANDOM.nextFloat() < 0.15f) 
            {
                addCrystalTrade(villager);
            }
        }
    }

    private static void addCrystalTrade(EntityVillager villager) 
    {
        try 
        {
            // Достаём список покупок (buyingList) жителя через рефлексию
            Field buyingListField = null;
            try 
            {
                // Пробуем прямое обращение (для dev-среды)
                buyingListField = EntityVillager.class.getDeclaredField("buyingList");
            } 
            catch (NoSuchFieldException e) 
            {
                // Если в build (obfuscated) Gradle Forge переименовал поле, ищем его по типу
                Field[] fields = EntityVillager.class.getDeclaredFields();
                // Fallback when the named field is absent: the first declared field whose type is
                // a List is used as the trade list.
                for (Field field : fields) 
                {
                    // Берём первое поле типа List
                    if (List.class.isAssignableFrom(field.getType())) 
                    {
                        buyingListField = field;
                        break;
                    }
                }
            }

            if (buyingListField != null) 
            {
                // Required because the field is private; without it get() throws
                // IllegalAccessException, which the outer catch would swallow.
                buyingListField.setAccessible(true);
                
                // Получаем список рецептов
                @SuppressWarnings("unchecked")
                List<MerchantRecipe> recipeList = (List<MerchantRecipe>) buyingListField.get(villager);
                
                // A null list is left alone. The duplicate check compares only the item, so a
                // crystal of any metadata counts as already offered.
                if (recipeList != null && recipeList.stream().noneMatch(r -> r.func_77397_d().func_77973_b() == Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL))) 
                {
                    // Создаем рецепт "16-32 Изумруда = 1 Хронокристалл"
                    int emeralds = 16 + RANDOM.nextInt(17); 
                    // nextInt(17) yields 0 to 16, so the price is 16 to 32 emeralds inclusive; for
                    // example, a roll of 5 gives 21.
                    ItemStack inputEmeralds = new ItemStack(Items.field_151166_bC, emeralds);
                    // The output is always metadata 0 of the crystal block's item.
                    ItemStack outputCrystal = new ItemStack(Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL), 1, 0); 
                    
                    // В 1.12 MerchantRecipe принимает (input, output)
                    MerchantRecipe recipe = new MerchantRecipe(inputEmeralds, outputCrystal);
                    
                    // Добавляем жителю новый навык
                    recipeList.add(recipe);
                }
            }
        } 
        catch (Exception e) 
        {
            // Exceptions only reach the log, and the villager spawns normally either way.
            e.printStackTrace();
        }
    }
}
