/*
 * An operator command that takes one float, applies it to TickRateManager in memory, broadcasts it
 * to every client in a PacketTpsSync, and stores it in TickRateSavedData of the server's main
 * world so it survives restarts. A wrong argument count throws the usage text; unparsable input or
 * any value at or below 0.1 throws "Error".
 */
package me.artik1279.arthmachines.tickrate;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.network.PacketTpsSync;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class TickRateCommandDEV extends CommandBase {
    @Override
    public String func_71517_b() {
        return "tickrate";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/tickrate <tps>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Anything but exactly one argument fails with the usage string as the message.
        if (args.length != 1) {
            throw new CommandException(this.func_71518_a(sender));
        }

        try {
            float newTps = Float.parseFloat(args[0]);

            // A value of exactly 0.1 is rejected too; throwing NumberFormatException sends the
            // range failure through the same catch as unparsable text.
            if (newTps <= 0.1F) {
                throw new NumberFormatException();
            }

            // Обновляем оперативную память и рассылаем пакет
            TickRateManager.setTPS(newTps);
            ArthMachines.NETWORK.sendToAll(new PacketTpsSync(newTps));

            // Получаем ОБЩИЙ мир (0 измерение), где лежит наш SavedData
            World world = server.func_130014_f_();
            TickRateSavedData data = TickRateSavedData.get(world);

            // get returns null when the world has no map storage yet; the new rate then still
            // applies in memory and to clients but is not persisted.
            if (data != null) {
                data.tps = newTps;
                // Without marking dirty the storage would not write the changed value on the next
                // save.
                data.func_76185_a(); // markDirty
            }

            func_152373_a(sender, this, "Success.", newTps);

        } catch (NumberFormatException e) {
            throw new CommandException("Error");
        }
    }

    @Override
    public int func_82362_a() {
        // Permission level 2 limits the command to operators.
        return 2; // Только для операторов
    }
}
