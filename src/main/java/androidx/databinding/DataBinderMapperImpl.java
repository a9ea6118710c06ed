/*
 * Registers the app package's generated mapper so binding lookups reach its layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new biomes.mod.plenty.DataBinderMapperImpl());
  }
}
