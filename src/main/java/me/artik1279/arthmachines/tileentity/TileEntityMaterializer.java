/*
 * Turns input items into accumulated mass, and mass plus energy into random output items. Each
 * server tick, processInputItem consumes one item from slot 0. Once mass reaches 10000 and at
 * least 50 energy is stored, each tick spends 50 energy to advance progress; at 800, tryCraft puts
 * an ItemGenerator result into slot 1 and 10000 mass is subtracted. Mass changes, and progress
 * starting, stopping or moving by more than 20, are pushed to clients in an update tag carrying
 * the full saved state. Clients only read that state and play a sound while progress is positive.
 */
package me.artik1279.arthmachines.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import me.artik1279.arthmachines.client.audio.SoundMaterializer;
import me.artik1279.arthmachines.energy.EnergyStorage;
import me.artik1279.arthmachines.util.ItemGenerator;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Materializer TileEntity - Sistema de masa y crafteo
 *
 * Características:
 * - Consumir ítems a la entrada para acumular masa
 * - Progresión de masa según ítems introducidos (con diminishing returns)
 * - Cuando la masa llega a 10,000, intenta craftear un ítem
 * - Requiere energía constante mientras hay masa suficiente
 * - Sincronización con cliente para GUI y renderizado
 */
public class TileEntityMaterializer extends TileEntity implements ITickable {

    // Constants
    public static final int MAX_ENERGY = 100000;
    /**
     * Energy spent per working tick, and also the least stored energy that lets work run at all.
     */
    public static final int ENERGY_PER_TICK = 50;
    /**
     * Working ticks per craft; at 50 energy each, one craft costs 40000 energy.
     */
    public static final int CRAFT_TIME = 800;
    public static final int MAX_RECEIVE = 2000;
    /**
     * Multiplied by 100 wherever it is used, so the real threshold and the cost per craft are both
     * 10000 mass.
     */
    public static final int MIN_MASS_TO_CRAFT = 100; // 10,000 masa / 100 = 100 según el diseño

    // Systems
    private EnergyStorage energyStorage;

    // State variables
    private int progress = 0;
    private int mass = 0; // Masa acumulada (se consumen 10,000 por crafteo)
    /**
     * Both start at -1 so the first server tick always syncs; readDataFromNBT resets them the same
     * way.
     */
    private int lastSyncedMass = -1;
    private int lastSyncedProgress = -1;

    // Item mass system
    private Map<String, Integer> itemUsageCount = new HashMap<>();
    /**
     * Key of the previously consumed item, used to detect repeats in a row. It is saved with
     * consecutiveCount and itemUsageCount, so penalties survive reloads.
     */
    private String lastItemId = "";
    /**
     * 0 for the first item of a run, 1 for the second identical item in a row, and so on.
     */
    private int consecutiveCount = 0;

    @SideOnly(Side.CLIENT)
    private SoundMaterializer activeSound;

