/*
 * Runs a block-mounted laser turret that spends stored energy to pick, track and burn living
 * entities, and can cut through blocks that stand in the way. On each tick where
 * field_145850_b.field_72995_K is false, the turret charges an idle cost and searches with
 * findTarget when the current target is gone. It then turns the head a limited step toward an aim
 * point chosen by three ray traces, and fires only when the head is within 6 degrees and enough
 * energy remains. State exposed by the getters (firing, beam end, head angles, energy, mode) is
 * pushed through syncData and the NBT writer, and is applied on the other side through
 * func_145839_a. Upgrade stacks in five slots are folded into multipliers and bonuses by
 * onUpgradesChanged, which also runs at the end of each NBT read.
 */
package me.artik1279.arthmachines.tileentity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import me.artik1279.arthmachines.client.audio.ModSounds;
import me.artik1279.arthmachines.energy.EnergyStorage;
import me.artik1279.arthmachines.item.ItemLaserTurretUpgrade;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketBlockBreakAnim;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;

/**
 * Keeps all turret state in fields shared by the tick method and its helpers. The helpers write
 * fields instead of returning values, so call order within a tick matters: rotateHeadTowards must
 * set the desired angles before updateHeadRotation, and the alignment checks read both afterwards.
 */
public class TileEntityLaserTurret extends TileEntity implements ITickable {
    
    private static final int MAX_ENERGY = 100000;
    /**
     * Base receive rate; onUpgradesChanged adds PORT_RECEIVE_BONUS per PORT upgrade, so two PORT
     * upgrades give 3000.
     */
    private static final int MAX_RECEIVE = 1000;
    private static final int PORT_RECEIVE_BONUS = 1000; // +1000 RF/t за апгрейд PORT
    /**
     * Both costs are scaled by energyCostMultiplier and truncated to int, e.g. a multiplier of
     * 1.25 gives (int)62.5 = 62 idle and 250 while firing.
     */
    private static final int IDLE_COST = 50; // RF/tick только за "готовность"
    private static final int LASER_COST = 200; // RF/tick когда стреляет
    /**
     * Every range check uses RANGE + rangeBonus, and each RADIUS upgrade adds 16, so one upgrade
     * gives 32.
     */
    private static final float RANGE = 16.0f;
    /**
     * Pitch is computed as -atan2(dy, horizontal), so negative values aim above the muzzle and
     * positive values below. Aim points outside this band are rejected by findTarget and
     * canAimAtTarget and clamped by rotateHeadTowards.
     */
    private static final float MIN_HEAD_PITCH = -35.0f;
    private static final float MAX_HEAD_PITCH = 50.0f;

    /**
     * Ids are stored in NBT and cycleMode steps them modulo the value count, so they must stay
     * 0..n-1 in declaration order.
     */
    public enum TargetMode {
        ALL(0),
        PLAYERS(1),
        ALL_MOBS(2),
        EVIL_MOBS(3),
        PEACEFUL_MOBS(4);

        private final int id;
        TargetMode(int id) { this.id = id; }

        /**
         * Linear search by id; an unknown id falls back to ALL rather than failing.
         */
        public static TargetMode fromId(int id) {
            for (TargetMode mode : values()) if (mode.id == id) return mode;
            return ALL;
        }

        public int getId() { return id; }
    }
    
    /**
     * Beam end last pushed by syncData; a move of more than 0.1 on any axis forces a resend.
     */
    private double lastSyncedTargetX = 0;
    private double lastSyncedTargetY = 0;
    private double lastSyncedTargetZ = 0;
    /**
     * Ticks left until updateLoopSound replays the loop; it only counts down on the field_72995_K
     * side while firing is set.
     */
    private int loopSoundCooldown = 0;
    private static final int LOOP_SOUND_INTERVAL = 3; // Играть каждые 3 тика
    
    /**
     * Energy is offered through the capability on the bottom face or a null side, and is drawn out
     * by extractEnergyInternal calls in the tick method.
     */
    private EnergyStorage energyStorage = new EnergyStorage(MAX_ENERGY, MAX_RECEIVE, 0);
    private TargetMode targetMode = TargetMode.EVIL_MOBS;
    private EntityLivingBase currentTarget = null;
    /**
     * Set to every search result, null included. The target sound plays only when a search returns
     * a non-null entity other than this one, so losing an entity and finding it again after a
     * search that found nothing plays the sound again.
     */
    private EntityLivingBase previousTarget = null;

    /**
     * head* hold the current angles, moved in steps by updateHeadRotation; prev* copy them at the
     * start of each tick on both sides; desired* hold the goal set by rotateHeadTowards.
     */
    private float headPitch = 0.0f;
    private float headYaw = 0.0f;
    private float prevHeadPitch = 0.0f;
    private float prevHeadYaw = 0.0f;
    private float desiredHeadPitch = 0.0f;
    private float desiredHeadYaw = 0.0f;

    /**
     * findTarget skips this player, and with a SECURITY upgrade only this player passes
     * isUsableByPlayer. While it is null and SECURITY is installed, no player passes.
     */
    private UUID ownerUUID = null;

    /**
     * Values from the last syncData push; -1 and NaN make the first call after construction send
     * unconditionally.
     */
    private int lastSyncedEnergy = -1;
    private int lastSyncedMode = -1;
    private float lastSyncedHeadYaw = Float.NaN;
    private float lastSyncedHeadPitch = Float.NaN;
    private boolean lastSyncedFiring = false;

    /**
     * firing is what the tick leaves for the getters and the NBT writer; wasFiring is copied from
     * it at the start of each tick where field_72995_K is false.
     */
    private boolean firing = false;
    private boolean wasFiring = false;
    /**
     * World coordinates of the beam end: the aim point, the first entity hit in front of the
     * target, or the centre of the block being cut. They keep their last value when firing stops.
     */
    private double targetX = 0, targetY = 0, targetZ = 0;
    
    private Vec3d obstructionPoint = null;
    private EntityLivingBase obstructionEntity = null;

    private boolean blockDestructionEnabled = false;
    /**
     * Break progress from 0 to 1 per block position. While cutting, only the current obstruction
     * keeps an entry, and entries are cleared with a -1 progress packet whenever cutting stops.
     */
    private Map<BlockPos, Float> blockDestructionProgress = new HashMap<>();
    
