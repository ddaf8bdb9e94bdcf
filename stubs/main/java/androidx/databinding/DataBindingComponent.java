package androidx.databinding;

/**
 * Stand-in for the interface the data binding compiler generates (one getter per BindingAdapter
 * class); this app declares no BindingAdapter, so it is empty.
 */
public interface DataBindingComponent {
}
