/*
 * Exercises the mod's world content, each test on a fresh Game. It covers chrono crystal growth,
 * the facing and drops of a placed crystal, the aon flower's day and night state, the rhenium ore
 * dictionary entry and pick block, chest loot injection, the villager crystal trade, creative tab
 * and JEI entries, and the instruction and upgrade tooltips. Crystal growth and villager trades
 * depend on chance, so those assertions accept a range and fail only when an outcome falls outside
 * it, such as all or none of 100 villagers learning the trade.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.block.BlockChronoCrystal;
import me.artik1279.arthmachines.block.FlowerAon;
import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.item.ModItems;
import me.artik1279.arthmachines.jei.ArthJEIPlugin;
import me.artik1279.arthmachines.tileentity.TileEntityChronoCrystal;

import mezz.jei.api.IModRegistry;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.oredict.OreDictionary;

class ContentTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 64, 0);

    @Test
    void aSmallCrystalOnBedrockGrowsOrShattersWithin18000Ticks() {
        // The block below is set before the crystal is placed, so it is there from the crystal's
        // first tick.
        game.world.func_175656_a(pos.func_177977_b(), Blocks.field_150357_h.func_176223_P());
        game.place(pos, new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, 0));
        TileEntityChronoCrystal crystal = (TileEntityChronoCrystal) game.world.func_175625_s(pos);
        int ticks = 0;
        // Ticks until the crystal leaves stage 0, its tile entity is invalidated, or 18,000 ticks
        // pass. The counter then holds the tick of the first change.
        while (crystal.getGrowthStage() == 0 && !crystal.func_145837_r() && ticks < 18_000) {
            game.tick(1);
            ticks++;
        }
        // A change at or before tick 6,000 fails as too early. Reaching 18,000 with no change
        // passes here but fails the next assertion, since the block is still a stage-0 crystal.
        assertTrue(ticks > 6_000 && ticks <= 18_000, "tried at tick " + ticks);
        boolean shattered = game.world.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
        // If the crystal did not shatter, it must have grown to exactly stage 1, not skipped on to
        // 2.
        assertTrue(shattered || crystal.getGrowthStage() == 1);
    }

    @Test
    void aLargeCrystalFacesItsPlacerAndDropsALargeCrystalWhenHarvested() {
        // Yaw 90 has the player looking west, so a crystal that faces its placer must face EAST.
        game.player.field_70177_z = 90.0F;
        // Metadata 2 places the large stage, which the tile entity then reports as growth stage 2.
        game.place(pos, new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, 2));
        assertEquals(EnumFacing.EAST, game.world.func_180495_p(pos).func_177229_b(BlockChronoCrystal.field_185512_D));
        assertEquals(2, ((TileEntityChronoCrystal) game.world.func_175625_s(pos)).getGrowthStage());

        // The host player harvests the block. The call must return true and leave the position as
        // Blocks.field_150350_a.
        assertTrue(game.player.field_71134_c.func_180237_b(pos));
        assertSame(Blocks.field_150350_a, game.world.func_180495_p(pos).func_177230_c());
        // Item entities are searched in a box around the block. Exactly one must be found,
        // carrying metadata 2, so the stage survives the harvest.
        List<EntityItem> drops = game.world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(1));
        assertEquals(1, drops.size());
        assertSame(Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL), drops.get(0).func_92059_d().func_77973_b());
        assertEquals(2, drops.get(0).func_92059_d().func_77960_j());
    }

    @Test
    void theAonFlowerGlowsAtNightOnly() {
        game.place(pos, new ItemStack(ModBlocks.FLOWER_AON));
        // Each time change is followed by 40 ticks before the flower's state is read, giving the
        // block time to update.
        game.world.func_72877_b(1000);
        game.tick(40);
        assertFalse(game.world.func_180495_p(pos).func_177229_b(FlowerAon.ACTIVE));

        game.world.func_72877_b(14_000);
        game.tick(40);
        IBlockState night = game.world.func_180495_p(pos);
        assertTrue(night.func_177229_b(FlowerAon.ACTIVE));
        // At night the block must also give off light greater than zero.
        assertTrue(night.func_177230_c().func_149750_m(night) > 0);

        // 24,100 modulo the 24,000-tick day is 100, daytime again. This checks that the flower
        // goes by time of day and not by the raw count.
        game.world.func_72877_b(24_000 + 100);
        game.tick(40);
        assertFalse(game.world.func_180495_p(pos).func_177229_b(FlowerAon.ACTIVE));
    }

    @Test
    void theRheniumIngotIsInTheOreDictionaryAndTheOrePicksItself() {
        // Any stack registered as ingotRhenium counts, as long as its item is the mod's ingot.
        assertTrue(OreDictionary.getOres("ingotRhenium").stream().anyMatch(stack -> stack.func_77973_b() == ModItems.RHENIUM_INGOT));
        game.world.func_175656_a(pos, ModBlocks.RHENIUM_ORE.func_176223_P());
        // Pick block must give the ore's own item block. The null hit result is passed straight
        // through.
        assertSame(Item.func_150898_a(ModBlocks.RHENIUM_ORE),
                ModBlocks.RHENIUM_ORE.getPickBlock(game.world.func_180495_p(pos), null, game.world, pos, game.player).func_77973_b());
    }

    @Test
    void chestTablesGetTheCrystalPoolAndOtherTablesDoNot() {
        // The table passed through the load event starts empty, so anything in it afterwards was
        // added by the mod's handler.
        LootTable chest = new LootTable(new LootPool[0]);
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft:chests/simple_dungeon"), chest));
        // The pool and entry are looked up by these exact names. The cast fails if the entry is
        // not an item entry.
        LootEntryItem entry = (LootEntryItem) chest.getPool("arthmachines_pool").getEntry("arthmachines_chrono_crystal");
        assertSame(Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL), entry.getItem());

        LootTable zombie = new LootTable(new LootPool[0]);
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft:entities/zombie"), zombie));
        // A zombie entity table must come out without the pool, so only chest tables get it.
        assertNull(zombie.getPool("arthmachines_pool"));
    }

    @Test
    void someVillagersJoiningTheServerWorldLearnTheCrystalTradeOnce() {
        // Each of 100 villagers joins the server world on its own and may learn at most one trade.
        int learned = 0;
        for (int i = 0; i < 100; i++) {
            EntityVillager villager = new EntityVillager(game.world);
            game.world.func_72838_d(villager);
            List<MerchantRecipe> trades = villager.func_70934_b(game.player);
            assertTrue(trades.size() <= 1);
            for (MerchantRecipe trade : trades) {
                learned++;
                // The trade's first stack must be Items.field_151166_bC in a count from 16 to 32.
                // The other compared stack must have metadata 0.
                assertSame(Items.field_151166_bC, trade.func_77394_a().func_77973_b());
                assertTrue(trade.func_77394_a().func_190916_E() >= 16 && trade.func_77394_a().func_190916_E() <= 32);
                assertEquals(0, trade.func_77397_d().func_77960_j());
            }
        }
        // Both bounds are strict: learning is by chance, and all 100 or none of them learning
        // fails the test.
        assertTrue(learned > 0 && learned < 100, learned + " of 100");

        // The same villager added 50 times to the client world must learn nothing, so learning
        // happens only on the server side.
        EntityVillager onClient = new EntityVillager(game.clientWorld);
        for (int i = 0; i < 50; i++) game.clientWorld.func_72838_d(onClient);
        assertTrue(onClient.func_70934_b(game.player).isEmpty());

        // One server villager added 100 times must end with exactly one trade. It has to learn
        // once across those joins, and never a second time.
        EntityVillager reloaded = new EntityVillager(game.world);
        for (int i = 0; i < 100; i++) game.world.func_72838_d(reloaded);
        assertEquals(1, reloaded.func_70934_b(game.player).size());
    }

    @Test
    void theCreativeTabAndJeiListTheCrystalStagesAndEachDescriptionPageIsOnItsOwnStack() {
        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        // The crystal's item lists one stack per stage, three in metadata order, the last with
        // metadata 2.
        Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL).func_150895_a(ArthMachines.CREATIVE_TAB, tab);
        assertEquals(3, tab.size());
        assertEquals(2, tab.get(2).func_77960_j());

        List<String> pages = new ArrayList<>();
        // The anonymous registry turns each info page into registry name, "@", metadata, then the
        // description keys joined by commas.
        new ArthJEIPlugin().register(new IModRegistry() {
            @Override
            public <T> void addIngredientInfo(T ingredient, Class<? extends T> ingredientClass, String... descriptionKeys) {
                ItemStack stack = (ItemStack) ingredient;
                pages.add(stack.func_77973_b().getRegistryName() + "@" + stack.func_77960_j() + " " + String.join(",", descriptionKeys));
            }
        });
        // The order must match exactly. The crystal gets three pages sharing one key, one per
        // metadata stack.
        assertEquals(Arrays.asList(
                "arthmachines:flower_aon_dust@0 jei.arthmachines.aon_dust.desc",
                "arthmachines:rhenium_ore@0 jei.arthmachines.rhenium_ore.desc",
                "arthmachines:gravity_manipulator@0 jei.arthmachines.gravity_manipulator.desc",
                "arthmachines:chrono_crystal@0 jei.arthmachines.chrono_crystal.desc",
                "arthmachines:chrono_crystal@1 jei.arthmachines.chrono_crystal.desc",
                "arthmachines:chrono_crystal@2 jei.arthmachines.chrono_crystal.desc"), pages);
    }

    @Test
    void tooltipsCountTheAcceleratorBlocksInTheInventoryAndListTheUpgradeEffectsInEnglish() {
        // The tooltip counts from the client player's inventory: 64 casing in slot 0 and 10 glass
        // in slot 1.
        game.clientPlayer.field_71071_by.field_70462_a.set(0, new ItemStack(ModBlocks.ACCELERATOR_CASING, 64, 0));
        game.clientPlayer.field_71071_by.field_70462_a.set(1, new ItemStack(ModBlocks.ACCELERATOR_GLASS, 10, 0));
        List<String> tooltip = new ArrayList<>();
        ModItems.INSTRUCTION.func_77624_a(new ItemStack(ModItems.INSTRUCTION), game.clientWorld, tooltip, null);
        assertEquals("Temporal Accelerator blocks:", tooltip.get(0));
        // Each line is colour, mark, name and have/need. The controller shows 0 of 1, so it gets
        // red §c and a cross.
        assertEquals("§c✗ Temporal Accelerator Controller §7(0/1)", tooltip.get(1));
        // 64 of the 60 needed meets the need, so green §a with a check. The count in grey §7 can
        // go above the need.
        assertEquals("§a✓ Temporal Accelerator Casing §7(64/60)", tooltip.get(2));
        // 10 of 34 falls short, so red with a cross.
        assertEquals("§c✗ Temporal Accelerator Glass §7(10/34)", tooltip.get(3));
        assertEquals("Right-click the controller with the Instruction to show the missing blocks.", tooltip.get(tooltip.size() - 1));
        // The heading comes first and the right-click hint last, nine lines in all.
        assertEquals(9, tooltip.size());

        List<String> upgrade = new ArrayList<>();
        ModItems.LASER_TURRET_UPGRADE_DAMAGE.func_77624_a(new ItemStack(ModItems.LASER_TURRET_UPGRADE_DAMAGE), game.clientWorld, upgrade, null);
        // The upgrade's tooltip is its name, then its damage factor, then its energy factor.
        assertEquals(Arrays.asList("Damage Upgrade", "Damage x1.5", "Energy use x2"), upgrade);
    }
}
