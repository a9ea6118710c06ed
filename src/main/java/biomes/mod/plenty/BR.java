/*
 * Binding id constants; _all is 0, which DataBinderMapperImpl names "_all".
 */
package biomes.mod.plenty;

public class BR {
  public static final int _all = 0;
}
