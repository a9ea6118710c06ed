/*
 * Binds the wide-screen variant of billing_company the same way as BillingCompanyBindingImpl, so
 * Brogue sees one subscribe field either way.
 */
package biomes.mod.plenty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import biomes.mod.plenty.R;

public class BillingCompanyBindingW800dpImpl extends BillingCompanyBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subscribe, 1);
  }

  public BillingCompanyBindingW800dpImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private BillingCompanyBindingW800dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reads slot 1, the value given to R.id.subscribe above; the bindings array has 2 slots, as
    // requested in the public constructor.
    super(bindingComponent, root, 0, (Button) bindings[1]);
  }
}
