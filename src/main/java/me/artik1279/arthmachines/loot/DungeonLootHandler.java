package me.artik1279.arthmachines.loot;

import me.artik1279.arthmachines.block.ModBlocks;

import net.minecraft.item.Item;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.RandomChance;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.SetCount;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Adds one extra pool to every loot table whose name starts with "chests/", each time such a table
 * loads. The method is not static, so an instance of this class must be registered on the event
 * bus.
 */
public class DungeonLootHandler 
{
    /**
     * The pool holds a single entry, so the weight of 10 decides nothing. The pool's 0.33 chance
     * alone gates it: about one matching chest in three gets 1 or 2 crystals.
     */
    @SubscribeEvent
    public void onLootTableLoad(LootTableLoadEvent event) 
    {
        // Every table that passes the prefix test gets the pool, so only chest tables are
        // affected.
        String tableName = event.getName().func_110623_a();
        
        // Проверяем, что таблица принадлежит сундуку (стандартные сундуки это "chests/...")
        if (tableName.startsWith("chests/")) 
        {
            // Создаем запись для Хронокристалла
            LootEntry chronoEntry = new LootEntryItem(
                Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL), 
                10,  // Вес: 10 (редко, но бывает)
                0,   // Качество
                new LootFunction[] { new SetCount(new LootCondition[0], new RandomValueRange(1.0f, 2.0f)) },  // 1 или 2 шт
                new LootCondition[0],   // Условия
                "arthmachines_chrono_crystal" // Имя записи
            );
            
            // Создаем пул (бочку), куда положим нашу запись
            LootPool newPool = new LootPool(
                new LootEntry[] { chronoEntry },   // Записи в этом пуле
                new LootCondition[] { new RandomChance(0.33f) },   // Условия пула
                new RandomValueRange(1.0f), // Количество бросков пула
                new RandomValueRange(0.0f), // Бонусные броски
                "arthmachines_pool"    // Имя пула
            );
            
            // Добавляем пул в найденную таблицу сундука
            event.getTable().addPool(newPool);
        }
    }
}
