package androidx.databinding;

/**
 * Written by the data binding compiler: one getter per class with instance binding adapters.
 * Every adapter here is static, so it is empty.
 */
public interface DataBindingComponent {
}
