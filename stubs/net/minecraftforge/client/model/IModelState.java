// Stand-in for Forge 1.12.2's IModelState (Forge is not here): the transforms a model is baked with.
package net.minecraftforge.client.model;

public interface IModelState {
}
