package android.databinding;

/**
 * The data binding component of the application module. Every @BindingAdapter of the
 * app is static, so the component has no getters; it is only passed through to the bindings.
 */
public interface DataBindingComponent {
}