    /**
     * Five upgrade slots that onUpgradesChanged scans in full; the constructor fills them so none
     * is null.
     */
    private ItemStack[] upgrades = new ItemStack[5];
    /**
     * Derived from the slots by onUpgradesChanged, which resets them to 1, 0 or false and
     * recomputes them; values set anywhere else are overwritten on the next upgrade change or NBT
     * read.
     */
    private float damageMultiplier = 1.0f;
    private float energyCostMultiplier = 1.0f;
    private float rotationSpeedMultiplier = 1.0f;
    private int rangeBonus = 0;
    private int receiveRateBonus = 0; // Бонус к приему энергии от PORT апгрейда
    private boolean hasBlockDestructionUpgrade = false;
    private boolean hasSecurityUpgrade = false;
    /**
     * Comma-separated names as stored; playerList holds the parsed set and is rebuilt by
     * updatePlayerList whenever the string is set or read.
     */
    private String playerListString = "";
    private boolean isBlackList = true;
    private Set<String> playerList = new HashSet<>();
    
    /**
     * Puts ItemStack.field_190927_a in each slot, so the NBT writer and onUpgradesChanged can call
     * methods on every slot.
     */
    public TileEntityLaserTurret() {
        for (int i = 0; i < 5; i++) {
            upgrades[i] = ItemStack.field_190927_a;
        }
    }
    
