// Stand-in for the data-binding compiler's DataBindingComponent (not served by any registry): the app declares no binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