    // Inventory handlers
    public final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Only slot 0 accepts insertItem, whichever handler the call comes through; slot 1 is
            // filled only by tryCraft through setStackInSlot.
            return slot == 0;
        }
    };

    /**
     * Handed to non-null sides. Every call reads or writes inventory itself, with inserts limited
     * to slot 0 and extraction limited to slot 1.
     */
    private final ItemStackHandler automationHandler = new ItemStackHandler(2) {
        @Override
        public int getSlots() { return inventory.getSlots(); }

        @Override
        public ItemStack getStackInSlot(int slot) { return inventory.getStackInSlot(slot); }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (slot != 0) return stack;
            return inventory.insertItem(slot, stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // A refused extraction returns the empty stack, and a refused insert returns the
            // offered stack unchanged.
            if (slot != 1) return ItemStack.field_190927_a;
            return inventory.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) { return inventory.getSlotLimit(slot); }
    };

    public TileEntityMaterializer() {
        this.energyStorage = new EnergyStorage(MAX_ENERGY, MAX_RECEIVE, 0);
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) {
            // The client only updates its sound from the synced progress; all processing below
            // runs on the server.
            handleClientSound();
            return;
        }

        // Procesar ítems de entrada si hay en el slot 0
        ItemStack input = inventory.getStackInSlot(0);
        if (!input.func_190926_b()) {
            // One item is consumed per tick while slot 0 holds any, so a stack of 64 takes 64
            // ticks.
            processInputItem();
        }

        // Lógica de crafteo: necesita masa suficiente y energía
        if (mass >= MIN_MASS_TO_CRAFT * 100 && energyStorage.getEnergyStored() >= ENERGY_PER_TICK) {
            // Progress moves only when canCraft allows it and the energy extraction returns a
            // positive amount.
            if (canCraft()) {
                int extracted = energyStorage.extractEnergyInternal(ENERGY_PER_TICK, false);
                if (extracted > 0) {
                    progress++;

                    if (progress >= CRAFT_TIME) {
                        // Mass is subtracted only when tryCraft succeeds; on failure, progress
                        // stays at or past 800.
                        if (tryCraft()) {
                            progress = 0;
                            mass -= MIN_MASS_TO_CRAFT * 100; // Consumir masa
                        }
                    }
                    func_70296_d();
                }
            }
        } else if (progress > 0) {
            // Reset progress si no hay masa suficiente o energía
            progress = 0;
            func_70296_d();
        }

        // Sincronizar con cliente
        boolean dataChanged = false;

        if (mass != lastSyncedMass) {
            lastSyncedMass = mass;
            dataChanged = true;
        }

        boolean currentIsWorking = progress > 0;
        boolean lastIsWorking = lastSyncedProgress > 0;

        // Progress is sent when work starts or stops, or after drifting more than 20 from the last
        // sent value. Starting from 0, syncs happen at 1, 22, 43 and so on, so client progress can
        // lag by up to 20 ticks.
        if (currentIsWorking != lastIsWorking ||
                (currentIsWorking && Math.abs(progress - lastSyncedProgress) > 20)) {
            lastSyncedProgress = progress;
            dataChanged = true;
        }

        if (dataChanged) {
            syncToClient();
        }
    }

    @SideOnly(Side.CLIENT)
    private void handleClientSound() {
        if (progress > 0) {
            // While progress is positive, a new SoundMaterializer is created and played when none
            // is held or func_147692_c is false for the held one. The reference is dropped once
            // func_147667_k reports true.
            if (activeSound == null || !Minecraft.func_71410_x().func_147118_V().func_147692_c(activeSound)) {
                activeSound = new SoundMaterializer(this);
                Minecraft.func_71410_x().func_147118_V().func_147682_a(activeSound);
            }
        }

        if (activeSound != null && activeSound.func_147667_k()) {
            activeSound = null;
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Only the client holds a sound, so the reference is cleared there when this tile entity
        // goes through func_145843_s.
        if (field_145850_b.field_72995_K && activeSound != null) {
            activeSound = null;
        }
    }

    /**
     * Verifica si puede craftear (hay espacio en el slot de salida)
     */
    private boolean canCraft() {
        ItemStack output = inventory.getStackInSlot(1);

        // Slot vacío = puede craftear
        if (output.func_190926_b()) {
            return true;
        }

        // Si hay ítem, verificar espacio
        return output.func_190916_E() < output.func_77976_d() && progress < CRAFT_TIME;
    }

    /**
     * Intenta craftear un ítem usando la masa acumulada
     */
    private boolean tryCraft() {
        ItemStack output = inventory.getStackInSlot(1);
        // The result is generated before any space check, so a failed attempt discards it.
        ItemStack result = ItemGenerator.generateRandomItem(field_145850_b.field_73012_v);

        if (output.func_190926_b()) {
            // Slot vacío: colocar nuevo ítem
            inventory.setStackInSlot(1, result);
            return true;
        } else if (canMergeStacks(output, result)) {
            // Verificar que no exceda el stack máximo
            int newCount = output.func_190916_E() + result.func_190916_E();
            int maxStack = output.func_77976_d();

            if (newCount <= maxStack) {
                // Se puede añadir al stack existente
                ItemStack merged = output.func_77946_l();
                merged.func_190920_e(newCount);
                inventory.setStackInSlot(1, merged);
                return true;
            } else {
                // No cabe completamente, pero podemos llenar hasta el máximo
                int canFit = maxStack - output.func_190916_E();
                if (canFit > 0) {
                    ItemStack merged = output.func_77946_l();
                    merged.func_190920_e(maxStack);
                    inventory.setStackInSlot(1, merged);
                    return true;
                }
            }
        }

        // Reached when the output holds something canMergeStacks rejects, or is already full.
        return false;
    }

    private boolean canMergeStacks(ItemStack stack1, ItemStack stack2) {
        // Either stack being empty counts as mergeable. Otherwise func_77969_a and func_77970_a
        // must both hold, and func_77985_e must hold for the first stack.
        if (stack1.func_190926_b() || stack2.func_190926_b()) return true;
        if (!stack1.func_77969_a(stack2)) return false;
        if (!ItemStack.func_77970_a(stack1, stack2)) return false;
        return stack1.func_77985_e();
    }

    /**
     * Procesa ítems de entrada usando el sistema de diminishing returns
     */
    private void processInputItem() {
        ItemStack input = inventory.getStackInSlot(0);
        if (input.func_190926_b()) return;

        // Obtener ID único del ítem
        String itemId = input.func_77973_b().getRegistryName().toString();
        // When func_77981_g is true, func_77960_j is appended to the registry name, so such
        // variants are tracked as separate items.
        if (input.func_77981_g()) {
            itemId += ":" + input.func_77960_j();
        }

        // Calcular masa usando diminishing returns
        int timesUsed = itemUsageCount.getOrDefault(itemId, 0);
        double baseMass = 1.0; // Masa base (se multiplicará por 100 después)

        // Diminishing returns por uso total
        double usagePenalty = Math.pow(0.95, timesUsed);

        // Penalización por consecutivos
        int consecPenalty = 0;
        if (itemId.equals(lastItemId)) {
            consecutiveCount++;
            consecPenalty = consecutiveCount;
        } else {
            // Rebaja penalizaciones anteriores
            for (String key : itemUsageCount.keySet()) {
                if (!key.equals(itemId)) {
                    int count = itemUsageCount.get(key);
                    if (count > 0) {
                        itemUsageCount.put(key, Math.max(0, count - 1));
                    }
                }
            }
            consecutiveCount = 0;
            lastItemId = itemId;
        }

        double consecutivePenalty = Math.pow(0.9, consecPenalty);
        // The 0.01 floor makes each item add at least 1 mass after scaling by 100.
        double massToAddDouble = Math.max(0.01, baseMass * usagePenalty * consecutivePenalty);

        // Convertir a masa entera (1-100 en lugar de 0.01-1.00)
        int massToAdd = (int) Math.ceil(massToAddDouble * 100);

        // Example: a fresh item gives 100. The same item right after gives ceil(100 × 0.95 × 0.9)
        // = 86, and a third in a row gives ceil(100 × 0.9025 × 0.81) = 74.
        mass += massToAdd;

        // Actualizar contador de uso
        itemUsageCount.put(itemId, timesUsed + 1);

        // Consumir el ítem
        input.func_190918_g(1);
        if (input.func_190926_b()) {
            inventory.setStackInSlot(0, ItemStack.field_190927_a);
        }

        func_70296_d();
    }

    private void syncToClient() {
        // Runs on the server only, passing the current state as both old and new.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    // Network sync methods
    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag carries everything writeDataToNBT saves, including the inventory and the
        // usage map.
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        // The client reads the update tag through the normal load path, replacing all of its
        // machine state.
        func_145839_a(tag);
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // Sends the full update tag with type 1; onDataPacket hands it to handleUpdateTag.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        handleUpdateTag(pkt.func_148857_g());
    }

    // Getters for GUI and renderer
    public int getEnergy() { return energyStorage.getEnergyStored(); }
    public int getProgress() { return progress; }
    public int getMass() { return mass; }

    // Container interaction
    public boolean canInteractWith(EntityPlayer player) {
        // Fails once func_145837_r is true; otherwise the player's distance is measured to the
        // block position offset by 0.5 on each axis and compared with 64.0.
        return !func_145837_r() && player.func_174818_b(field_174879_c.func_177963_a(0.5D, 0.5D, 0.5D)) <= 64.0D;
    }

    // Capabilities
    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Energy and items are offered on every side and for a null facing.
        if (capability == CapabilityEnergy.ENERGY) return true;
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) {
            return CapabilityEnergy.ENERGY.cast(energyStorage);
        }
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // Any real side gets automationHandler; a null facing gets the inventory itself, where
            // slot 0 can also be extracted.
            if (facing != null) {
                return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(automationHandler);
            } else {
                return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(inventory);
            }
        }
        return super.getCapability(capability, facing);
    }

    // NBT Data
    public void writeDataToNBT(NBTTagCompound compound) {
        // Besides energy, progress, mass and both slots, the penalty state is saved so diminishing
        // returns carry over.
        compound.func_74768_a("Energy", energyStorage.getEnergyStored());
        compound.func_74768_a("Progress", progress);
        compound.func_74768_a("Mass", mass);
        compound.func_74782_a("Inventory", inventory.serializeNBT());

        // Save item usage data
        compound.func_74778_a("LastItem", lastItemId);
        compound.func_74768_a("ConsecCount", consecutiveCount);

        // Save item usage counts
        NBTTagCompound usage = new NBTTagCompound();
        for (Map.Entry<String, Integer> entry : itemUsageCount.entrySet()) {
            // Each entry is keyed by the item key built in processInputItem.
            usage.func_74768_a(entry.getKey(), entry.getValue());
        }
        compound.func_74782_a("Usage", usage);
    }

    public void readDataFromNBT(NBTTagCompound compound) {
        // Energy and Inventory keep their current values when absent; Progress, Mass, LastItem and
        // ConsecCount are read with no presence check.
        if (compound.func_74764_b("Energy")) {
            energyStorage.setEnergy(compound.func_74762_e("Energy"));
        }

        progress = compound.func_74762_e("Progress");
        mass = compound.func_74762_e("Mass");

        if (compound.func_74764_b("Inventory")) {
            inventory.deserializeNBT(compound.func_74775_l("Inventory"));
        }

        // Load item usage data
        lastItemId = compound.func_74779_i("LastItem");
        consecutiveCount = compound.func_74762_e("ConsecCount");

        // Cleared first so that entries missing from the compound do not linger.
        itemUsageCount.clear();
        if (compound.func_74764_b("Usage")) {
            NBTTagCompound usage = compound.func_74775_l("Usage");
            for (String key : usage.func_150296_c()) {
                itemUsageCount.put(key, usage.func_74762_e(key));
            }
        }

        // Forces a sync on the next server tick after any load.
        lastSyncedMass = -1;
        lastSyncedProgress = -1;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Base data is written first, then the machine data into the same compound.
        writeDataToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        readDataFromNBT(compound);
    }
}