    /**
     * Order on the side where field_72995_K is false: record previous angles, charge the idle
     * cost, reacquire a target if needed, then either cut an obstructing block or aim, range-check
     * and fire. Every exit path calls syncData, so changes made before an early return are still
     * pushed.
     */
    @Override
    public void func_73660_a() {
        // Only angle history and the loop sound run here; firing and the head angles on this side
        // change only through the NBT read path.
        if (field_145850_b.field_72995_K) {
            prevHeadPitch = headPitch;
            prevHeadYaw = headYaw;
            
            // Клиент только играет звук
            updateLoopSound();
            
            return;
        }

        prevHeadPitch = headPitch;
        prevHeadYaw = headYaw;
        wasFiring = firing;

        // 1) ВСЕГДА жрём энергию в idle-режиме
        int idleCost = (int)(IDLE_COST * energyCostMultiplier);
        // Charged whether or not a target exists, even when the storage holds less than the cost;
        // the check below compares against the same scaled value.
        energyStorage.extractEnergyInternal(idleCost, false);

        // 2) Если нет живой цели – пробуем найти новую, но только если хватает энергии
        if (currentTarget == null || currentTarget.field_70128_L || !currentTarget.func_70089_S() || currentTarget.func_110143_aJ() <= 0.0f) {
            // Searching needs at least one more idle cost in storage after that charge, e.g. 50
            // left against a cost of 50 is enough.
            if (energyStorage.getEnergyStored() >= idleCost) {
                EntityLivingBase newTarget = findTarget();
                // Звуки *только* при смене цели (уникальных)
                if (newTarget != null && newTarget != previousTarget) {
                    playTargetSound();
                }
                currentTarget = newTarget;
                // The search result replaces both fields, so the sound check above compares only
                // against the previous search.
                previousTarget = currentTarget;
            }

            if (currentTarget == null) {
                if (firing) {
                    stopFiringSound();
                }
                firing = false;
                // Each tracked block gets a -1 progress packet before the map is cleared, which
                // resets its break animation for nearby players.
                if (!blockDestructionProgress.isEmpty()) {
                    for (BlockPos p : blockDestructionProgress.keySet()) {
                        sendBlockBreakProgress(p, -1.0f);
                    }
                    blockDestructionProgress.clear();
                }
            }
        }

        // The muzzle point is the block centre raised by 1.5, the same origin used by
        // canAimAtTarget, findTarget and rotateHeadTowards.
        if (currentTarget != null) {
            // Вычисляем линию прицеливания
            Vec3d start = new Vec3d(
                field_174879_c.func_177958_n() + 0.5,
                field_174879_c.func_177956_o() + 1.5,
                field_174879_c.func_177952_p() + 0.5
            );
            // Three candidate points on the target: 90% and 50% of func_70047_e above its base,
            // and 0.2 above the base.
            Vec3d headPoint = new Vec3d(currentTarget.field_70165_t, currentTarget.field_70163_u + currentTarget.func_70047_e() * 0.9, currentTarget.field_70161_v);
            Vec3d centerPoint = new Vec3d(currentTarget.field_70165_t, currentTarget.field_70163_u + currentTarget.func_70047_e() * 0.5, currentTarget.field_70161_v);
            Vec3d feetPoint = new Vec3d(currentTarget.field_70165_t, currentTarget.field_70163_u + 0.2, currentTarget.field_70161_v);

            // A null trace result is treated as a clear line to that point, so isBlocked means all
            // three lines hit something.
            RayTraceResult headTrace = field_145850_b.func_147447_a(start, headPoint, false, true, false);
            RayTraceResult centerTrace = field_145850_b.func_147447_a(start, centerPoint, false, true, false);
            RayTraceResult feetTrace = field_145850_b.func_147447_a(start, feetPoint, false, true, false);
            
            BlockPos activeObstruction = null;
            boolean isBlocked = (headTrace != null && centerTrace != null && feetTrace != null);
            
            // Cutting is chosen only when the upgrade is installed and enabled, the centre trace
            // has a hit vector, and the target is within range. The block hit by the centre line
            // becomes the obstruction.
            if (isBlocked && hasBlockDestructionUpgrade && blockDestructionEnabled && centerTrace.field_72307_f != null
                && field_174879_c.func_185332_f(MathHelper.func_76128_c(currentTarget.field_70165_t), MathHelper.func_76128_c(currentTarget.field_70163_u), MathHelper.func_76128_c(currentTarget.field_70161_v)) <= RANGE + rangeBonus) {
                BlockPos hitPos = centerTrace.func_178782_a();
                // A hit on the turret's own position is ignored, which leaves activeObstruction
                // null so the target is dropped below.
                if (!hitPos.equals(field_174879_c)) {
                    activeObstruction = hitPos;
                }
            }

            // Every blocked outcome calls syncData and returns, so the normal aim and fire steps
            // below run only when at least one line is clear.
            if (isBlocked) {
                if (activeObstruction != null) {
                    // ==== Ломаем блок ====
                    Vec3d blockCenter = new Vec3d(
                        activeObstruction.func_177958_n() + 0.5,
                        activeObstruction.func_177956_o() + 0.5,
                        activeObstruction.func_177952_p() + 0.5
                    );

                    // The head aims at the obstruction's centre, not at the target;
                    // rotateHeadTowards uses only the point.
                    rotateHeadTowards(currentTarget, blockCenter);
                    updateHeadRotation();

                    float yawDiff = angleDiff(headYaw, desiredHeadYaw);
                    float pitchDiff = Math.abs(headPitch - desiredHeadPitch);
                    float ALIGN_TOL = 6.0f;
                    // Same 6-degree tolerance as the normal path: yaw uses the wrapped angleDiff,
                    // and pitch uses a plain difference because it stays clamped.
                    boolean isAimed = Math.abs(yawDiff) <= ALIGN_TOL && pitchDiff <= ALIGN_TOL;

                    if (isAimed) {
                        int laserCost = (int)(LASER_COST * energyCostMultiplier);
                        // Too little laser energy drops the target and all break progress; a
                        // misaligned head keeps the target but also resets progress.
                        if (energyStorage.getEnergyStored() >= laserCost) {
                            energyStorage.extractEnergyInternal(laserCost, false);
                            if (!firing) {
                                playStartSound();
                            }
                            firing = true;
                            targetX = blockCenter.field_72450_a; targetY = blockCenter.field_72448_b; targetZ = blockCenter.field_72449_c;
                            
                            // Progress on any other block is cancelled, so switching obstructions
                            // restarts from zero; the obstruction itself gets one breaking step
                            // per firing tick.
                            Iterator<Map.Entry<BlockPos, Float>> it = blockDestructionProgress.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<BlockPos, Float> entry = it.next();
                                BlockPos bp = entry.getKey();
                                if (!bp.equals(activeObstruction)) {
                                    sendBlockBreakProgress(bp, -1.0f);
                                    it.remove();
                                    continue;
                                }
                                
                                IBlockState state = field_145850_b.func_180495_p(bp);
                                // True means the block broke, or was air or had negative hardness,
                                // so its entry is removed and the obstruction is forgotten for
                                // this tick.
                                boolean broken = updateBlockDestruction(bp, getBlockBreakSpeed(state));
                                if (broken) {
                                    it.remove();
                                    activeObstruction = null;
                                }
                            }
                            // A newly seen obstruction is only registered at 0 here; its first
                            // breaking step comes on the next firing tick, because the loop above
                            // ran before the entry existed.
                            if (activeObstruction != null && !blockDestructionProgress.containsKey(activeObstruction)) {
                                blockDestructionProgress.put(activeObstruction, 0.0f);
                            }
                        } else {
                            if (firing) {
                                stopFiringSound();
                            }
                            firing = false;
                            currentTarget = null; 
                            if (!blockDestructionProgress.isEmpty()) {
                                for (BlockPos p : blockDestructionProgress.keySet()) sendBlockBreakProgress(p, -1.0f);
                                blockDestructionProgress.clear();
                            }
                        }
                    } else {
                        if (firing) {
                            stopFiringSound();
                        }
                        firing = false;
                        if (!blockDestructionProgress.isEmpty()) {
                            for (BlockPos p : blockDestructionProgress.keySet()) sendBlockBreakProgress(p, -1.0f);
                            blockDestructionProgress.clear();
                        }
                    }
                } else {
                    // Blocked with no usable obstruction (no upgrade, cutting disabled, out of
                    // range or the turret's own block): the target is dropped so the next tick
                    // searches again.
                    if (firing) {
                        stopFiringSound();
                    }
                    firing = false; 
                    currentTarget = null;
                }
                syncData();
                return;
            }

            Vec3d aimPoint;
            // The highest clear point wins (head, then centre, then feet); at least one is clear
            // because the blocked case returned above.
            if (headTrace == null) {
                aimPoint = headPoint;
            } else if (centerTrace == null) {
                aimPoint = centerPoint;
            } else {
                aimPoint = feetPoint;
            }

            // Fails when every clear point needs a pitch outside the head limits, e.g. a target
            // nearly straight above, and the target is dropped.
            if (!canAimAtTarget(currentTarget)) {
                if (firing) {
                    stopFiringSound();
                }
                currentTarget = null;
                firing = false;
                syncData();
                return;
            }

            rotateHeadTowards(currentTarget, aimPoint);
            updateHeadRotation();

            // Range is checked after the head has already turned this tick, using the floored
            // target coordinates.
            float actualRange = RANGE + rangeBonus;
            double distance = field_174879_c.func_185332_f(
                MathHelper.func_76128_c(currentTarget.field_70165_t),
                MathHelper.func_76128_c(currentTarget.field_70163_u),
                MathHelper.func_76128_c(currentTarget.field_70161_v)
            );
            if (distance > actualRange) {
                if (firing) {
                    stopFiringSound();
                }
                currentTarget = null;
                firing = false;
                syncData();
                return;
            }

            float yawDiff = angleDiff(headYaw, desiredHeadYaw);
            float pitchDiff = Math.abs(headPitch - desiredHeadPitch);
            float ALIGN_TOL = 6.0f;
            // Misalignment stops the beam but keeps the target so the head keeps turning. A
            // stationary target 90 degrees to the side, with rotationSpeedMultiplier 1, is aligned
            // on the 14th tick, when 84 degrees have been turned and 6 remain.
            if (Math.abs(yawDiff) > ALIGN_TOL || pitchDiff > ALIGN_TOL) {
                if (firing) {
                    stopFiringSound();
                }
                firing = false;
                // НЕ удаляем currentTarget, пока ещё наводимся
                syncData();
                return;
            }

            // Drawn on top of the idle cost already taken this tick, e.g. 250 + 50 per tick at
            // multiplier 1.
            int laserCost = (int)(LASER_COST * energyCostMultiplier);
            if (energyStorage.getEnergyStored() >= laserCost) {
                energyStorage.extractEnergyInternal(laserCost, false);

                Vec3d laserStart = new Vec3d(
                    field_174879_c.func_177958_n() + 0.5,
                    field_174879_c.func_177956_o() + 1.5,
                    field_174879_c.func_177952_p() + 0.5
                );

                // The beam is traced against every living entity, not only those matching the
                // target mode; the nearest one on the segment takes the damage in place of the
                // target.
                EntityLivingBase hitEntity = rayTraceEntities(laserStart, aimPoint);
                Vec3d beamEnd;
                EntityLivingBase damageTarget;

                if (hitEntity != null && hitEntity != currentTarget) {
                    // The beam ends where it enters the blocker's box inflated by 0.3, or at the
                    // blocker's mid-height if that box is not crossed.
                    AxisAlignedBB box = hitEntity.func_174813_aQ().func_186662_g(0.3);
                    RayTraceResult r = box.func_72327_a(laserStart, aimPoint);
                    beamEnd = r != null
                        ? r.field_72307_f
                        : new Vec3d(
                            hitEntity.field_70165_t,
                            hitEntity.field_70163_u + hitEntity.func_70047_e() * 0.5,
                            hitEntity.field_70161_v
                        );
                    damageTarget = hitEntity;
                } else {
                    beamEnd = aimPoint;
                    damageTarget = currentTarget;
                }

                // Damage is 5 × damageMultiplier per firing tick, e.g. 7.5 at 1.5, applied after
                // func_70015_d(1).
                if (damageTarget != null) {
                    damageTarget.func_70015_d(1);
                    damageTarget.func_70097_a(DamageSource.field_76370_b, 5.0f * damageMultiplier);
                }

                if (!firing) {
                    playStartSound();
                }
                firing = true;
                targetX = beamEnd.field_72450_a;
                targetY = beamEnd.field_72448_b;
                targetZ = beamEnd.field_72449_c;
                func_70296_d();
            } else {
                // Running out of energy mid-fight drops the target, so firing resumes only after a
                // new search.
                if (firing) {
                    stopFiringSound();
                }
                firing = false;
                currentTarget = null;
            }
        }

