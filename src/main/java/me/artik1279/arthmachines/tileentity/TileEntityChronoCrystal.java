/*
 * Grows a crystal through stages 0 to 2 on the server only. After each random wait of 6000 to
 * 17999 ticks it tries once to grow, but only while bedrock lies directly below; stage 0 then
 * shatters with a 25% chance and stage 1 with 50%, otherwise the stage goes up by one. Every
 * growth or set call marks the tile dirty and pushes a block update, and the update tag and packet
 * carry the full NBT, so clients learn the new stage. Stage and timer are both saved, so a reload
 * resumes the countdown.
 */
package me.artik1279.arthmachines.tileentity;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;

public class TileEntityChronoCrystal extends TileEntity implements ITickable {

    // 0 - Small, 1 - Medium, 2 - Large
    public int growthStage = 0;
    /**
     * -1 means no wait has been scheduled yet; the first server tick replaces it with a random
     * delay.
     */
    private int growthTimer = -1;

    private final Random random = new Random();

    @Override
    public void func_73660_a() {
        // field_72995_K is the client flag, so all growth and timing happen on the server only.
        if (this.field_145850_b.field_72995_K) return; // Логика только на сервере

        // Stage 2 is final, so the timer stops counting once it is reached.
        if (growthStage >= 2) return; // Если уже макс размер, ничего не делаем

        if (growthTimer == -1) {
            resetTimer();
        }

        // Counts down one per tick; on reaching 0 one attempt is made and a new delay is drawn,
        // whether the crystal grew, shattered or did nothing.
        if (growthTimer > 0) {
            growthTimer--;
        } else {
            // Пытаемся вырасти
            attemptGrowth();
            resetTimer();
        }
    }

    private void attemptGrowth() {
        // Растёт только на бедроке
        if (field_145850_b.func_180495_p(field_174879_c.func_177977_b()).func_177230_c() != Blocks.field_150357_h) {
            return;
        }

        // Stays 0 for any other stage, though stages of 2 and above never reach here.
        float breakChance = 0.0f;
        
        // Логика шанса разрушения
        if (growthStage == 0) breakChance = 0.25f; // Малый -> Средний: 25%
        else if (growthStage == 1) breakChance = 0.50f; // Средний -> Большой: 50%

        // nextFloat is in [0,1), so at stage 1 a roll of 0.5 or more grows and anything lower
        // shatters.
        if (random.nextFloat() < breakChance) {
            shatterCrystal();
        } else {
            growCrystal();
        }
    }

    private void growCrystal() {
        growthStage++;
        func_70296_d();
        syncToClient();
    }

    private void shatterCrystal() {
        // Эффект взрыва + удаление блока
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187561_bM, SoundCategory.BLOCKS, 1.0f, 1.0f);
        // Plays a world event carrying the crystal's current state id before the block is cleared,
        // while that state can still be read.
        field_145850_b.func_175718_b(2001, field_174879_c, Block.func_176210_f(field_145850_b.func_180495_p(field_174879_c)));
        // Clearing the block also removes this tile entity, so growth ends for good.
        field_145850_b.func_175698_g(field_174879_c);
    }

    private void resetTimer() {
        // 300-900 секунд = 6000-18000 тиков
        int minTime = 6000;
        int maxTime = 18000;
        // nextInt(12000) yields 0 to 11999, giving 6000 to 17999 ticks, or 300 to just under 900
        // seconds at 20 ticks per second.
        this.growthTimer = minTime + random.nextInt(maxTime - minTime);
    }

    // --- Getters & Setters ---
    public int getGrowthStage() {
        return growthStage;
    }
    
    /**
     * The stage is not range-checked; any value of 2 or more stops further growth.
     */
    public void setGrowthStage(int stage) {
        this.growthStage = stage;
        func_70296_d();
        syncToClient();
    }

    // --- NBT & Network ---

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Missing keys read as 0, so a tag without "Timer" makes the next server tick attempt
        // growth at once.
        this.growthStage = compound.func_74762_e("Stage");
        this.growthTimer = compound.func_74762_e("Timer");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("Stage", growthStage);
        compound.func_74768_a("Timer", growthTimer);
        return compound;
    }

    private void syncToClient() {
        // Runs only on the server with the chunk loaded; a block update with identical old and new
        // state and flag 3 makes the server send this tile's update packet to watching clients.
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K && this.field_145850_b.func_175667_e(this.field_174879_c)) {
            IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
        }
    }

    // Для обновления клиента при заходе в мир/чанк
    @Override
    public NBTTagCompound func_189517_E_() {
        // The full save tag, stage and timer included, is what clients receive when a chunk is
        // sent.
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // onDataPacket ignores the packet's type number and only reads its tag.
        return new SPacketUpdateTileEntity(this.field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        handleUpdateTag(pkt.func_148857_g());
    }
}
