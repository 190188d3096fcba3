// Stand-in for the androidx.databinding runtime (not served): the component handed to bindings; this app has none.
package androidx.databinding;

public interface DataBindingComponent {
}