        syncData();
    }
    
    /**
     * The sound helpers act only where field_145850_b is set and field_72995_K is false, and play
     * at the block with a null player argument.
     */
    private void playTargetSound() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184133_a(null, field_174879_c, ModSounds.LASER_TURRET_TARGET, SoundCategory.BLOCKS, 1.0f, 1.0f);
        }
    }
    
    private void playStartSound() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184133_a(null, field_174879_c, ModSounds.LASER_TURRET_START, SoundCategory.BLOCKS, 1.0f, 1.0f);
        }
    }
    
    /**
     * Resets loopSoundCooldown on the side where field_72995_K is false; nothing else happens
     * here.
     */
    private void stopFiringSound() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Сбрасываем кулдаун
            loopSoundCooldown = 0;
        }
    }
    
    /**
     * On the first firing tick the cooldown goes from 0 to -1 and the loop plays at once; after
     * that it counts 3, 2, 1, 0 and plays again, so it plays once every 3 ticks.
     */
    private void updateLoopSound() {
        // Выполняется только на клиенте
        if (field_145850_b == null || !field_145850_b.field_72995_K) return;
        
        if (firing) {
            // Начинаем играть звук каждые LOOP_SOUND_INTERVAL тиков
            loopSoundCooldown--;
            if (loopSoundCooldown <= 0) {
                field_145850_b.func_184134_a(
                    field_174879_c.func_177958_n() + 0.5,
                    field_174879_c.func_177956_o() + 0.5,
                    field_174879_c.func_177952_p() + 0.5,
                    ModSounds.LASER_TURRET_LOOP,
                    SoundCategory.BLOCKS,
                    1.0f,
                    1.0f,
                    false
                );
                loopSoundCooldown = LOOP_SOUND_INTERVAL;
            }
        } else {
            // Сбрасываем кулдаун когда башня не стреляет
            loopSoundCooldown = 0;
        }
    }
    
    /**
     * Returns the living entity whose box, inflated by 0.3, the segment enters first, or null.
     * Candidates come from the segment's bounds grown by 1, entities flagged field_70128_L are
     * skipped, and hits beyond the segment length are ignored because closestDistance starts at
     * that length.
     */
    @Nullable
    private EntityLivingBase rayTraceEntities(Vec3d start, Vec3d end) {
        Vec3d direction = end.func_178788_d(start);
        double maxDistance = direction.func_72433_c();

        AxisAlignedBB searchBox = new AxisAlignedBB(
            Math.min(start.field_72450_a, end.field_72450_a) - 1.0,
            Math.min(start.field_72448_b, end.field_72448_b) - 1.0,
            Math.min(start.field_72449_c, end.field_72449_c) - 1.0,
            Math.max(start.field_72450_a, end.field_72450_a) + 1.0,
            Math.max(start.field_72448_b, end.field_72448_b) + 1.0,
            Math.max(start.field_72449_c, end.field_72449_c) + 1.0
        );

        List<EntityLivingBase> entities = field_145850_b.func_72872_a(EntityLivingBase.class, searchBox);

        EntityLivingBase closestEntity = null;
        double closestDistance = maxDistance;

        for (EntityLivingBase entity : entities) {
            if (entity.field_70128_L) continue;

            AxisAlignedBB entityBox = entity.func_174813_aQ().func_186662_g(0.3);
            RayTraceResult result = entityBox.func_72327_a(start, end);

            if (result != null) {
                double distance = start.func_72438_d(result.field_72307_f);
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closestEntity = entity;
                }
            }
        }

        return closestEntity;
    }
    
    /**
     * Same clear-and-notify as the inline loops in the tick method, used when cutting is toggled.
     */
    private void resetAllBlockDestruction() {
        if (!blockDestructionProgress.isEmpty()) {
            for (BlockPos pos : blockDestructionProgress.keySet()) {
                sendBlockBreakProgress(pos, -1.0f);
            }
            blockDestructionProgress.clear();
        }
    }
    
    public boolean isFiring() { return firing; }
    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }
    
    /**
     * True when at least one of the three points has a clear line and needs a pitch within the
     * head limits; yaw is unlimited, so only pitch can fail. For example, dy = 2 over a horizontal
     * distance of 2 needs -45 degrees, which is below -35.
     */
    private boolean canAimAtTarget(EntityLivingBase target) {
        Vec3d start = new Vec3d(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 1.5, field_174879_c.func_177952_p() + 0.5);
        
        Vec3d headPoint = new Vec3d(target.field_70165_t, target.field_70163_u + target.func_70047_e() * 0.9, target.field_70161_v);
        Vec3d centerPoint = new Vec3d(target.field_70165_t, target.field_70163_u + target.func_70047_e() * 0.5, target.field_70161_v);
        Vec3d feetPoint = new Vec3d(target.field_70165_t, target.field_70163_u + 0.2, target.field_70161_v);
        
        RayTraceResult headTrace = field_145850_b.func_147447_a(start, headPoint, false, true, false);
        RayTraceResult centerTrace = field_145850_b.func_147447_a(start, centerPoint, false, true, false);
        RayTraceResult feetTrace = field_145850_b.func_147447_a(start, feetPoint, false, true, false);
        
        Vec3d[] points = {headPoint, centerPoint, feetPoint};
        RayTraceResult[] traces = {headTrace, centerTrace, feetTrace};
        
        for (int i = 0; i < 3; i++) {
            if (traces[i] == null) {
                Vec3d point = points[i];
                double dx = point.field_72450_a - start.field_72450_a;
                double dy = point.field_72448_b - start.field_72448_b;
                double dz = point.field_72449_c - start.field_72449_c;
                double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
                float requiredPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontalDistance));
                if (requiredPitch >= MIN_HEAD_PITCH && requiredPitch <= MAX_HEAD_PITCH) return true;
            }
        }
        return false;
    }
    
    /**
     * Sets only the desired angles. Yaw is atan2(dx, dz) in degrees, so a point along +z gives 0
     * and one along +x gives 90.
     */
    private void rotateHeadTowards(EntityLivingBase target, Vec3d aimPoint) {
        double dx = aimPoint.field_72450_a - (field_174879_c.func_177958_n() + 0.5);
        double dy = aimPoint.field_72448_b - (field_174879_c.func_177956_o() + 1.5);
        double dz = aimPoint.field_72449_c - (field_174879_c.func_177952_p() + 0.5);

        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        desiredHeadYaw = (float) Math.toDegrees(Math.atan2(dx, dz));
        desiredHeadPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontalDistance));
        desiredHeadPitch = Math.max(MIN_HEAD_PITCH, Math.min(MAX_HEAD_PITCH, desiredHeadPitch));
    }
    
    /**
     * Moves each angle at most 6 × rotationSpeedMultiplier degrees per call, e.g. 9 at 1.5. Yaw is
     * not wrapped and can pass ±180, which angleDiff absorbs.
     */
    private void updateHeadRotation() {
        float maxTurn = 6.0f * rotationSpeedMultiplier;
        headYaw = approachAngle(headYaw, desiredHeadYaw, maxTurn);
        headPitch = approachAngle(headPitch, desiredHeadPitch, maxTurn);
        headPitch = Math.max(MIN_HEAD_PITCH, Math.min(MAX_HEAD_PITCH, headPitch));
    }
    
    /**
     * Snaps exactly to the target once within one step, so the alignment checks then see zero
     * difference.
     */
    private float approachAngle(float current, float target, float maxStep) {
        float diff = angleDiff(current, target);
        if (Math.abs(diff) <= maxStep) return target;
        return current + Math.signum(diff) * maxStep;
    }
    
    /**
     * Wraps the signed difference into [-180, 180), e.g. current 170 and target -170 give -340 +
     * 360 = 20, the short way round.
     */
    private float angleDiff(float current, float target) {
        float diff = target - current;
        while (diff < -180.0f) diff += 360.0f;
        while (diff >= 180.0f) diff -= 360.0f;
        return diff;
    }

    /**
     * Picks the matching entity in range, with a clear line or a cuttable path, that has the
     * lowest distance plus 0.15 per degree of the larger of the yaw and pitch turns. For example,
     * one 10 away needing a 90-degree turn scores 23.5 and loses to one 20 away straight ahead,
     * which scores 20.
     */
    @Nullable
    private EntityLivingBase findTarget() {
        float actualRange = RANGE + rangeBonus;
        AxisAlignedBB searchBox = new AxisAlignedBB(
            field_174879_c.func_177958_n() - actualRange, field_174879_c.func_177956_o() - actualRange, field_174879_c.func_177952_p() - actualRange,
            field_174879_c.func_177958_n() + actualRange + 1, field_174879_c.func_177956_o() + actualRange + 1, field_174879_c.func_177952_p() + actualRange + 1
        );

        List<EntityLivingBase> entities = field_145850_b.func_72872_a(EntityLivingBase.class, searchBox);
        EntityLivingBase bestTarget = null;
        double bestScore = Double.MAX_VALUE;

        for (EntityLivingBase entity : entities) {
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                // The owner is skipped in every mode; listed names are filtered only in PLAYERS
                // mode, through shouldTargetPlayer.
                if (ownerUUID != null && player.func_110124_au().equals(ownerUUID)) continue;
                if (!shouldTargetPlayer(player)) continue;
            }

            // ALL includes players; EVIL_MOBS takes any IMob; PEACEFUL_MOBS takes any non-player
            // that is not an IMob.
            boolean matches = false;
            if (targetMode == TargetMode.ALL) matches = true;
            else if (targetMode == TargetMode.PLAYERS && entity instanceof EntityPlayer) matches = true;
            else if (targetMode == TargetMode.ALL_MOBS && !(entity instanceof EntityPlayer)) matches = true;
            else if (targetMode == TargetMode.EVIL_MOBS && entity instanceof IMob) matches = true;
            else if (targetMode == TargetMode.PEACEFUL_MOBS && !(entity instanceof IMob) && !(entity instanceof EntityPlayer)) matches = true;

            if (!matches) continue;

            double distance = field_174879_c.func_185332_f(
                MathHelper.func_76128_c(entity.field_70165_t),
                MathHelper.func_76128_c(entity.field_70163_u),
                MathHelper.func_76128_c(entity.field_70161_v)
            );
            // The search box is a cube, so this trims its corners using the same distance measure
            // as the tick method.
            if (distance > actualRange) continue;

            Vec3d start = new Vec3d(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 1.5, field_174879_c.func_177952_p() + 0.5);
            Vec3d headPoint = new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e() * 0.9, entity.field_70161_v);
            Vec3d centerPoint = new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e() * 0.5, entity.field_70161_v);
            Vec3d feetPoint = new Vec3d(entity.field_70165_t, entity.field_70163_u + 0.2, entity.field_70161_v);

            RayTraceResult headTrace = field_145850_b.func_147447_a(start, headPoint, false, true, false);
            RayTraceResult centerTrace = field_145850_b.func_147447_a(start, centerPoint, false, true, false);
            RayTraceResult feetTrace = field_145850_b.func_147447_a(start, feetPoint, false, true, false);

            // All three lines blocked is allowed only with cutting installed and enabled; the feet
            // point is then used only for the pitch test below.
            boolean hasLineOfSight = (headTrace == null || centerTrace == null || feetTrace == null);
            boolean canDestroyBlocksToTarget = hasBlockDestructionUpgrade && blockDestructionEnabled &&
                (headTrace != null && centerTrace != null && feetTrace != null);

            if (!hasLineOfSight && !canDestroyBlocksToTarget) {
                continue;
            }

            Vec3d aimPoint;
            if (headTrace == null) {
                aimPoint = headPoint;
            } else if (centerTrace == null) {
                aimPoint = centerPoint;
            } else {
                aimPoint = feetPoint;
            }

            double dx = aimPoint.field_72450_a - (field_174879_c.func_177958_n() + 0.5);
            double dy = aimPoint.field_72448_b - (field_174879_c.func_177956_o() + 1.5);
            double dz = aimPoint.field_72449_c - (field_174879_c.func_177952_p() + 0.5);
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            float requiredPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontalDistance));

            // Pitch limits are tested against the chosen aim point only, while canAimAtTarget
            // later accepts any clear point.
            if (requiredPitch < MIN_HEAD_PITCH || requiredPitch > MAX_HEAD_PITCH) {
                continue;
            }

            float requiredYaw = (float) Math.toDegrees(Math.atan2(dx, dz));
            float yawDiff = Math.abs(angleDiff(headYaw, requiredYaw));
            float pitchDiff = Math.abs(headPitch - requiredPitch);

            // The turn cost uses the current head angles, so entities near the current aim are
            // preferred.
            float totalRotation = Math.max(yawDiff, pitchDiff);
            double rotationPenalty = totalRotation * 0.15;
            double effectiveScore = distance + rotationPenalty;

            if (effectiveScore < bestScore) {
                bestTarget = entity;
                bestScore = effectiveScore;
            }
        }

        return bestTarget;
    }
    
    /**
     * Wraps PEACEFUL_MOBS (4) back to ALL (0) and drops the target so the next tick searches under
     * the new mode.
     */
    public void cycleMode() {
        int nextModeId = (targetMode.getId() + 1) % TargetMode.values().length;
        targetMode = TargetMode.fromId(nextModeId);
        currentTarget = null;
        func_70296_d();
        syncData();
    }
    
    public void setOwner(UUID uuid) { 
        ownerUUID = uuid; 
        func_70296_d(); 
    }
    
    /**
     * Toggling in either direction also cancels all break progress with -1 packets.
     */
    public void toggleBlockDestruction() {
        blockDestructionEnabled = !blockDestructionEnabled;
        resetAllBlockDestruction();
        func_70296_d();
        syncData();
    }
    
    public boolean isBlockDestructionEnabled() {
        return blockDestructionEnabled;
    }
    
    /**
     * Speed factor for updateBlockDestruction, decided by the first matching group: 12 for the
     * first two groups, 8 for the third group or any block whose func_149739_a contains "ore",
     * otherwise 6.
     */
    private float getBlockBreakSpeed(IBlockState blockState) {
        Material material = blockState.func_185904_a();

        if (material == Material.field_151575_d || 
            material == Material.field_151584_j) {
            return 12.0f;
        }

        if (material == Material.field_151578_c || 
            material == Material.field_151595_p ||
            blockState.func_177230_c() == Blocks.field_150346_d ||
            blockState.func_177230_c() == Blocks.field_150349_c ||
            blockState.func_177230_c() == Blocks.field_150351_n) {
            return 12.0f;
        }

        if (material == Material.field_151576_e ||
            blockState.func_177230_c() == Blocks.field_150348_b ||
            blockState.func_177230_c().func_149739_a().contains("ore")) {
            return 8.0f;
        }

        return 6.0f;
    }
    
    /**
     * Adds breakSpeed / (30 × hardness), with hardness floored at 0.5. Speed 8 and hardness 1.5
     * add about 0.178 per step, giving 0.889 after 5 steps and a break on the 6th. Returns true
     * when the block broke or needs no breaking, and false when func_175667_e rejects the position
     * or progress continues.
     */
    private boolean updateBlockDestruction(BlockPos blockPos, float breakSpeed) {
        if (!field_145850_b.func_175667_e(blockPos)) {
            return false;
        }
        
        IBlockState blockState = field_145850_b.func_180495_p(blockPos);
        // That material or a negative hardness counts as done without breaking anything, so the
        // caller drops the entry.
        if (blockState.func_185904_a() == Material.field_151579_a || 
            blockState.func_185887_b(field_145850_b, blockPos) < 0) {
            return true;
        }
        
        float hardness = Math.max(0.5f, blockState.func_185887_b(field_145850_b, blockPos));
        float progressIncrease = breakSpeed / (30.0f * hardness);
        
        float currentProgress = blockDestructionProgress.getOrDefault(blockPos, 0.0f);
        float newProgress = Math.min(1.0f, currentProgress + progressIncrease);
        
        blockDestructionProgress.put(blockPos, newProgress);
        if (!field_145850_b.field_72995_K) {
            func_70296_d();
            sendBlockBreakProgress(blockPos, newProgress);
        }
        
        // At full progress the animation is cleared before func_175655_b is called with true.
        if (newProgress >= 1.0f) {
            sendBlockBreakProgress(blockPos, -1.0f);
            field_145850_b.func_175655_b(blockPos, true);
            return true;
        }
        
        return false;
    }
    
    /**
     * Fixed for each turret and block pair, so progress packets and clearing packets for one block
     * share an id. The result is never positive; Integer.MIN_VALUE stays negative when negated.
     */
    private int getBreakerIdForBlock(BlockPos blockPos) {
        return -Math.abs(31 * field_174879_c.hashCode() + blockPos.hashCode());
    }
    
    /**
     * Scales progress to a 0..9 stage (0.45 gives 4, 1.0 is capped to 9, any negative gives -1)
     * and sends it to each player whose func_174818_b to the block is at most 64 squared, i.e.
     * 4096.
     */
    private void sendBlockBreakProgress(BlockPos blockPos, float progress) {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        int breakerId = getBreakerIdForBlock(blockPos);
        int packetProgress = progress < 0.0f ? -1 : Math.min(9, (int)(progress * 10));
        SPacketBlockBreakAnim pkt = new SPacketBlockBreakAnim(breakerId, 
            blockPos, packetProgress);

        // Только игроки рядом
        double range = 64;
        for (EntityPlayer player : field_145850_b.field_73010_i) {
            if (player instanceof EntityPlayerMP && player.func_174818_b(blockPos) <= range * range) {
                ((EntityPlayerMP)player).field_71135_a.func_147359_a(pkt);
            }
        }
    }
    
    public float getBlockDestructionProgress(BlockPos blockPos) {
        return blockDestructionProgress.getOrDefault(blockPos, 0.0f);
    }
    
    /**
     * Returns a copy, so changes made by callers leave the turret's map untouched.
     */
    public Map<BlockPos, Float> getBlockDestructionProgress() {
        return new HashMap<>(blockDestructionProgress);
    }
    
    /**
     * Skips the field_72995_K side and positions that func_175667_e rejects. Otherwise it pushes
     * when any watched value moved: head angles beyond 0.01, beam coordinates beyond 0.1, or any
     * change in energy, mode or firing.
     */
    private void syncData() {
        if (field_145850_b.field_72995_K || !field_145850_b.func_175667_e(field_174879_c)) return;

        int currentEnergy = energyStorage.getEnergyStored();

        boolean coordsChanged =
            Math.abs(targetX - lastSyncedTargetX) > 0.1 ||
                Math.abs(targetY - lastSyncedTargetY) > 0.1 ||
                Math.abs(targetZ - lastSyncedTargetZ) > 0.1;

        // While firing, or while any break progress exists, the push happens every tick whatever
        // else changed.
        boolean mustSync =
            firing ||
                coordsChanged;

        if (currentEnergy != lastSyncedEnergy ||
            targetMode.id != lastSyncedMode ||
            firing != lastSyncedFiring ||
            Float.isNaN(lastSyncedHeadYaw) ||
            Float.isNaN(lastSyncedHeadPitch) ||
            Math.abs(headYaw - lastSyncedHeadYaw) > 0.01f ||
            Math.abs(headPitch - lastSyncedHeadPitch) > 0.01f ||
            !blockDestructionProgress.isEmpty() ||
            mustSync) {

            // Snapshots are taken before the notify call, so the next comparison is against what
            // was just sent.
            lastSyncedEnergy = currentEnergy;
            lastSyncedMode = targetMode.id;
            lastSyncedFiring = firing;
            lastSyncedHeadYaw = headYaw;
            lastSyncedHeadPitch = headPitch;

            lastSyncedTargetX = targetX;
            lastSyncedTargetY = targetY;
            lastSyncedTargetZ = targetZ;

            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }
    
    public float getHeadPitch() { return headPitch; }
    public float getHeadYaw() { return headYaw; }
    public float getPrevHeadPitch() { return prevHeadPitch; }
    public float getPrevHeadYaw() { return prevHeadYaw; }
    public EntityLivingBase getCurrentTarget() { return currentTarget; }
    public int getEnergyStored() { return energyStorage.getEnergyStored(); }
    public int getMaxEnergy() { return energyStorage.getMaxEnergyStored(); }
    public TargetMode getTargetMode() { return targetMode; }
    
    /**
     * Writes the full state that the update tag and packet also carry. Energy sits in a nested
     * compound, the beam end is written together with firing, and the owner only when set.
     */
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        
        NBTTagCompound energyTag = new NBTTagCompound();
        energyTag.func_74768_a("energy", energyStorage.getEnergyStored());
        compound.func_74782_a("energyStorage", energyTag);
        
        compound.func_74768_a("targetMode", targetMode.id);
        compound.func_74776_a("headPitch", headPitch);
        compound.func_74776_a("headYaw", headYaw);
        compound.func_74757_a("firing", firing);
        compound.func_74780_a("targetX", targetX);
        compound.func_74780_a("targetY", targetY);
        compound.func_74780_a("targetZ", targetZ);
        compound.func_74757_a("blockDestructionEnabled", blockDestructionEnabled);
        
        // All five slots are written, empty ones included, so the reader can restore them by
        // index.
        NBTTagList upgradesList = new NBTTagList();
        for (int i = 0; i < 5; i++) {
            NBTTagCompound upgradeTag = new NBTTagCompound();
            upgrades[i].func_77955_b(upgradeTag);
            upgradesList.func_74742_a(upgradeTag);
        }
        compound.func_74782_a("upgrades", upgradesList);
        
        compound.func_74778_a("playerListString", playerListString);
        compound.func_74757_a("isBlackList", isBlackList);
        
        NBTTagList blockProgressList = new NBTTagList();
        for (Map.Entry<BlockPos, Float> entry : blockDestructionProgress.entrySet()) {
            NBTTagCompound blockEntry = new NBTTagCompound();
            BlockPos pos = entry.getKey();
            blockEntry.func_74768_a("x", pos.func_177958_n());
            blockEntry.func_74768_a("y", pos.func_177956_o());
            blockEntry.func_74768_a("z", pos.func_177952_p());
            blockEntry.func_74776_a("progress", entry.getValue());
            blockProgressList.func_74742_a(blockEntry);
        }
        compound.func_74782_a("blockDestructionProgress", blockProgressList);
        
        if (ownerUUID != null) {
            compound.func_74778_a("ownerUUID", ownerUUID.toString());
        }
        
        return compound;
    }
    
    /**
     * Reads back what func_189515_b wrote. Keys guarded by func_74764_b keep their current values
     * when absent, except firing, which resets to false. It ends by recomputing upgrade effects.
     */
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        
        if (compound.func_74764_b("energyStorage")) {
            NBTTagCompound energyTag = compound.func_74775_l("energyStorage");
            energyStorage.setEnergy(energyTag.func_74762_e("energy"));
        }
        
        // An unexpected id becomes ALL through fromId.
        targetMode = TargetMode.fromId(compound.func_74762_e("targetMode"));
        headPitch = compound.func_74760_g("headPitch");
        headYaw = compound.func_74760_g("headYaw");
        
        if (compound.func_74764_b("firing")) {
            firing = compound.func_74767_n("firing");
            targetX = compound.func_74769_h("targetX");
            targetY = compound.func_74769_h("targetY");
            targetZ = compound.func_74769_h("targetZ");
        } else {
            firing = false;
        }
        
        blockDestructionEnabled = compound.func_74767_n("blockDestructionEnabled");
        
        if (compound.func_74764_b("upgrades")) {
            NBTTagList upgradesList = compound.func_150295_c("upgrades", 10);
            // At most five entries are read; slots beyond a shorter list keep their previous
            // stacks.
            for (int i = 0; i < upgradesList.func_74745_c() && i < 5; i++) {
                upgrades[i] = new ItemStack(upgradesList.func_150305_b(i));
            }
        }
        
        playerListString = compound.func_74779_i("playerListString");
        isBlackList = compound.func_74767_n("isBlackList");
        // Rebuilds playerList from the string just read so shouldTargetPlayer matches it.
        updatePlayerList();
        
        // Progress is replaced, not merged, so earlier entries are dropped without a -1 packet.
        blockDestructionProgress.clear();
        if (compound.func_74764_b("blockDestructionProgress")) {
            NBTTagList blockProgressList = compound.func_150295_c("blockDestructionProgress", 10);
            for (int i = 0; i < blockProgressList.func_74745_c(); i++) {
                NBTTagCompound blockEntry = blockProgressList.func_150305_b(i);
                int x = blockEntry.func_74762_e("x");
                int y = blockEntry.func_74762_e("y");
                int z = blockEntry.func_74762_e("z");
                float progress = blockEntry.func_74760_g("progress");
                blockDestructionProgress.put(new BlockPos(x, y, z), progress);
            }
        }
        
        if (compound.func_74764_b("ownerUUID")) {
            ownerUUID = UUID.fromString(compound.func_74779_i("ownerUUID"));
        }
        
        // Besides recomputing multipliers and the receive limit, this can set
        // blockDestructionEnabled to true when hasBlockDestructionUpgrade was false before the
        // call.
        onUpgradesChanged();
    }
    
    /**
     * The packet from func_189518_D_ carries this same full compound, and onDataPacket feeds it to
     * handleUpdateTag, which runs the normal reader.
     */
    @Override
    public NBTTagCompound func_189517_E_() { return this.func_189515_b(new NBTTagCompound()); }
    
    @Override
    public void handleUpdateTag(NBTTagCompound tag) { this.func_145839_a(tag); }
    
    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 1, this.func_189517_E_());
    }
    
    @Override
    public void onDataPacket(NetworkManager networkManager, SPacketUpdateTileEntity pkt) {
        handleUpdateTag(pkt.func_148857_g());
    }
    
    /**
     * Energy is offered only for the null side and the bottom face; every other face reports no
     * energy capability.
     */
    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) {
            return facing == null || facing == EnumFacing.DOWN;
        }
        return super.hasCapability(capability, facing);
    }
    
    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) {
            if (facing == null || facing == EnumFacing.DOWN) {
                return (T) energyStorage;
            }
            return null;
        }
        return super.getCapability(capability, facing);
    }
    
    /**
     * Spans from 256 below to 257 above the block's corner on each axis, far beyond the turret's
     * targeting range.
     */
    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(
            field_174879_c.func_177958_n() - 256, field_174879_c.func_177956_o() - 256, field_174879_c.func_177952_p() - 256,
            field_174879_c.func_177958_n() + 257, field_174879_c.func_177956_o() + 257, field_174879_c.func_177952_p() + 257
        );
    }
    
    @Override
    public double func_145833_n() { return Double.MAX_VALUE; }
    
    /**
     * Out-of-range slots read as ItemStack.field_190927_a, and writes to them are ignored.
     */
    public ItemStack getUpgradeStack(int slot) {
        if (slot >= 0 && slot < 5) return upgrades[slot];
        return ItemStack.field_190927_a;
    }
    
    public void setUpgradeStack(int slot, ItemStack stack) {
        if (slot >= 0 && slot < 5) {
            upgrades[slot] = stack;
            onUpgradesChanged();
        }
    }
    
    /**
     * Recomputes every derived value from scratch. Multipliers multiply per upgrade, so duplicates
     * stack: two RADIUS upgrades add 32 range, and two PORT upgrades raise the receive rate to
     * 3000.
     */
    public void onUpgradesChanged() {
        boolean hadBlockDestructionUpgrade = hasBlockDestructionUpgrade;
        damageMultiplier = 1.0f;
        energyCostMultiplier = 1.0f;
        rotationSpeedMultiplier = 1.0f;
        rangeBonus = 0;
        receiveRateBonus = 0;
        hasBlockDestructionUpgrade = false;
        hasSecurityUpgrade = false;

        for (ItemStack upgrade : upgrades) {
            if (!upgrade.func_190926_b() && upgrade.func_77973_b() instanceof ItemLaserTurretUpgrade) {
                ItemLaserTurretUpgrade upgradeItem = (ItemLaserTurretUpgrade) upgrade.func_77973_b();
                ItemLaserTurretUpgrade.UpgradeType type = upgradeItem.getUpgradeType();

                switch (type) {
                    case DAMAGE:
                        damageMultiplier *= type.damageMultiplier;
                        energyCostMultiplier *= type.energyCostMultiplier;
                        break;
                    case BLOCK_DESTRUCTION:
                        hasBlockDestructionUpgrade = true;
                        energyCostMultiplier *= type.energyCostMultiplier;
                        damageMultiplier *= type.damageMultiplier;
                        rotationSpeedMultiplier *= type.rotationSpeedMultiplier;
                        // Turns cutting on only when the upgrade was absent before this call and
                        // field_72995_K is false. The |= cannot turn it off, so removing the
                        // upgrade leaves the flag as it was.
                        blockDestructionEnabled |= !hadBlockDestructionUpgrade && field_145850_b != null && !field_145850_b.field_72995_K;
                        break;
                    case RADIUS:
                        rangeBonus += 16;
                        energyCostMultiplier *= type.energyCostMultiplier;
                        damageMultiplier *= type.damageMultiplier;
                        rotationSpeedMultiplier *= type.rotationSpeedMultiplier;
                        break;
                    case EFFICIENCY:
                        energyCostMultiplier *= type.energyCostMultiplier;
                        break;
                    case SPEED:
                        rotationSpeedMultiplier *= type.rotationSpeedMultiplier;
                        energyCostMultiplier *= type.energyCostMultiplier;
                        break;
                    case SECURITY:
                        hasSecurityUpgrade = true;
                        break;
                    case PORT:
                        receiveRateBonus += PORT_RECEIVE_BONUS;
                        break;
                }
            }
        }

        // Применяем бонус к максимальному приему энергии
        int newMaxReceive = MAX_RECEIVE + receiveRateBonus;
                
        // Обновляем EnergyStorage с новыми значениями
        energyStorage.setMaxReceive(newMaxReceive);
        
        // syncData runs only when field_145850_b is set and field_72995_K is false.
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            syncData(); // Синхронизируем изменения
        }
    }

    public String getPlayerListString() { return playerListString; }
    
    public void setPlayerListString(String list) {
        this.playerListString = list;
        updatePlayerList();
        func_70296_d();
    }
    
    /**
     * Splits on commas and trims, so "a, b" yields a and b. Matching is exact and case-sensitive,
     * and a blank segment adds an empty name.
     */
    private void updatePlayerList() {
        playerList.clear();
        if (playerListString == null || playerListString.isEmpty()) return;
        String[] names = playerListString.split(",");
        for (String name : names) {
            playerList.add(name.trim());
        }
    }
    
    public boolean isBlackList() { return isBlackList; }
    
    public void toggleListType() {
        isBlackList = !isBlackList;
        func_70296_d();
    }
    
    /**
     * Outside PLAYERS mode every player passes. In PLAYERS mode, isBlackList true targets only
     * listed names, and false spares them.
     */
    public boolean shouldTargetPlayer(EntityPlayer player) {
        if (targetMode != TargetMode.PLAYERS) return true;
        boolean inList = playerList.contains(player.func_70005_c_());
        return isBlackList ? inList : !inList;
    }
    
    /**
     * An unknown id becomes ALL; the target is dropped so the next search uses the new mode.
     */
    public void setTargetMode(int modeId) {
        targetMode = TargetMode.fromId(modeId);
        currentTarget = null;
        func_70296_d();
    }

    public void setListType(boolean isBlackList) {
        this.isBlackList = isBlackList;
        func_70296_d();
    }

    public boolean hasSecurityUpgrade() { return hasSecurityUpgrade; }
    public UUID getOwnerUUID() { return ownerUUID; }

    /**
     * With SECURITY installed only the owner passes; in every case func_70092_e to the block
     * centre must be at most 64.
     */
    public boolean isUsableByPlayer(EntityPlayer player) {
        return (!hasSecurityUpgrade || player.func_110124_au().equals(ownerUUID))
            && player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64;
    }
}
