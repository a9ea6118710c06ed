/*
 * Base binding for the billing_company layout, exposing its subscribe button; the default and
 * wide-screen layout variants each subclass it.
 */
package biomes.mod.plenty.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BillingCompanyBinding extends ViewDataBinding {
  public final Button subscribe;

  protected BillingCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button subscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribe = subscribe;
  }
}
