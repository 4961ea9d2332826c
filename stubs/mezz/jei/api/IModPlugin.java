// Stand-in for JEI 4.x's IModPlugin (JEI is not here): a mod's JEI plugin.
package mezz.jei.api;

public interface IModPlugin {
    default void register(IModRegistry registry) {
    }
}
