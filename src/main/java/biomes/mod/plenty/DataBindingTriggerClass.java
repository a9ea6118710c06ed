/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package biomes.mod.plenty;

public class DataBindingTriggerClass {}
