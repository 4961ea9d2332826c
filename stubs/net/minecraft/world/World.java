// Stand-in for Minecraft 1.12.2's World (the game is not here): blocks, tile entities and entities in memory, a clock and a tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final MapStorage mapStorage = new MapStorage();
    private long totalWorldTime;
    private long worldTime;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** Sets the state; a new block breaks the old one, the tile entity follows the block, and flag 1 tells the neighbours. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) blocks.remove(pos); else blocks.put(pos, state);
        // The new block's onBlockAdded is never called in this stub, unlike Minecraft, which calls
        // it on the server when the block changes.
        if (old.func_177230_c() != block && !field_72995_K) old.func_177230_c().func_180663_b(this, pos, old);
        TileEntity te = tileEntities.get(pos);
        if (te != null && te.shouldRefresh(this, pos, old, state)) func_175713_t(pos);
        if (block.hasTileEntity(state) && tileEntities.get(pos) == null) {
            TileEntity created = block.createTileEntity(this, state);
            if (created != null) func_175690_a(pos, created);
        }
        if (!field_72995_K && (flags & 1) != 0) {
            for (EnumFacing facing : EnumFacing.field_82609_l) {
                BlockPos neighbor = pos.func_177972_a(facing);
                IBlockState neighborState = func_180495_p(neighbor);
                neighborState.func_177230_c().func_189540_a(neighborState, this, neighbor, block, pos);
            }
        }
        return true;
    }

    public void func_175690_a(BlockPos pos, TileEntity te) {
        func_175713_t(pos);
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        tileEntities.put(pos, te);
        field_147482_g.add(te);
        te.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(pos);
        if (te != null) {
            te.func_145843_s();
            field_147482_g.remove(te);
        }
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) return false;
        if (dropBlock) state.func_177230_c().func_176226_b(this, pos, state, 0);
        return func_175698_g(pos);
    }

    public boolean func_175667_e(BlockPos pos) {
        // This always gives true in this stub, unlike Minecraft, which checks that the chunk is
        // loaded.
        return true;
    }

    public boolean func_190526_b(int chunkX, int chunkZ) {
        return true;
    }

    public boolean func_175640_z(BlockPos pos) {
        // This always gives false in this stub, unlike Minecraft, which checks the redstone power
        // around the block.
        return false;
    }

    public boolean func_72838_d(Entity entity) {
        // This stub ignores whether the event is cancelled, unlike Forge, which returns false and
        // does not add a cancelled entity that is not a player.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this));
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (!entity.field_70128_L && type.isInstance(entity) && entity.func_174813_aQ().func_72326_a(box)) {
                T t = type.cast(entity);
                if (filter == null || filter.apply(t)) found.add(t);
            }
        }
        return found;
    }

    /** Walks from start to end and returns the first block that is not air, or null when the way is clear. */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        Vec3d delta = end.func_178788_d(start);
        // This stub takes 32 samples per block of length (a 2-block ray gives 64 steps), ignores
        // the three flags and treats every non-air block as a full cube, unlike Minecraft, which
        // steps through blocks and tests their collision shapes.
        int steps = Math.max(1, (int) Math.ceil(delta.func_72433_c() * 32));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3d point = start.func_178787_e(delta.func_186678_a((double) i / steps));
            BlockPos pos = new BlockPos(point.field_72450_a, point.field_72448_b, point.field_72449_c);
            if (pos.equals(last)) continue;
            last = pos;
            if (func_180495_p(pos).func_177230_c() == Blocks.field_150350_a) continue;
            RayTraceResult hit = new AxisAlignedBB(pos).func_72327_a(start, end);
            if (hit != null) return new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
        }
        return null;
    }

    public long func_82737_E() {
        return totalWorldTime;
    }

    public long func_72820_D() {
        return worldTime;
    }

    public void func_72877_b(long time) {
        this.worldTime = time;
    }

    /** One game tick: the clock, every tickable tile entity, then each player's open container. */
    public void func_72835_b() {
        totalWorldTime++;
        worldTime++;
        for (TileEntity te : new ArrayList<>(field_147482_g)) {
            if (te instanceof ITickable && !te.func_145837_r()) ((ITickable) te).func_73660_a();
        }
        for (EntityPlayer player : new ArrayList<>(field_73010_i)) {
            if (player.field_71070_bA != null) player.field_71070_bA.func_75142_b();
        }
    }

    public MapStorage func_175693_T() {
        return mapStorage;
    }

    @Nullable
    public MinecraftServer func_73046_m() {
        return null;
    }

    /**
     * This is empty in this stub, unlike Minecraft, which passes the change to listeners such as
     * clients.
     */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
    }

    public void func_175704_b(BlockPos from, BlockPos to) {
    }

    public boolean func_180500_c(EnumSkyBlock type, BlockPos pos) {
        return true;
    }

    public int func_175626_b(BlockPos pos, int lightValue) {
        return 0;
    }

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
    }

    public void func_175718_b(int type, BlockPos pos, int data) {
    }
}
