import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The start: does the game's part on a dedicated server. Loads ArthMachines, starts a server
 * and runs each line of standard input as a server command, printing what the command answers.
 */
public class RunServer {
    public static void main(String[] args) throws Exception {
        Loader.load(ArthMachines.class, Side.SERVER);
        MinecraftServer server = new MinecraftServer();
        Loader.startServer(server);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                server.func_71187_D().func_71556_a(server, line.trim());
            }
        }
    }
}
