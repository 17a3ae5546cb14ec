package androidx.databinding;

/**
 * The binding component type that the data-binding compiler normally writes. No layout uses a
 * binding adapter that needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
