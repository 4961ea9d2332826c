// Stand-in for JEI 4.x's IModRegistry (JEI is not here): what a plugin adds to JEI; a test implements it to see what the plugin adds.
package mezz.jei.api;

public interface IModRegistry {
    <T> void addIngredientInfo(T ingredient, Class<? extends T> ingredientClass, String... descriptionKeys);
}
