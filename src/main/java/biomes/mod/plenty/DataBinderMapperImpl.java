/*
 * Resolves data-binding classes for billing_company, the only layout registered here, in two
 * variants chosen by the root view's tag. getDataBinder maps the resource id to an internal id,
 * then picks the w800dp or the default binding from the tag; getLayoutId maps a tag back to the
 * resource id, and convertBrIdToString names binding ids. Unknown ids and tags yield null or 0,
 * and the base adapters mapper is reported as a dependency.
 */
package biomes.mod.plenty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biomes.mod.plenty.databinding.BillingCompanyBindingImpl;
import biomes.mod.plenty.databinding.BillingCompanyBindingW800dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BILLINGCOMPANY = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(biomes.mod.plenty.R.layout.billing_company, LAYOUT_BILLINGCOMPANY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered layout id, so the > 0 test sends unknown
    // layouts to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BILLINGCOMPANY: {
          // Only these two tags are accepted; any other tag throws instead of binding a variant.
          if ("layout-w800dp/billing_company_0".equals(tag)) {
            return new BillingCompanyBindingW800dpImpl(component, view);
          }
          if ("layout/billing_company_0".equals(tag)) {
            return new BillingCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billing_company is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    // For multi-view roots only the first view's tag is checked; no binder is built for this form,
    // so it ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
        return 0;
    }
    // Both variant tags map to the same layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, BR._all, has a name; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout-w800dp/billing_company_0", biomes.mod.plenty.R.layout.billing_company);
      sKeys.put("layout/billing_company_0", biomes.mod.plenty.R.layout.billing_company);
    }
  }
}
