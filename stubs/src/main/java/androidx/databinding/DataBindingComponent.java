// Stand-in for androidx.databinding.DataBindingComponent (the data binding runtime is not served):
// the type that the bindings pass around; the app declares no instance binding adapters, so it
// has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
